// Stand-in for the JSON object class under the name R8 gave it: a wrapper over org.json's
// JSONObject whose nested objects and arrays come back as c_2 and a_2.
package k.a;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.Iterator;

public class c_2 {
    public static final Object NULL = JSONObject.NULL;
    public final JSONObject o;

    public c_2() {
        o = new JSONObject();
    }

    public c_2(String json) throws b_2 {
        try {
            o = new JSONObject(json);
        } catch (JSONException e) {
            throw new b_2(e.getMessage());
        }
    }

    c_2(JSONObject o) {
        this.o = o;
    }

    static Object wrap(Object value) {
        if (value instanceof JSONObject) return new c_2((JSONObject) value);
        if (value instanceof JSONArray) return new a_2((JSONArray) value);
        return value;
    }

    static Object unwrap(Object value) {
        if (value instanceof c_2) return ((c_2) value).o;
        if (value instanceof a_2) return ((a_2) value).o;
        return value;
    }

    public Object get(String key) throws b_2 {
        try {
            return wrap(o.get(key));
        } catch (JSONException e) {
            throw new b_2(e.getMessage());
        }
    }

    public String getString(String key) throws b_2 {
        try {
            return o.getString(key);
        } catch (JSONException e) {
            throw new b_2(e.getMessage());
        }
    }

    public boolean getBoolean(String key) throws b_2 {
        try {
            return o.getBoolean(key);
        } catch (JSONException e) {
            throw new b_2(e.getMessage());
        }
    }

    public int getInt(String key) throws b_2 {
        try {
            return o.getInt(key);
        } catch (JSONException e) {
            throw new b_2(e.getMessage());
        }
    }

    public a_2 getJSONArray(String key) throws b_2 {
        try {
            return new a_2(o.getJSONArray(key));
        } catch (JSONException e) {
            throw new b_2(e.getMessage());
        }
    }

    public c_2 getJSONObject(String key) throws b_2 {
        try {
            return new c_2(o.getJSONObject(key));
        } catch (JSONException e) {
            throw new b_2(e.getMessage());
        }
    }

    public c_2 put(String key, Object value) throws b_2 {
        try {
            o.put(key, unwrap(value));
            return this;
        } catch (JSONException e) {
            throw new b_2(e.getMessage());
        }
    }

    public boolean has(String key) {
        return o.has(key);
    }

    public boolean isNull(String key) {
        return o.isNull(key);
    }

    public Iterator<String> keys() {
        return o.keys();
    }

    @Override
    public String toString() {
        return o.toString();
    }
}
