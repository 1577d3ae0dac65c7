// Stand-in for the HTTP library's JSON-array request under the name R8 gave it: the reply is a JSONArray.
package d.b.c.w;

import d.b.c.Request;
import d.b.c.q;
import org.json.JSONArray;
import org.json.JSONException;

public class g_2 extends Request<JSONArray> {
    /** The app always passes a null body: what it sends is e(). */
    public g_2(int method, String url, JSONArray body, q.b_2<JSONArray> listener, q.a_2 errorListener) {
        super(method, url, listener, errorListener);
    }

    @Override
    protected JSONArray parse(String text) throws JSONException {
        return new JSONArray(text);
    }
}
