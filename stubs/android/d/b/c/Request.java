// Stand-in for the HTTP library's request: e() goes as the query (0, GET) or a form body (1, POST); the reply or failure reaches a listener on the main thread.
package d.b.c;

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
    final int method;
    final String url;
    final q.b_2<T> listener;
    final q.a_2 errorListener;

    protected Request(int method, String url, q.b_2<T> listener, q.a_2 errorListener) {
        this.method = method;
        this.url = url;
        this.listener = listener;
        this.errorListener = errorListener;
    }

    /** The parameters to send: none unless a subclass says. */
    public Map<String, String> e() throws a_2 {
        return null;
    }

    protected abstract T parse(String text) throws JSONException;

    void run() {
        Handler main = new Handler(Looper.getMainLooper());
        try {
            StringBuilder form = new StringBuilder();
            Map<String, String> params = e();
            if (params != null) {
                for (Map.Entry<String, String> param : params.entrySet()) {
                    if (form.length() > 0) form.append('&');
                    form.append(URLEncoder.encode(param.getKey(), "UTF-8")).append('=')
                            .append(URLEncoder.encode(param.getValue(), "UTF-8"));
                }
            }
            String target = url;
            if (method != 1 && form.length() > 0) target += (url.contains("?") ? "&" : "?") + form;
            HttpURLConnection connection = (HttpURLConnection) new URL(target).openConnection();
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            if (method == 1) {
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(form.toString().getBytes(StandardCharsets.UTF_8));
                }
            }
            int code = connection.getResponseCode();
            if (code / 100 != 2) throw new u("HTTP " + code + " from " + target);
            String text;
            try (InputStream in = connection.getInputStream()) {
                text = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            }
            T response = parse(text);
            main.post(() -> listener.a(response));
        } catch (Exception failure) {
            u error = failure instanceof u ? (u) failure : new u(failure);
            main.post(() -> errorListener.a(error));
        }
    }
}
