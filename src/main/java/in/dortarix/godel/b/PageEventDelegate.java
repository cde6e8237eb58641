/*
 * Acts as the default page-event delegate for GodelWebViewClient. It reports page starts, finishes
 * and errors to the browser fragment and asks the client to run its URL pattern check. It decides
 * SSL errors by the host list the client supplies. Callbacks it does not need, such as form
 * resubmission and navigation events, do nothing.
 */
package in.dortarix.godel.b;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Message;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;

import in.dortarix.godel.util.Logger;
import in.dortarix.godel.ui.DortarixBrowserFragment;

import java.net.URL;
import java.util.Collection;

public class PageEventDelegate implements WebClientDelegate {
    private static final String TAG = "in.dortarix.godel.b.a";

    private String currentUrl = null;
    private DortarixBrowserFragment fragment;
    private GodelWebViewClient webClient;

    public PageEventDelegate(WebView webView, DortarixBrowserFragment dortarixBrowserFragment, GodelWebViewClient webClient) {
        this.fragment = dortarixBrowserFragment;
        this.webClient = webClient;
    }

    @Override
    public void onFormResubmission(WebView view, Message dontResend, Message resend) {
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        currentUrl = url;
        fragment.onUrlFinished(url);
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        fragment.onUrlStarted(url);
        // The boolean result is discarded; the call is made only for its pattern-matching pass.
        webClient.matchesAllowedUrl(url);
        currentUrl = url;
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        // A load error is reported to the fragment as a finished load of the failing URL, so the
        // fragment sees the load end.
        fragment.onUrlFinished(failingUrl);
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        // Proceeds only when the host of the error's URL is exactly one of the listed hosts, so a
        // subdomain of a listed host does not match. An empty or null list, a parse exception or
        // any other exception falls through to cancel.
        try {
            Collection<String> whitelist = webClient.whitelistedDomains();

            Logger.logDebugMessage(TAG, "Whitelist domains: " + whitelist);
            if (whitelist != null && whitelist.size() > 0) {
                String domain = new URL(error.getUrl()).getHost();
                if (whitelist.contains(domain)) {
                    Logger.logInfo(TAG, String.format("Letting %s go as it is whitelisted explicitly",domain));
                    handler.proceed();
                    return;
                }
            }
        } catch (Exception ex) {
            Logger.logException(TAG, "Exception in Dummy WebviewCLient in onReceivedSslError", ex);
        }
        // Reached on no match or after an exception, so by default the SSL load is cancelled.
        handler.cancel();

    }

    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
        return null;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Uses the same helper as onPageStarted, so its result decides whether the WebView skips
        // loading the URL.
        return webClient.matchesAllowedUrl(url);
    }

    @Override
    public void onNavigationEvent(String type, String data) {
    }

}
