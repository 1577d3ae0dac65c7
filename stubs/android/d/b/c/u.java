// Stand-in for the HTTP library's error under the name R8 gave it.
package d.b.c;

public class u extends Exception {
    public u(String message) {
        super(message);
    }

    public u(Throwable cause) {
        super(cause);
    }
}
