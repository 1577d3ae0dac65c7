// Stand-in for Volley's auth-failure error (what getParams() may throw).
package com.android.volley;

public class AuthFailureError extends VolleyError {
    public AuthFailureError(String message) {
        super(message);
    }
}
