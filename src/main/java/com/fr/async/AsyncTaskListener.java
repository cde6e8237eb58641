package com.fr.async;

// Result callback of a background request, tagged with the caller's request code.
public interface AsyncTaskListener {

    void onTaskComplete(String jsonResponse, int requestCode);

    void noAvailableInternetConnection(String error, int requestCode);
}
