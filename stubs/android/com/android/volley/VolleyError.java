// Stand-in for Volley's error.
package com.android.volley;

/**
 * Unlike Volley's VolleyError, this stub has no networkResponse, so errors carry no status code.
 */
public class VolleyError extends Exception {
    public VolleyError(String message) {
        super(message);
    }

    public VolleyError(Throwable cause) {
        super(cause);
    }
}
