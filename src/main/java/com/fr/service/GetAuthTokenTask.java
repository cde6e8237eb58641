package com.fr.service;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.fr.async.AsyncTask;
import com.galtatia.util.Util;

/**
 * Fetches an auth token off the main thread: a refresh of the current token when refresh is true,
 * else a new unsigned (guest) token. The listener is called on the main thread; without a
 * connection it gets (false, "No Internet").
 */
public class GetAuthTokenTask extends AsyncTask<Void, Void, Void> {

    public interface IGetAuthToken {
        void onExecutionFinish(boolean status, String message);
    }

    private final Context context;
    private final boolean refresh;
    private final IGetAuthToken listener;

    public GetAuthTokenTask(Context context, boolean refresh, IGetAuthToken listener) {
        this.context = context.getApplicationContext();
        this.refresh = refresh;
        this.listener = listener;
    }

    @Override
    protected Void doInBackground(Void... voids) {
        Handler mainHandler = new Handler(Looper.getMainLooper());
        IGetAuthToken onMainThread = (status, message) -> mainHandler.post(() -> {
            if (listener != null) {
                listener.onExecutionFinish(status, message);
            }
        });
        if (!Util.checkConnection(context)) {
            onMainThread.onExecutionFinish(false, "No Internet");
        } else if (refresh) {
            Util.getRefreshAuthToken(context, onMainThread);
        } else {
            Util.getNewAuthToken(context, onMainThread);
        }
        return null;
    }
}
