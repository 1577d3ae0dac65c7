// Stand-in for the HTTP library's listener holder under the name R8 gave it.
package d.b.c;

public class q {
    /** Receives a parsed reply. */
    public interface b_2<T> {
        void a(T response);
    }

    /** Receives a failure. */
    public interface a_2 {
        void a(u error);
    }
}
