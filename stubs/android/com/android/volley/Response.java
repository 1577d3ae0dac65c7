// Stand-in for Volley's Response: only its two listener interfaces are used.
package com.android.volley;

public class Response {
    /** Receives a parsed reply. */
    public interface Listener<T> {
        void onResponse(T response);
    }

    /** Receives a failure. */
    public interface ErrorListener {
        void onErrorResponse(VolleyError error);
    }
}
