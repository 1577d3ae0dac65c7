// Stand-in for the HTTP library's JSON-object request under the name R8 gave it: the reply is a JSONObject.
package d.b.c.w;

import d.b.c.Request;
import d.b.c.q;
import org.json.JSONException;
import org.json.JSONObject;

public class h_2 extends Request<JSONObject> {
    /** The app always passes a null body: what it sends is e(). */
    public h_2(int method, String url, JSONObject body, q.b_2<JSONObject> listener, q.a_2 errorListener) {
        super(method, url, listener, errorListener);
    }

    @Override
    protected JSONObject parse(String text) throws JSONException {
        return new JSONObject(text);
    }
}
