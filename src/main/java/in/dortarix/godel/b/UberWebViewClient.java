/*
 * Serves a separate page whose load time goes to analytics. The start time set in onPageStarted is
 * paired with the time at finish or error. After each finished page it resets scroll and injects a
 * script read from assets. A sentinel URL loads an HTML asset instead, and tel: links are handed
 * to the dialer. The timing fields are instance state shared across these callbacks.
 */
package in.dortarix.godel.b;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import in.dortarix.godel.analytics.Analytics;
import in.dortarix.godel.core.AssetLoader;
import in.dortarix.godel.util.CryptoManager;
import in.dortarix.godel.util.Logger;
import in.dortarix.godel.ui.DortarixBrowserFragment;

public class UberWebViewClient extends WebViewClient {

    private static final String TAG = UberWebViewClient.class.getCanonicalName();
    /**
     * Set in onPageStarted; if a finish or error arrives without a prior start, the duration is
     * computed from 0.
     */
    long startTime;
    long endTime;

    private DortarixBrowserFragment fragment;

    public UberWebViewClient(DortarixBrowserFragment dortarixBrowserFragment) {
        this.fragment = dortarixBrowserFragment;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        endTime = System.currentTimeMillis();
        // Titles containing "data:text" are reported under the fixed name "Internal Page" instead
        // of the raw title.
        if (view != null && view.getTitle() != null && view.getTitle().contains("data:text")) {
            Analytics.getInstance().trackPageLoad(url, "Internal Page", startTime, endTime);
        } else {
            Analytics.getInstance().trackPageLoad(url, view.getTitle(), startTime, endTime);
        }
        view.getSettings().setBuiltInZoomControls(false);
        // Setting scrollTop to 1 then 0 runs only when the document has a body, and it runs before
        // the asset script is injected.
        view.loadUrl("javascript: if(document.body){document.body.scrollTop=1;document.body.scrollTop=0;}");

        if (view.getContext() != null) {
            String script = AssetLoader.getInstance().readAsset("uber.jsa", view.getContext());
            // The transaction id is set only the first time, to the hash of the script, and later
            // pages keep that first value.
            if (Analytics.getInstance().getTransactionId() == null) {
                Analytics.getInstance().setTransactionId(CryptoManager.getInstance().hash(script));
            }
            Logger.logInfo(TAG, "Hash of inserted uber min script : " + Analytics.getInstance().getTransactionId());
            // The whole asset script runs after the "javascript: " prefix on every finished page.
            view.loadUrl("javascript: " + script);
        }
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        startTime = System.currentTimeMillis();
        if (url.equals("load_uber_html")) {
            String script = AssetLoader.getInstance().readAsset("uber_html.jsa", view.getContext());
            view.loadDataWithBaseURL("file:///android_asset/dortarix/", script, "text/html", "UTF-8", "load_uber_html");
        } else {
            super.onPageStarted(view, url, favicon);
        }
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {

        // Exposes the error code to the page as a global before the failed load's duration is
        // recorded.
        view.loadUrl("javascript: window.dortarixErrorCode=" + errorCode);
        endTime = System.currentTimeMillis();
        Analytics.getInstance().trackPageStatus(failingUrl, endTime - startTime, errorCode);

    }


    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // ACTION_DIAL opens the dialer with the number filled in without placing the call;
        // returning true stops the WebView from loading tel: itself, while false lets the WebView
        // load any other URL.
        if(url.startsWith("tel:"))
        {
            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(url));
            fragment.getActivity().startActivity(intent);
            return true;
        }
        return false;
    }
}
