// Stand-in for Volley's request: getParams() goes as the query (GET) or a form body (POST); the reply or failure reaches a listener on the main thread.
package com.android.volley;

import android.os.Handler;
import android.os.Looper;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import org.json.JSONException;

public abstract class Request<T> {
    public interface Method {
        int GET = 0;
        int POST = 1;
    }

    final int method;
    final String url;
    final Response.Listener<T> listener;
    final Response.ErrorListener errorListener;

    protected Request(int method, String url, Response.Listener<T> listener, Response.ErrorListener errorListener) {
        this.method = method;
        this.url = url;
        this.listener = listener;
        this.errorListener = errorListener;
    }

    /** The parameters to send: none unless a subclass says. */
    protected Map<String, String> getParams() throws AuthFailureError {
        return null;
    }

    protected abstract T parse(String text) throws JSONException;

    void run() {
        Handler main = new Handler(Looper.getMainLooper());
        try {
            StringBuilder form = new StringBuilder();
            Map<String, String> params = getParams();
            if (params != null) {
                for (Map.Entry<String, String> param : params.entrySet()) {
                    if (form.length() > 0) form.append('&');
                    form.append(URLEncoder.encode(param.getKey(), "UTF-8")).append('=')
                            .append(URLEncoder.encode(param.getValue(), "UTF-8"));
                }
            }
            String target = url;
            // GET parameters go into the query string here, while Volley sends getParams() only as
            // a POST or PUT body.
            if (method != Method.POST && form.length() > 0) target += (url.contains("?") ? "&" : "?") + form;
            HttpURLConnection connection = (HttpURLConnection) new URL(target).openConnection();
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            if (method == Method.POST) {
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(form.toString().getBytes(StandardCharsets.UTF_8));
                }
            }
            int code = connection.getResponseCode();
            if (code / 100 != 2) throw new VolleyError("HTTP " + code + " from " + target);
            String text;
            try (InputStream in = connection.getInputStream()) {
                text = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            }
            T response = parse(text);
            main.post(() -> listener.onResponse(response));
        } catch (Exception failure) {
            // Every failure, including a parse error, arrives as a plain VolleyError, while Volley
            // uses subclasses such as ParseError.
            VolleyError error = failure instanceof VolleyError ? (VolleyError) failure : new VolleyError(failure);
            main.post(() -> errorListener.onErrorResponse(error));
        }
    }
}
