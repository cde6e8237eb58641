package com.galtatia.networkwrapper;

/**
 * Receives the reply of an OkHttpTask on the main thread. requestCode is the one the task was
 * built with, or 498 when the server answered "token expired"; url is the request URL.
 */
public interface OkHttpTaskListener {
    void onTaskComplete(OkHttpTask task, String body, int requestCode, String url);

    void noAvailableInternetConnection(String message, int requestCode);
}
