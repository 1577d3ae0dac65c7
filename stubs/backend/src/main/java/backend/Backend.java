// Stand-in for the app's servers: the HTTP config and user-queue API on port 80 and the video-call
// signaling WebSocket on port 8090 (the MQTT broker is Debian's mosquitto, started by start.sh).
// State lives in memory; the config data is the JSON file named by the first argument.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.java_websocket.WebSocket;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.server.WebSocketServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

public class Backend {
    interface Handler {
        JsonObject handle(Map<String, String> params);
    }

    static JsonObject config;
    /** Reported uuid -> report type. */
    static final Map<String, String> reports = new ConcurrentHashMap<>();
    /** Waiting users by id, oldest first. */
    static final Map<String, JsonObject> callQueue = new LinkedHashMap<>();
    static final Map<String, JsonObject> chatQueue = new LinkedHashMap<>();

    public static void main(String[] args) throws Exception {
        config = JsonParser.parseString(Files.readString(Path.of(args[0]))).getAsJsonObject();
        HttpServer http = HttpServer.create(new InetSocketAddress(80), 0);
        http.createContext("/adtype", ex -> configValue(ex));
        http.createContext("/adtypeold", ex -> configValue(ex));
        context(http, "/iub2", p -> result("error", reports.containsKey(String.valueOf(p.get("uuid")))));
        context(http, "/ru2", p -> {
            reports.put(String.valueOf(p.get("uuid")), String.valueOf(p.get("type")));
            return result("error", false);
        });
        context(http, "/ncurlg", p -> {
            JsonObject me = new JsonObject();
            me.addProperty("uid", p.get("uid"));
            me.addProperty("uname", p.get("uname"));
            return match(callQueue, p.get("uid"), me);
        });
        context(http, "/ncurld", p -> leave(callQueue, p.get("uid")));
        context(http, "/cturlg", p -> {
            JsonObject me = new JsonObject();
            me.addProperty("uuid", p.get("uuid"));
            return match(chatQueue, p.get("uuid"), me);
        });
        context(http, "/cturld", p -> leave(chatQueue, p.get("uuid")));
        http.setExecutor(Executors.newCachedThreadPool());
        http.start();

        WebSocketServer signaling = new Signaling(8090);
        signaling.setReuseAddr(true);
        signaling.start();
        System.out.println("backend: http :80, signaling :8090");
    }

    /** key=K answers [{"value": the JSON under K in the config file, as a string}]; [] for an unknown key. */
    static void configValue(HttpExchange ex) throws IOException {
        JsonArray answer = new JsonArray();
        String key = params(ex).get("key");
        if (key != null && config.has(key)) {
            JsonObject entry = new JsonObject();
            entry.addProperty("value", config.get(key).toString());
            answer.add(entry);
        }
        send(ex, 200, answer.toString());
    }

    /** The caller meets the oldest other waiting user, else waits (or is told it is the only one). */
    static synchronized JsonObject match(Map<String, JsonObject> queue, String id, JsonObject me) {
        JsonArray data = new JsonArray();
        for (String waiting : queue.keySet()) {
            if (!waiting.equals(id)) {
                data.add(queue.remove(waiting));
                queue.remove(id);
                return result("data", data);
            }
        }
        if (queue.containsKey(id)) {
            data.add(me);
        } else {
            queue.put(id, me);
        }
        return result("data", data);
    }

    static synchronized JsonObject leave(Map<String, JsonObject> queue, String id) {
        queue.remove(id);
        return result("data", new JsonArray());
    }

    static JsonObject result(String name, Object value) {
        JsonObject o = new JsonObject();
        if (value instanceof Boolean) o.addProperty(name, (Boolean) value);
        else o.add(name, (JsonArray) value);
        return o;
    }

    static void context(HttpServer http, String path, Handler handler) {
        http.createContext(path, ex -> send(ex, 200, handler.handle(params(ex)).toString()));
    }

    /** The query string's parameters, plus a POST's form body. */
    static Map<String, String> params(HttpExchange ex) throws IOException {
        String text = ex.getRequestURI().getRawQuery() == null ? "" : ex.getRequestURI().getRawQuery();
        if ("POST".equals(ex.getRequestMethod())) {
            text += "&" + new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        }
        Map<String, String> params = new HashMap<>();
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                params.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return params;
    }

    static void send(HttpExchange ex, int status, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(status, bytes.length);
        ex.getResponseBody().write(bytes);
        ex.close();
    }

    /** Gives each client a user id and relays messages carrying "to": id, adding "from". */
    static class Signaling extends WebSocketServer {
        final AtomicInteger lastId = new AtomicInteger();
        final Map<Integer, WebSocket> clients = new ConcurrentHashMap<>();

        Signaling(int port) {
            super(new InetSocketAddress(port));
        }

        @Override
        public void onOpen(WebSocket conn, ClientHandshake handshake) {
            int id = lastId.incrementAndGet();
            conn.setAttachment(id);
            clients.put(id, conn);
            conn.send("{\"type\":\"id\",\"id\":" + id + "}");
        }

        @Override
        public void onClose(WebSocket conn, int code, String reason, boolean remote) {
            Integer id = conn.getAttachment();
            if (id != null) clients.remove(id);
        }

        @Override
        public void onMessage(WebSocket conn, String message) {
            try {
                JsonObject o = JsonParser.parseString(message).getAsJsonObject();
                WebSocket to = o.has("to") ? clients.get(o.get("to").getAsInt()) : null;
                if (to != null) {
                    o.addProperty("from", (Integer) conn.getAttachment());
                    to.send(o.toString());
                }
            } catch (RuntimeException ignored) {
                // not a JSON object with a numeric "to": nothing to relay
            }
        }

        @Override
        public void onError(WebSocket conn, Exception ex) {
            ex.printStackTrace();
        }

        @Override
        public void onStart() {
        }
    }
}
