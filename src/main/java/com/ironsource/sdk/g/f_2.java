package com.ironsource.sdk.g;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class f_2 {
    public JSONObject d;

    public f_2() {
        d = new JSONObject();
    }

    /**
     * Any exception while building from jsonStr is dropped and d falls back to the no-argument
     * JSONObject, so this constructor never throws.
     */
    public f_2(String jsonStr) {
        try {
            d = new JSONObject(jsonStr);
        } catch (Exception e) {
            d = new JSONObject();
        }
    }

    /**
     * Exceptions from put are swallowed, and the caller gets no sign that the value was not
     * stored.
     */
    public final void a(String key, String value) {
        try {
            d.put(key, value);
        } catch (Exception ignored) {
        }
    }

    public final void a(String key, JSONObject value) {
        try {
            d.put(key, value);
        } catch (Exception ignored) {
        }
    }

    public final Object c(String key) {
        try {
            return d.get(key);
        } catch (JSONException e) {
            return null;
        }
    }

    public final String d(String key) {
        try {
            return d.getString(key);
        } catch (JSONException e) {
            return null;
        }
    }

    /**
     * Returns false both when getBoolean throws JSONException and when the stored value really is false.
     */
    public final boolean e(String key) {
        try {
            return d.getBoolean(key);
        } catch (JSONException e) {
            return false;
        }
    }

    public final boolean a(String key) {
        return d.has(key);
    }

    public final boolean b(String key) {
        return d.isNull(key);
    }

    // Converts an array into a list, unwrapping nested values
    public final List a(JSONArray array) throws JSONException {
        List list = new ArrayList();
        for (int i = 0; i < array.length(); i++)
            list.add(a(array.get(i)));
        return list;
    }

    // Converts nested objects to maps and arrays to lists; the null marker becomes null
    public final Object a(Object json) throws JSONException {
        // This is a reference comparison, so only the shared NULL instance becomes null.
        if (json == JSONObject.NULL) return null;
        else if (json instanceof JSONObject) {
            JSONObject object = (JSONObject) json;
            // HashMap does not keep the key order of the source object.
            Map map = new HashMap();
            Iterator keys = object.keys();
            while (keys.hasNext()) {
                String key = (String) keys.next();
                map.put(key, a(object.get(key)));
            }
            return map;
        } else if (json instanceof JSONArray) return a((JSONArray) json);
        else return json;
    }

    @Override
    public String toString() {

        if (d != null) {
            return d.toString();
        }
        return "";
    }

}
