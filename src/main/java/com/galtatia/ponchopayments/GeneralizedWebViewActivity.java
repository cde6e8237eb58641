/*
 * Shows a payment page in a WebView and returns its result to the launching activity. onCreate
 * reads either a Gson-encoded map of payment parameters or a forwarded unipay response from the
 * intent. It takes the payment request from PaymentViewModel, then loads the page by POST or GET.
 * When a page finishes at a result URL, the client injects JavaScript that passes the inner HTML
 * of the configured div to the bridge object "GeneralizedPayment". The bridge's onPaymentDone
 * rechecks the current URL, then sets the activity result and closes the screen.
 */
package com.galtatia.ponchopayments;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.http.SslError;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.galtatia.ponchopayments.UnipayModels.UnipayResponseModel;
import com.galtatia.ponchopayments.activity.GaltatiaProjectActivity;
import com.galtatia.ponchopayments.models.PaymentRequest;
import com.galtatia.ponchopayments.utils.CommonUtils;
import com.galtatia.ponchopayments.utils.PaymentParam;
import com.galtatia.ponchopayments.utils.TagLogger;
import com.galtatia.ponchopayments.utils.UiStyleConfig;
import com.galtatia.ponchopayments.viewModel.PaymentViewModel;
import com.galtatia.progressview.IndeterminateCircularProgress;

import java.lang.reflect.Type;
import java.net.URLDecoder;
import java.util.HashMap;

public class GeneralizedWebViewActivity extends GaltatiaProjectActivity {

    WebView webView;
    private RelativeLayout progressLayout;
    private HashMap<PaymentParam, String> webValues;
    private PaymentViewModel paymentViewModel;
    private PaymentRequest paymentRequest;
    private Handler handler;

    private String returnUrl;
    private String successUrl;
    private String failureUrl;
    private String divId;
    private String paymentOptionCode;
    /**
     * Written by WebView client callbacks on the main thread and read by the JavaScript bridge on
     * the WebView's background thread, hence volatile.
     */
    private volatile String currentPageUrl;

    private static final String LOG_TAG = TagLogger.truncateTag(GeneralizedWebViewActivity.class.getSimpleName());

    /**
     * Tints the loader and sets its icon from UiStyleConfig before the page starts loading.
     */
    private void initProgress() {
        IndeterminateCircularProgress indeterminateProgress = CommonUtils.genericView(this, R.id.circular_progress);
        indeterminateProgress.setOuterColor(getResources().getColor(UiStyleConfig.getTextColor()));
        Drawable customDrawable = getResources().getDrawable(UiStyleConfig.getLoaderIcon());
        indeterminateProgress.setImgRes(customDrawable);
    }

    /**
     * The result goes in the "web_payment_response" extra, and the launcher's REQUEST_CODE_KEY is
     * echoed back, defaulting to 0.
     */
    private void sendResultBackToActivity(String result) {
        TagLogger.logDebug(LOG_TAG, "Response: " + result);
        Intent data = new Intent();
        data.putExtra("web_payment_response", result);
        data.putExtra("REQUEST_CODE_KEY", getIntent().getIntExtra("REQUEST_CODE_KEY", 0));
        setResult(RESULT_OK, data);
        // may be called from onCreate before the handler is set up
        if (handler == null) {
            handler = new Handler();
        }
        // Closing is posted through a Handler created on the main thread rather than called
        // directly. This matters because onPaymentDone runs on the JavaScript bridge thread, while
        // onBackPressed must run on the UI thread.
        handler.postDelayed(new Runnable() {
            public void run() {
                onBackPressed();
            }
        }, 1);
    }

