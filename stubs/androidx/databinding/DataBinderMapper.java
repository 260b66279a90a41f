/*
 * Stand-in for the data binding runtime's mapper base (not served): a mapper lists the mappers
 * it depends on through collectDependencies().
 */
package androidx.databinding;

import java.util.Collections;
import java.util.List;

public abstract class DataBinderMapper {
    public List<DataBinderMapper> collectDependencies() {
        return Collections.emptyList();
    }
}
