package com.fr.async;

/**
 * The app's background task base: doInBackground runs on a worker thread, onPostExecute on the
 * main thread. It is the platform AsyncTask under the name the app's code imports.
 */
public abstract class AsyncTask<Params, Progress, Result> extends android.os.AsyncTask<Params, Progress, Result> {
}
