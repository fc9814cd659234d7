/*
 * Implementations should compare the result with the marker strings before parsing it as a body.
 */
package com.normerio.weidianle.tool;

/**
 * Receives the reply of an HttpRequest on the main thread: the body, null, or one of
 * "networkNone", "networkError", "networkTimeout".
 */
public interface ResponseCallback {
    void onResponse(String result);
}
