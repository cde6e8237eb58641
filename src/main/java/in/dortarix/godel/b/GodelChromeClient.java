/*
 * Watches a browser fragment's WebView for JavaScript console output, alert, confirm and prompt
 * dialogs, and load progress. Console errors are logged and sent to analytics, and a "GK is not
 * defined" error that arrives within one second of the session timestamp reloads the page on the
 * UI thread. Each dialog callback asks the fragment's web client helper delegate for a script and
 * evaluates it on the UI thread. Alerts are also tracked and may be auto-confirmed by config.
 * Progress is kept in a static field that every instance writes.
 */
package in.dortarix.godel.b;

import android.annotation.TargetApi;
import android.webkit.ConsoleMessage;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import in.dortarix.godel.analytics.Analytics;
import in.dortarix.godel.analytics.AnalyticsEvent;
import in.dortarix.godel.core.BrowserActionRunnable;
import in.dortarix.godel.core.ConfigManager;
import in.dortarix.godel.core.UiAction;
import in.dortarix.godel.util.GodelSession;
import in.dortarix.godel.util.Logger;
import in.dortarix.godel.ui.DortarixBrowserFragment;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class GodelChromeClient extends WebChromeClient {
    private DortarixBrowserFragment fragment;
    /**
     * Static, so it holds the last value reported by any instance, and getPageProgress can read it
     * without a reference to a client.
     */
    private static int pageProgress;
    private static final String TAG = GodelChromeClient.class.getName();
    public GodelChromeClient(DortarixBrowserFragment dortarixBrowserFragment) {
        this.fragment = dortarixBrowserFragment;
    }

    public static int getPageProgress() {
        return pageProgress;
    }

    @TargetApi(8)
    @Override
    public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
        // The line number is an int formatted through %s, giving text such as "Line: 12, Msg:
        // boom"; the "GK is not defined" check below searches this formatted text.
        final String msg = String.format("Line: %s, Msg: %s", consoleMessage.lineNumber(), consoleMessage.message());

        // When the fragment is detached, nothing is logged, tracked or reloaded, but the method
        // still returns false.
        if(fragment.getActivity() != null) {
            if (Logger.appDebuggable) {
                if (consoleMessage.messageLevel() == ConsoleMessage.MessageLevel.ERROR) {
                    Logger.logError("Godel", msg);
                } else {
                    Logger.logDebugMessage("Godel", msg);
                }
            }
            if(consoleMessage.messageLevel() == ConsoleMessage.MessageLevel.ERROR) {
                if(msg.contains("GK is not defined")) {
                    // GodelWebViewClient.handleBackButton sets this timestamp just before running
                    // a script whose catch logs exactly this error. For example, timestamp 5000
                    // and now 5800 gives a reload, while now 6200 does not. Resetting it to 0
                    // inside the runnable makes later errors differ by the full current time, so
                    // each back press reloads at most once.
                    long timestamp = GodelSession.getInstance().getTimestamp();
                    long currentTime = System.currentTimeMillis();
                    if(currentTime - timestamp <= 1000) {
                        fragment.getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                fragment.reloadPage();
                                GodelSession.getInstance().setTimestamp(0L);
                            }
                        });
                    }
                }
                // Every error, including the one that triggered a reload, is still logged and sent
                // to analytics.
                Logger.logJsError(TAG, msg);
                Analytics.getInstance().trackJsError(new Date(), msg);
            }
        }
        // Returning false leaves the WebView's default console handling in place.
        return false;
    }

    @Override
    public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
        Logger.logTrace(TAG, "Javascript Alert: " + message);
        Analytics.getInstance().logMessage("Javascript Alert: " + message);
        {
            // Every alert is recorded as a "js_alert" event carrying the full message, before any
            // keyword check.
            AnalyticsEvent event = new AnalyticsEvent();
            event.setCategory(AnalyticsEvent.EventSource.GODEL);
            event.setAction(AnalyticsEvent.EventAction.INFO);
            event.setLabel("js_alert");
            event.setValue(message);
            Analytics.getInstance().trackEvent(event);
        }
        // Strips all non-letters and lowercases, so "Cannot be empty!" becomes "cannotbeempty" and
        // matches "cannotbe". Any one matching keyword is enough to record a second, "user_errors"
        // event.
        String filteredString = message.replaceAll("[^A-Za-z]+","").toLowerCase(Locale.ENGLISH);
        List<String> keywords = new ArrayList<String>();
        keywords.add("cannotbe");
        keywords.add("invalid");
        boolean match = false;
        for(String keyword:keywords){
            if(filteredString.contains(keyword))
                match = true;
        }
        if(match)
        {
            AnalyticsEvent event = new AnalyticsEvent();
            event.setCategory(AnalyticsEvent.EventSource.GODEL);
            event.setAction(AnalyticsEvent.EventAction.INFO);
            event.setLabel("user_errors");
            event.setValue(message);
            Analytics.getInstance().trackEvent(event);
        }
        // The script runs later on the UI thread, after this method has already returned its
        // result.
        if(fragment.getActivity() != null) {
            fragment.getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if(fragment.webClientHelper != null && fragment.webClientHelper.getDelegate() != null)
                    {
                        String js = fragment.webClientHelper.getDelegate().getAlertScript();
                        fragment.webClientHelper.evaluateScript(js);
                    }
                }
            });
        }
        // When suppressed, confirm() closes the dialog without showing it and true tells the
        // WebView the app handled it; otherwise false lets the WebView show its default alert.
        if (ConfigManager.getInstance().shouldSuppressAlert(url, message)) {
            Analytics.logInfo("suppressing_dialog", "Url: " + url +" ,Message: " + message);
            result.confirm();
            return true;
        } else {
            return false;
        }
    }

    @Override
    public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
        if(fragment.getActivity() != null) {
            // Two runnables are posted in order, so the browser action runs before the confirm
            // script is evaluated.
            fragment.getActivity().runOnUiThread(new BrowserActionRunnable(fragment, UiAction.SET_JAVASCRIPT_TO_OPEN_WINDOWS,
                    new String[]{"onJsConfirm"}));

            fragment.getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if(fragment.webClientHelper != null && fragment.webClientHelper.getDelegate() != null)
                    {
                        String js = fragment.webClientHelper.getDelegate().getConfirmScript();
                        fragment.webClientHelper.evaluateScript(js);
                    }
                }
            });
        }

        // Returns false in every case, so the WebView keeps its default confirm handling.
        return false;
    }

    @Override
    public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
        if(fragment.getActivity() != null) {
            fragment.getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if(fragment.webClientHelper != null && fragment.webClientHelper.getDelegate() != null)
                    {
                        String js = fragment.webClientHelper.getDelegate().getPromptScript();
                        fragment.webClientHelper.evaluateScript(js);
                    }
                }
            });
        }
        return false;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
        // Stores the WebView's raw progress value after the superclass has handled it.
        pageProgress = newProgress;
    }
}
