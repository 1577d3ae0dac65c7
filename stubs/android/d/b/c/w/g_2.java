// Stand-in for the HTTP library's JSON-array request under the name R8 gave it: the reply is a k.a.a_2.
package d.b.c.w;

import d.b.c.Request;
import d.b.c.q;

public class g_2 extends Request<k.a.a_2> {
    /** The app always passes a null body: what it sends is e(). */
    public g_2(int method, String url, k.a.a_2 body, q.b_2<k.a.a_2> listener, q.a_2 errorListener) {
        super(method, url, listener, errorListener);
    }

    @Override
    protected k.a.a_2 parse(String text) throws k.a.b_2 {
        return new k.a.a_2(text);
    }
}
