/*
 * Shows one web page in a WebView, with a toolbar title and a back button, for a URL, a title and
 * an optional HTTP method passed as Intent extras. onCreate reads the extras first and then builds
 * the toolbar. Only after that does it call initializeViews, defaultConfigurations and
 * setEventForViews, because those read the fields it has just filled. defaultConfigurations sets
 * up the WebView: a page client drives the loading overlay, a chrome client opens a system file
 * picker, and the page loads either by GET or by POST carrying the saved auth token. The picker's
 * answer comes back through onActivityResult, which passes it to whichever upload callback is
 * stored.
 */
package com.galtatia.activities;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.fr.settings.AppSettings;
import com.galtatia.ProjectActivity;
import com.galtatia.R;
import com.galtatia.util.Constants;
import com.galtatia.util.Util;

public class GaltatiaWebViewActivity extends ProjectActivity implements View.OnClickListener {

    /**
     * These are the extra keys and method values that callers use. METHOD_TYPE is compared to
     * HTTP_METHOD_POST ignoring case, so any other non-empty value ends up loading by GET.
     */
    public static String HTTP_METHOD_POST = "POST";
    public static String HTTP_METHOD_GET = "GET";
    public static String LOAD_URL = "load_url";
    public static String METHOD_TYPE = "METHOD_TYPE";
    public static String TITLE = "title";
    private final int PERMISSION_STORAGE_REQUEST = 1001;
    /**
     * Both file-picker paths share this request code, and onActivityResult uses it to recognise
     * the picker's result.
     */
    private final int REQUEST_FILE_UPLOAD = 2001;
    WebView webView;
    private String url = "";
    private String title = "";
    /**
     * Stays GET unless the launching Intent carries a non-empty METHOD_TYPE extra.
     */
    private String methodType = HTTP_METHOD_GET;
    private LinearLayout button_back;
    private TextView text_title;
    private Toolbar toolbar;
    /**
     * These hold pending upload callbacks. The untyped one serves the pre-5.0 openFileChooser path
     * with a single Uri, and the typed one serves onShowFileChooser with a Uri array. Each is set
     * when a picker opens and cleared once it is answered.
     */
    private ValueCallback uploadMessage;
    private ValueCallback<Uri[]> uploadMessageAboveL;
    private RelativeLayout relative_progress;

    /**
     * Keeps the relative_progress overlay in step with page loads. It is shown when a load starts
     * or a link is followed, and hidden when a page finishes or a request fails.
     */
    class SSLTolerantWebViewClient extends WebViewClient {
        @Override
        public void onLoadResource(WebView webView, String str) {
            super.onLoadResource(webView, str);
        }

        @Override
        public void onPageFinished(WebView webView, String str) {
            super.onPageFinished(webView, str);
            relative_progress.setVisibility(View.GONE);
        }

        @Override
        public void onPageStarted(WebView webView, String str, Bitmap bitmap) {
            super.onPageStarted(webView, str, bitmap);
            relative_progress.setVisibility(View.VISIBLE);


        }

        @Override
        public void onReceivedError(WebView webView, WebResourceRequest webResourceRequest, WebResourceError webResourceError) {
            super.onReceivedError(webView, webResourceRequest, webResourceError);
            relative_progress.setVisibility(View.GONE);
        }

