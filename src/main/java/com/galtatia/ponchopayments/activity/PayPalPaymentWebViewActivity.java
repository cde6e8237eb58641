package com.galtatia.ponchopayments.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Shows the approval page whose url comes under "PAYPAL_RESPONSE". The page's return step hands
 * its JSON result to the "PaypalApproval" bridge; that result goes back under "PAYPAL_RESPONSE",
 * with the billing-agreement token received under "PAYPAL_BA_TOKEN". Back cancels.
 */
public class PayPalPaymentWebViewActivity extends GaltatiaProjectActivity {

    private WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        webView = new WebView(this);
        setContentView(webView);
        initializeViews();
    }

    @Override
    public void initializeViews() {
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        webView.addJavascriptInterface(new Object() {
            @JavascriptInterface
            public void onApprovalResult(String result) {
                runOnUiThread(() -> sendResult(result));
            }
        }, "PaypalApproval");
        webView.loadUrl(getIntent().getStringExtra("PAYPAL_RESPONSE"));
    }

    private void sendResult(String result) {
        Intent data = new Intent();
        data.putExtra("PAYPAL_RESPONSE", result);
        data.putExtra("PAYPAL_BA_TOKEN", getIntent().getStringExtra("PAYPAL_BA_TOKEN"));
        data.putExtra("REQUEST_CODE_KEY", getIntent().getIntExtra("REQUEST_CODE_KEY", 0));
        setResult(Activity.RESULT_OK, data);
        finish();
    }

    @Override
    public void onBackPressed() {
        setResult(Activity.RESULT_CANCELED);
        super.onBackPressed();
    }
}
