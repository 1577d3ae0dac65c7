// Stand-in for the JSON array class under the name R8 gave it: a wrapper over org.json's
// JSONArray (i() length, e(i) object, g(i) string, d(i) int, a(i) any value).
package k.a;

import org.json.JSONArray;
import org.json.JSONException;

public class a_2 {
    public final JSONArray o;

    public a_2(String json) throws b_2 {
        try {
            o = new JSONArray(json);
        } catch (JSONException e) {
            throw new b_2(e.getMessage());
        }
    }

    a_2(JSONArray o) {
        this.o = o;
    }

    public int i() {
        return o.length();
    }

    public Object a(int index) throws b_2 {
        try {
            return c_2.wrap(o.get(index));
        } catch (JSONException e) {
            throw new b_2(e.getMessage());
        }
    }

    public c_2 e(int index) throws b_2 {
        try {
            return new c_2(o.getJSONObject(index));
        } catch (JSONException e) {
            throw new b_2(e.getMessage());
        }
    }

    public String g(int index) throws b_2 {
        try {
            return o.getString(index);
        } catch (JSONException e) {
            throw new b_2(e.getMessage());
        }
    }

    public int d(int index) throws b_2 {
        try {
            return o.getInt(index);
        } catch (JSONException e) {
            throw new b_2(e.getMessage());
        }
    }

    @Override
    public String toString() {
        return o.toString();
    }
}
