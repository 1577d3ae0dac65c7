// Stand-in for the HTTP library's queue factory under the name R8 gave it: q0(context) is a new queue.
package c.x;

import android.content.Context;

import d.b.c.RequestQueue;

public class t {
    public static RequestQueue q0(Context context) {
        return new RequestQueue();
    }
}
