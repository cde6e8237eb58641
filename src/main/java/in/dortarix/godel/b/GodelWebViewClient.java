/*
 * Drives a payment page's script and forwards WebView page callbacks. Commands go to the page as
 * "javascript:" URLs that call functions on a page object named GK, and string arguments pass
 * through escapeJsString first. Page lifecycle callbacks update a loading flag, the analytics
 * session state and a page counter, then forward to a delegate. The default delegate is a
 * PageEventDelegate that calls back into this client for URL matching and the SSL host list.
 */
package in.dortarix.godel.b;

import android.annotation.TargetApi;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Message;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import in.dortarix.godel.analytics.Analytics;
import in.dortarix.godel.util.GodelSession;
import in.dortarix.godel.util.Logger;
import in.dortarix.godel.ui.DortarixBrowserFragment;

import java.util.Arrays;
import java.util.Collection;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import urlhook.core.api.UrlListener;
import urlhook.core.api.UrlRules;

/**
 * A WebViewClient that drives the page script.
 * Delegates page callbacks to an inner WebClientDelegate.
 */
public class GodelWebViewClient extends WebViewClient implements WebClientDelegate {
    private static final String TAG = GodelWebViewClient.class.getCanonicalName();
    private WebClientDelegate delegate = null;
    public static String injectedOtp = "";
    private DortarixBrowserFragment fragment;
    private final WebView webView;
    public static int errorCount = 0;
    /**
     * True between onPageStarted and the next finish, error or SSL error; handleBackButton reads
     * it to choose between reloading and calling the page script.
     */
    private boolean pageLoading = false;
    /**
     * Counts finished pages for this instance only and is never reset.
     */
    private int pageCount = 0; 

    public GodelWebViewClient(WebView webView, DortarixBrowserFragment dortarixBrowserFragment) {
        this.fragment = dortarixBrowserFragment;
        this.webView = webView;
        // The fragment receives this client before the delegate is built, so it must not route
        // page events through it during registration.
        dortarixBrowserFragment.registerWebClient(this);
        if(delegate == null)
            delegate = new PageEventDelegate(webView, dortarixBrowserFragment, this);
    }

    /**
     * Rebuilds the default delegate on demand, so after setDelegate(null) callbacks go to a fresh
     * PageEventDelegate instead of failing on null.
     */
    private WebClientDelegate getDelegate() {
        if(delegate == null)
            delegate = new PageEventDelegate(this.webView, this.fragment, this);
        return delegate;
    }


    public void reloadPage() {
        webView.loadUrl(String.format("javascript:GK.smartReload();"));
    }
    public void setDelegate(WebClientDelegate delegate) {this.delegate = delegate;}

    /*
     * Methods for JavaScript Injection
     */
    public void injectOtp(String key) {
        Logger.logDebugMessage(TAG, "Injecting OTP into the page");
        String command = String.format("javascript:GK.injectOtpAndSubmit('%s');", escapeJsString(key));
        webView.loadUrl(command);
    }

    public void reachOtpStage() {
        String command = String.format("javascript:GK.reachOtpStage();");
        webView.loadUrl(command);
    }

    public void handleBackButton(String dismissPaymentPage) {
        // Boolean.valueOf is true only for "true" in any letter case. While a page is loading and
        // that flag is set, the fragment reloads; any other combination sends the back press to
        // the page script.
        if (pageLoading &&  Boolean.valueOf(dismissPaymentPage).booleanValue()){
            fragment.reloadPage();
        }
        else{
            // If GK is missing, the page's catch logs "GK is not defined", which GodelChromeClient
            // matches against the timestamp set next to trigger a reload. The timestamp is set
            // before loadUrl so it is in place when that error arrives.
            String command = String.format("javascript:try { GK.backButtonPressed('%s'); } catch(err) { console.error('GK is not defined'); }",escapeJsString(dismissPaymentPage));
            GodelSession.getInstance().setTimestamp(System.currentTimeMillis());
            webView.loadUrl(command);
        }
    }