    /**
     * Decodes the configured URLs and tests whether the lower-cased page url contains any of them.
     * For example, a success URL of "%2Fpay%2Fok" decodes to "/pay/ok" and matches
     * ".../PAY/OK?id=1". The return URL counts only outside the unipay flow. A payment option code
     * of WAL107 makes every non-null url count.
     */
    private boolean isResultPage(String url) {
        if (url == null) {
            return false;
        }
        try {
            String successUrlDecoded = successUrl != null ? URLDecoder.decode(successUrl, "UTF-8") : "";
            String failureUrlDecoded = failureUrl != null ? URLDecoder.decode(failureUrl, "UTF-8") : "";
            String returnUrlDecoded = returnUrl != null ? URLDecoder.decode(returnUrl, "UTF-8") : "";

            return url.toLowerCase().contains(successUrlDecoded.toLowerCase()) ||
                    url.toLowerCase().contains(failureUrlDecoded.toLowerCase()) ||
                    (!paymentRequest.isUnipayFlow() && url.toLowerCase().contains(returnUrlDecoded.toLowerCase())) ||
                    paymentOptionCode.equals("WAL107");
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    private void workWithViewModel() {
        // The ViewModel is scoped to this activity. The initial value is read at once, and the
        // observer keeps paymentRequest current afterwards.
        paymentViewModel = new ViewModelProvider(this).get(PaymentViewModel.class);
        paymentRequest = paymentViewModel.getPaymentRequestValue();
        paymentViewModel.getPaymentRequest().observe(this, new Observer<PaymentRequest>() {
            @Override
            public void onChanged(PaymentRequest paymentRequestUpdated) {
                paymentRequest = paymentRequestUpdated;
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Failures while leaving are swallowed, and the exit plays the reverse of the entry slide.
        try {
            super.onBackPressed();
            overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @SuppressLint({"ClickableViewAccessibility", "JavascriptInterface", "SetJavaScriptEnabled"})
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        setContentView(R.layout.activity_generalized_web_view);
        initProgress();
        workWithViewModel();

        UnipayResponseModel unipayResponseModel = null;

        // Input comes from one of two extras. If neither is present, an empty result is returned
        // and the activity finishes before any view setup. At that point handler is still null, so
        // sendResultBackToActivity creates one.
        if (getIntent().hasExtra("web_values")) {
            Type typeOfHashMap = new TypeToken<HashMap<PaymentParam, String>>() {
            }.getType();
            // TypeToken keeps the generic map type, so Gson can rebuild keys as PaymentParam
            // values.
            webValues = new Gson().fromJson(getIntent().getStringExtra("web_values"), typeOfHashMap);
        } else if (getIntent().hasExtra("UNIPAY_RESPONSE_FORWARDED")) {
            unipayResponseModel = getIntent().getParcelableExtra("UNIPAY_RESPONSE_FORWARDED");
            successUrl = getIntent().getStringExtra("success_url");
            failureUrl = getIntent().getStringExtra("failure_url");
            divId = getIntent().getStringExtra("div_id");
        } else {
            sendResultBackToActivity("");
            finish();
            return;
        }

        String redirectUrl = null, postData = null;
        // Only the web_values path fills these fields. In the unipay path, redirectUrl, postData,
        // returnUrl and paymentOptionCode stay null here.
        if (webValues != null) {
            redirectUrl = webValues.get(PaymentParam.REDIRECT_URL);
            failureUrl = webValues.get(PaymentParam.FAILURE_URL);
            successUrl = webValues.get(PaymentParam.SUCCESS_URL);
            returnUrl = webValues.get(PaymentParam.RETURN_URL);
            divId = webValues.get(PaymentParam.DIV_ID);
            paymentOptionCode = webValues.get(PaymentParam.PAYMENT_OPTION_CODE);
            postData = webValues.get(PaymentParam.POST_DATA);
        }

        // Without a payment request nothing is loaded. When one exists, its option code replaces
        // any code taken from webValues.
        if (paymentRequest == null) {
            onBackPressed();
            return;
        } else {
            paymentOptionCode = paymentRequest.getPaymentOption().getCode();
        }

        webView = CommonUtils.genericView(this, R.id.webview1);
        progressLayout = CommonUtils.genericView(this, R.id.relative_progress);

        webView.setWebViewClient(new GeneralizedWebViewClient());
        // JavaScript must be enabled for the script injected in onPageFinished to reach the
        // bridge.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);

        // A non-empty postData means a POST to redirectUrl. Otherwise the unipay response's URL is
        // loaded, and failing that, a plain GET of redirectUrl.
        if (postData != null && !postData.isEmpty()) {
            webView.postUrl(redirectUrl, postData.getBytes());
        } else if (unipayResponseModel != null) {
            String htmlBase64Content = unipayResponseModel.getData().getUrl();
            webView.loadUrl(htmlBase64Content);
        } else {
            webView.loadUrl(redirectUrl);
        }

        // Bridge exposed to page JavaScript. onPaymentDone ignores calls made while the WebView is
        // showing anything other than a result page, and trims the text before returning it.
        Object jsInterfaceObject = new Object() {
            @JavascriptInterface
            public void onPaymentDone(String result) {
                if (!isResultPage(currentPageUrl)) {
                    return;
                }
                String response = result.trim();
                sendResultBackToActivity(response);
            }

            @JavascriptInterface
            public void processHTML(String html) {
                // processHTML only logs the HTML it receives.
                TagLogger.logError("result : ", html);
                //html returned from page
            }
        };
        // The name must match window.GeneralizedPayment in the script injected by onPageFinished.
        webView.addJavascriptInterface(jsInterfaceObject, "GeneralizedPayment");
        // Created on the main thread, so runnables posted from the bridge thread run on the UI
        // thread.
        handler = new Handler();
    }

    class GeneralizedWebViewClient extends WebViewClient {

        @Override
        public void onLoadResource(WebView view, String url) {
            super.onLoadResource(view, url);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            TagLogger.logVerbose(LOG_TAG, "onPageFinished() : " + url);
            // The url is recorded before the result check, so the bridge's own check sees the same
            // page.
            currentPageUrl = url;
            // The progress overlay is hidden after every finished load, whether or not it is a
            // result page.
            progressLayout.setVisibility(View.GONE);
            try {
                if (isResultPage(url)) {
                    // Concatenates divId into the script, reads the innerHTML of the element with
                    // that id, and hands it to onPaymentDone.
                    view.loadUrl("javascript:window.GeneralizedPayment.onPaymentDone(document.getElementById('" + divId + "').innerHTML);");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            // Updated at start as well, so a bridge call during a new load is judged against the
            // new url.
            currentPageUrl = url;
            TagLogger.logVerbose(LOG_TAG, "onPageStarted() : " + url);
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
            // Hides the progress overlay on a load error so it does not spin forever.
            progressLayout.setVisibility(View.GONE);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            return super.shouldOverrideUrlLoading(view, request);
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // Every SSL error cancels the load.
            handler.cancel();
        }
    }
}
