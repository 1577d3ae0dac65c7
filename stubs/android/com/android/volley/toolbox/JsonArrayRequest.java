// Stand-in for Volley's JSON-array request: the reply is a JSONArray.
package com.android.volley.toolbox;

import com.android.volley.Request;
import com.android.volley.Response;

import org.json.JSONArray;
import org.json.JSONException;

public class JsonArrayRequest extends Request<JSONArray> {
    /** The app always passes a null body: what it sends is getParams(). */
    public JsonArrayRequest(int method, String url, JSONArray body, Response.Listener<JSONArray> listener, Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
    }

    @Override
    protected JSONArray parse(String text) throws JSONException {
        return new JSONArray(text);
    }
}
