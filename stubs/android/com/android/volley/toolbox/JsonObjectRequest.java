// Stand-in for Volley's JSON-object request: the reply is a JSONObject.
package com.android.volley.toolbox;

import com.android.volley.Request;
import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonObjectRequest extends Request<JSONObject> {
    /** The app always passes a null body: what it sends is getParams(). */
    public JsonObjectRequest(int method, String url, JSONObject body, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
    }

    @Override
    protected JSONObject parse(String text) throws JSONException {
        return new JSONObject(text);
    }
}