    public void regenerateOtp() {
        Logger.logDebugMessage(TAG, "regenerating OTP");
        String command = String.format("javascript:GK.regenerateOTP()");
        webView.loadUrl(command);
    }

    public void notifyFragmentInitialized(String fragment) {
        String command = String.format("javascript:GK.fragmentInitialized('%s');", escapeJsString(fragment));
        webView.loadUrl(command);
    }

    private static String escapeJsString(String value) {
        String text = String.valueOf(value);
        StringBuilder sb = new StringBuilder(text.length());
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if ((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z') || (c >= '0' && c <= '9')) {
                sb.append(c);
            } else {
                sb.append(String.format("\\u%04x", (int) c));
            }
        }
        return sb.toString();
    }

    public void reachPasswordStage() {
        String command = String.format("javascript:GK.reachPasswordStage();");
        webView.loadUrl(command);
    }

    public void formatAppState(String appState) {
        String text = String.format("javascript:GK.appStateReceived('%s');", appState);
    }

    public void showPassword() {
        String command = String.format("javascript:GK.showPassword();");
        webView.loadUrl(command);

    }

    /**
     * Compiles each pattern on every call and uses matches(), so a pattern must cover the whole
     * URL. A null pattern array skips the loop, and the method returns false in every case, so
     * shouldOverrideUrlLoading through PageEventDelegate always lets the WebView load the URL
     * itself.
     */
    public boolean matchesAllowedUrl(String url) {
        if (UrlRules.urlPatterns != null) {
            for (int i = 0; i < UrlRules.urlPatterns.length; i++) {
                Pattern p = Pattern.compile(UrlRules.urlPatterns[i].toString());
                Matcher m = p.matcher(url);
                if (m.matches()) {
                    // a match currently has no effect on the result
                    UrlListener listener = UrlRules.listener;
                }
            }
        }

        return false;
    }



    public void clickSubmitButton() {
        String command = String.format("javascript:GK.clickSubmitButton();");
        webView.loadUrl(command);
    }

    public void nextAction() {
        String command = String.format("javascript:GK.nextAction();");
        webView.loadUrl(command);
    }

    /**
     * A fixed one-host list that PageEventDelegate.onReceivedSslError compares against the host of
     * the failing URL.
     */
    public Collection<String> whitelistedDomains() {
        return Arrays.asList("dev.gateway.example");
    }


    public void enterOtpManually() {
        String command = String.format("javascript:GK.enterOtpManually();");
        webView.loadUrl(command);
    }

    /*
     * Below Methods delegate to the inner WebClientDelegate
     */

    @Override
    public void onFormResubmission(WebView view, Message dontResend, Message resend) {
        getDelegate().onFormResubmission(view, dontResend, resend);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        // The flag, session and counter are updated before the delegate runs, so the fragment
        // already has the new page count when its own finish handler runs.
        pageLoading = false;
        Analytics.getInstance().setSessionActive(false);
        pageCount++;
        fragment.setPageCount("num_pages",pageCount);
        getDelegate().onPageFinished(view, url);
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        pageLoading = true;
        // The URL listener is told about each new page before analytics and the delegate; a null
        // listener is skipped.
        UrlListener listener = UrlRules.listener;
        if (listener != null) {
            listener.onUrl(url);
        }

        Analytics.getInstance().setSessionActive(true);
        getDelegate().onPageStarted(view, url, favicon);
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        // An error ends loading and deactivates the session like a finish does, but it does not
        // add to the page count.
        pageLoading = false;
        Analytics.getInstance().setSessionActive(false);
        getDelegate().onReceivedError(view, errorCode, description, failingUrl);
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        pageLoading = false;
        Analytics.getInstance().setSessionActive(false);
        getDelegate().onReceivedSslError(view, handler, error);
    }

    @TargetApi(11)
    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
        // Returns whatever the delegate gives; the default delegate returns null, so the WebView
        // fetches the resource normally.
        return getDelegate().shouldInterceptRequest(view, url);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        return getDelegate().shouldOverrideUrlLoading(view, url);
    }

    @Override
    public void onNavigationEvent(String eventType, String url) {
        getDelegate().onNavigationEvent(eventType, url);
    }
}
