/*
 * Background task created for each request. It resolves the URL, runs it through
 * HttpRequest.execute, turns I/O exceptions into fixed marker strings, and then hands the result
 * to HttpRequest.deliver with the main-thread handler.
 */
package com.normerio.weidianle.tool;

import android.os.Handler;

import java.io.IOException;
import java.net.SocketTimeoutException;

/**
 * Runs one request of an HttpRequest off the main thread and hands the reply, or the name of the
 * network failure, to the main thread.
 */
class RequestRunnable implements Runnable {
    final HttpRequest owner;
    private final Handler main;
    private final String url;
    private final String method;
    private final ResponseCallback callback;

    RequestRunnable(HttpRequest owner, Handler main, String url, String method, ResponseCallback callback) {
        this.owner = owner;
        this.main = main;
        this.url = url;
        this.method = method;
        this.callback = callback;
    }

    @Override
    public void run() {
        String result;
        try {
            result = owner.execute(HttpRequest.resolveUrl(url), method);
        } catch (SocketTimeoutException e) {
            result = "networkTimeout";
        } catch (IOException e) {
            result = "networkError";
        }
        // Every path, whether success or failure, ends here, so the callback always gets exactly
        // one result.
        owner.deliver(main, callback, result);
    }
}
