// Stand-in for the HTTP library's JSON-object request under the name R8 gave it: the reply is a k.a.c_2.
package d.b.c.w;

import d.b.c.Request;
import d.b.c.q;

public class h_2 extends Request<k.a.c_2> {
    /** The app always passes a null body: what it sends is e(). */
    public h_2(int method, String url, k.a.c_2 body, q.b_2<k.a.c_2> listener, q.a_2 errorListener) {
        super(method, url, listener, errorListener);
    }

    @Override
    protected k.a.c_2 parse(String text) throws k.a.b_2 {
        return new k.a.c_2(text);
    }
}
