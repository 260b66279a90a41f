/* Stands in for RxHttp's request base (not served): b(Class) names the reply type, g(scope) binds the call to an owner's life. */
package l.f.i;

import com.rxjava.rxlife.f_2;
import com.rxjava.rxlife.h_2;

public abstract class r {
    protected Class<?> type;

    public r b(Class<?> type) {
        this.type = type;
        return this;
    }

    public f_2 g(h_2 scope) {
        return new f_2(this, scope);
    }

    /** Sends the request and returns the reply parsed into the type given to b. */
    public abstract Object call() throws Exception;
}
