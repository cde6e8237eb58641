/*
 * Process-wide logging switch: a lazily created singleton that passes error, exception, debug,
 * verbose, info, warn and wtf messages on to the Logger library. Every log method first checks the
 * enabled flag, so turning it off silences them all at once.
 */
package com.fenrorio.sdkui.ui.utils;

public class AppLogger {

    private static volatile AppLogger instance;
    /**
     * Logging starts on; setEnabled is package-private, so only classes in this package can switch
     * it.
     */
    private boolean enabled = true;

    private AppLogger() {
    }

    /**
     * Double-checked locking: the outer check skips the lock once the instance exists, and the
     * inner check stops two threads that both saw null from each creating one. The volatile field
     * makes a finished instance visible to other threads.
     */
    public static AppLogger getInstance() {
        if (instance == null) {
            synchronized (AppLogger.class) {
                if (instance == null) {
                    instance = new AppLogger();
                }
            }
        }

        return instance;
    }

    public void logError(String message) {
        if(enabled) {
            com.orhanobut.logger.Logger.e(message);
        }
    }

    public void logException(String message, Exception e) {
        if(enabled) {
            com.orhanobut.logger.Logger.e(e, message);
        }
    }

    /**
     * The args are passed to Logger.d as format arguments for the message.
     */
    public void logDebug(String message, Object... args) {
        if(enabled) {
            com.orhanobut.logger.Logger.d(message, args);
        }
    }

    void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void logVerbose(String message, Object... args) {
        if(enabled) {
            com.orhanobut.logger.Logger.v(message, args);
        }
    }

    public void logInfo(String message, Object... args) {
        if(enabled) {
            com.orhanobut.logger.Logger.i(message, args);
        }
    }

    public void logWarn(String message, Object... args) {
        if(enabled) {
            com.orhanobut.logger.Logger.w(message, args);
        }
    }

    public void logWtf(String message, Object... args) {
        if(enabled) {
            com.orhanobut.logger.Logger.wtf(message, args);
        }
    }

}
