// Stands in for the permission library's callback.
package g.b.a;

import java.util.List;

public interface d_2 {
    /** Granted permissions; all = every asked permission is granted. */
    void a(List<String> granted, boolean all);

    /** Refused permissions; never = the system will not ask again for one of them. */
    void b(List<String> denied, boolean never);
}
