// Stand-in for Volley's request queue: add(request) runs the request on a background thread.
package com.android.volley;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class RequestQueue {
    static final ExecutorService NETWORK = Executors.newCachedThreadPool(task -> {
        Thread thread = new Thread(task, "http-request");
        thread.setDaemon(true);
        return thread;
    });

    public void add(Request<?> request) {
        NETWORK.execute(request::run);
    }
}
