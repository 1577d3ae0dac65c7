// Stand-in for the HTTP library's request queue: a(request) runs the request on a background thread.
package d.b.c;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class RequestQueue {
    static final ExecutorService NETWORK = Executors.newCachedThreadPool(task -> {
        Thread thread = new Thread(task, "http-request");
        thread.setDaemon(true);
        return thread;
    });

    public void a(Request<?> request) {
        NETWORK.execute(request::run);
    }
}
