package com.ironsource.sdk.g;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonHelper {
    public JSONObject data;

    public JsonHelper() {
        data = new JSONObject();
    }

    /**
     * Any exception while building from jsonStr is dropped and data falls back to the no-argument
     * JSONObject, so this constructor never throws.
     */
    public JsonHelper(String jsonStr) {
        try {
            data = new JSONObject(jsonStr);
        } catch (Exception e) {
            data = new JSONObject();
        }
    }

    /**
     * Exceptions from put are swallowed, and the caller gets no sign that the value was not
     * stored.
     */
    public final void put(String key, String value) {
        try {
            data.put(key, value);
        } catch (Exception ignored) {
        }
    }

    public final void put(String key, JSONObject value) {
        try {
            data.put(key, value);
        } catch (Exception ignored) {
        }
    }

    public final Object get(String key) {
        try {
            return data.get(key);
        } catch (JSONException e) {
            return null;
        }
    }

    public final String getString(String key) {
        try {
            return data.getString(key);
        } catch (JSONException e) {
            return null;
        }
    }

    /**
     * Returns false both when getBoolean throws JSONException and when the stored value really is false.
     */
    public final boolean getBoolean(String key) {
        try {
            return data.getBoolean(key);
        } catch (JSONException e) {
            return false;
        }
    }

    public final boolean has(String key) {
        return data.has(key);
    }

    public final boolean isNull(String key) {
        return data.isNull(key);
    }

    // Converts an array into a list, unwrapping nested values
    public final List toList(JSONArray array) throws JSONException {
        List list = new ArrayList();
        for (int i = 0; i < array.length(); i++)
            list.add(toObject(array.get(i)));
        return list;
    }

    // Converts nested objects to maps and arrays to lists; the null marker becomes null
    public final Object toObject(Object json) throws JSONException {
        // This is a reference comparison, so only the shared NULL instance becomes null.
        if (json == JSONObject.NULL) return null;
        else if (json instanceof JSONObject) {
            JSONObject object = (JSONObject) json;
            // HashMap does not keep the key order of the source object.
            Map map = new HashMap();
            Iterator keys = object.keys();
            while (keys.hasNext()) {
                String key = (String) keys.next();
                map.put(key, toObject(object.get(key)));
            }
            return map;
        } else if (json instanceof JSONArray) return toList((JSONArray) json);
        else return json;
    }

    @Override
    public String toString() {

        if (data != null) {
            return data.toString();
        }
        return "";
    }

}