        @Override
        public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
            // Cancels the request instead of proceeding, so a page with a certificate error does
            // not load.
            sslErrorHandler.cancel();
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView webView, WebResourceRequest webResourceRequest) {
            // A tel: link goes to the dialer through an ACTION_DIAL intent, and returning true
            // stops the WebView from loading it itself. Every other URL shows the overlay and gets
            // the default handling.
            if (webResourceRequest.getUrl().toString().startsWith("tel:")) {
                Intent intent = new Intent("android.intent.action.DIAL", webResourceRequest.getUrl());
                startActivity(intent);
                return true;
            } else {
                relative_progress.setVisibility(View.VISIBLE);
                return super.shouldOverrideUrlLoading(webView, webResourceRequest);
            }

        }
    }

    private void setUpToolBar() {
        // Uses the layout's Toolbar as the action bar with its built-in title hidden, because the
        // title is shown in text_title instead.
        toolbar = Util.genericView(this, R.id.toolBar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setElevation(0f);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

    }

    @Override
    public void defaultConfigurations() {
        super.defaultConfigurations();
        webView = Util.genericView(this, R.id.webview1);
        relative_progress = Util.genericView(this, R.id.relative_progress);
        webView.setWebViewClient(new SSLTolerantWebViewClient());
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setDatabaseEnabled(true);
        webView.getSettings().setAllowFileAccess(true);
        webView.getSettings().setAllowUniversalAccessFromFileURLs(false);
        webView.getSettings().setAllowContentAccess(true);
        webView.getSettings().setAllowFileAccessFromFileURLs(false);

        // Appends a space and the app's own string resource to the platform user agent, so the
        // server sees the default agent followed by that suffix.
        webView.getSettings().setUserAgentString(webView.getSettings().getUserAgentString().concat(" ").concat(getString(R.string.web_view_user_agent)));

        webView.setWebChromeClient(new WebChromeClient() {

            // For Android >= 21 (5.0)
            @Override
            public boolean onShowFileChooser(WebView view, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {

                    // If an earlier picker request is still pending, it is answered with null (no
                    // file) before being replaced, so only one callback is outstanding at a time.
                    if (uploadMessageAboveL != null) {
                        uploadMessageAboveL.onReceiveValue(null);
                    }
                    uploadMessageAboveL = filePathCallback;
                    Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                    intent.addCategory(Intent.CATEGORY_OPENABLE);
                    intent.setType("*/*");
                    Intent chooser = Intent.createChooser(intent, "File Chooser");
                    startActivityForResult(chooser, REQUEST_FILE_UPLOAD);
                }
                // Returns true on every version, which tells the WebView that this client has
                // taken over the file request.
                return true;
            }

            // This method does not override a public method. It acts only below 5.0, where it
            // stores the single-Uri callback and opens the same picker.
            public void openFileChooser(ValueCallback<Uri> valueCallback, String acceptType, String capture) {
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                    uploadMessage = valueCallback;
                    Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                    intent.addCategory(Intent.CATEGORY_OPENABLE);
                    intent.setType("*/*");
                    Intent chooser = Intent.createChooser(intent, "File Chooser");
                    startActivityForResult(chooser, REQUEST_FILE_UPLOAD);
                }
            }


        });

        //to enable remote JS debugging from other device
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT && (getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
            // Reached only above KitKat and only when the app is built with the debuggable flag.
            webView.setWebContentsDebuggingEnabled(true);
        }


        webView.getSettings().setAllowContentAccess(true);
        // POST sends a form body of auth_token plus the saved token. For example, a stored token
        // abc gives the bytes of "auth_token=abc".
        if (methodType.equalsIgnoreCase(HTTP_METHOD_POST)) {
            String postData = "";
            String auth_token = AppSettings.getValue(this, "PREF_USER_AUTH_TOKEN", "");
            try {
                postData = "auth_token=" + auth_token;
            } catch (Exception e) {
                e.printStackTrace();
            }
            webView.postUrl(url, postData.getBytes());
        } else {
            webView.loadUrl(url);
        }


    }


    @Override
    public void initializeViews() {
        super.initializeViews();
        // text_title must already be bound, and onCreate binds it before calling this.
        text_title.setText(title);

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // From 5.0 on, a pending array callback gets an answer for every result. The answer is one
        // parsed Uri when the picker returned OK with data, and null otherwise. The field is then
        // cleared so the next picker starts fresh.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            if (null == uploadMessageAboveL)
                return;
            Uri[] results = null;
            if (resultCode == Activity.RESULT_OK) {
                if (requestCode == REQUEST_FILE_UPLOAD) {
                    String dataString = intent.getDataString();
                    if (dataString != null) {
                        results = new Uri[]{Uri.parse(dataString)};
                    }
                }

            }
            uploadMessageAboveL.onReceiveValue(results);
            uploadMessageAboveL = null;
        } else {

            if (requestCode == REQUEST_FILE_UPLOAD) {
                if (null == uploadMessage) return;
                // Below 5.0 the result is the chosen Uri, or null when the picker was cancelled or
                // returned no Intent.
                Uri result = intent == null || resultCode != RESULT_OK ? null : intent.getData();
                uploadMessage.onReceiveValue(result);
                uploadMessage = null;
            }
        }
    }

    @Override
    public void onBackPressed() {
        try {
            super.onBackPressed();
            // Plays the slide animation that mirrors the one set in onCreate.
            overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    @Override
    public void onClick(View v) {

        // The toolbar back button is the only view registered with this listener, so any click
        // means going back.
        onBackPressed();
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_galtatia_web);
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        url = getIntent().getStringExtra(LOAD_URL);
        title = getIntent().getStringExtra(TITLE);
        // An absent or empty METHOD_TYPE keeps the GET default.
        if (getIntent().getStringExtra(METHOD_TYPE) != null && !(getIntent().getStringExtra(METHOD_TYPE)).isEmpty()) {
            methodType = getIntent().getStringExtra(METHOD_TYPE);
        }
        setUpToolBar();
        button_back = Util.genericView(toolbar, R.id.button_back);

        // text_title is resolved here, before initializeViews sets its text.
        text_title = Util.genericView(toolbar, com.galtatia.mealfulwraps.R.id.text_title);
        Util.setTouchDeligate(button_back, button_back.getRootView(), 30, 50, 20, 10);
        // The order matters: initializeViews needs text_title, and defaultConfigurations reads the
        // url and methodType set above.
        initializeViews();
        defaultConfigurations();
        setEventForViews();
        // Records a screen event labelled with the page title from the extras.
        Util.behaviourAnalytics(firebaseAnalytics, Constants.CUSTOM_SCREEN_EVENT, Constants.PREVIOUS_SCREEN, title);

    }

    @Override
    public void setEventForViews() {
        super.setEventForViews();
        button_back.setOnClickListener(this);
    }


}
