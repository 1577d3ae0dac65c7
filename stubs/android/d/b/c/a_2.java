// Stand-in for the HTTP library's auth-failure error under the name R8 gave it (what e() may throw).
package d.b.c;

public class a_2 extends u {
    public a_2(String message) {
        super(message);
    }
}
