package com.ironsource.sdk.g;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import k.a.a_2;
import k.a.b_2;
import k.a.c_2;

public class f_2 {
    public c_2 d;

    public f_2() {
        d = new c_2();
    }

    /**
     * Any exception while building from jsonStr is dropped and d falls back to the no-argument
     * c_2, so this constructor never throws.
     */
    public f_2(String jsonStr) {
        try {
            d = new c_2(jsonStr);
        } catch (Exception e) {
            d = new c_2();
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

    public final void a(String key, c_2 value) {
        try {
            d.put(key, value);
        } catch (Exception ignored) {
        }
    }

    public final Object c(String key) {
        try {
            return d.get(key);
        } catch (b_2 e) {
            return null;
        }
    }

    public final String d(String key) {
        try {
            return d.getString(key);
        } catch (b_2 e) {
            return null;
        }
    }

    /**
     * Returns false both when getBoolean throws b_2 and when the stored value really is false.
     */
    public final boolean e(String key) {
        try {
            return d.getBoolean(key);
        } catch (b_2 e) {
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
    public final List a(a_2 array) throws b_2 {
        List list = new ArrayList();
        for (int i = 0; i < array.i(); i++)
            list.add(a(array.a(i)));
        return list;
    }

    // Converts nested objects to maps and arrays to lists; the null marker becomes null
    public final Object a(Object json) throws b_2 {
        // This is a reference comparison, so only the shared NULL instance becomes null.
        if (json == c_2.NULL) return null;
        else if (json instanceof c_2) {
            c_2 object = (c_2) json;
            // HashMap does not keep the key order of the source object.
            Map map = new HashMap();
            Iterator keys = object.keys();
            while (keys.hasNext()) {
                String key = (String) keys.next();
                map.put(key, a(object.get(key)));
            }
            return map;
        } else if (json instanceof a_2) return a((a_2) json);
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
