/*
 * Posted by HttpRequest so that run executes on the handler's thread.
 */
package com.normerio.weidianle.tool;

/**
 * Hands one reply to its callback, posted to the main thread.
 */
class ResponseRunnable implements Runnable {
    private final ResponseCallback callback;
    private final String result;

    ResponseRunnable(ResponseCallback callback, String result) {
        this.callback = callback;
        this.result = result;
    }

    @Override
    public void run() {
        // With a null callback the reply is dropped silently.
        if (callback != null) {
            callback.onResponse(result);
        }
    }
}
