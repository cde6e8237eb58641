/*
 * Lists the installed apps that can open the Paytm URI from the launching intent, limited to the
 * valid_apps whitelist and with a Paytm app moved first, in a four-column grid. Tapping an app
 * opens it on that URI with request code 3005, and onActivityResult passes any "response" extra to
 * a PaymentStatusDialog for the merchant transaction id. The dialog reports back through
 * onPaymentComplete or onFinished, which set this activity's result and close it.
 * targetPackageName records the chosen app so that only the first tap launches anything.
 */
package com.galtatia.ponchopayments.activity;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.galtatia.ponchopayments.R;
import com.galtatia.ponchopayments.dialogs.PaymentStatusDialog;
import com.galtatia.ponchopayments.models.PaymentRequest;
import com.galtatia.ponchopayments.netbanking.BankListAdapter;
import com.galtatia.ponchopayments.utils.CommonUtils;
import com.galtatia.ponchopayments.utils.FontManager;
import com.galtatia.ponchopayments.utils.UiStyleConfig;
import com.galtatia.ponchopayments.viewModel.PaymentViewModel;
import com.fr.view.widget.ExpandableHeightGridView;
import com.galtatia.progressview.IndeterminateCircularProgress;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.Objects;

public class PaytmIntentActivity extends GaltatiaProjectActivity implements
        PaymentStatusDialog.ResultListener,
        BankListAdapter.BankSelectListener {

    private ExpandableHeightGridView gridView;
    private String targetPackageName = "";
    private ImageView backIcon;
    private TextView titleText;
    private BankListAdapter adapter;
    private String[] validApps;
    private LinearLayout vpaLayout;
    private RelativeLayout vpaInfoLayout;
    private View separatorView;
    private ImageView toggleImage;
    private PaymentViewModel viewModel;
    private PaymentRequest paymentRequest;
    private String merchantTxnId;
    private Uri paytmUri;
    private IndeterminateCircularProgress progressView;

    // Moves the first Paytm entry found after index 0 to the front of the list
    private synchronized List<ResolveInfo> prioritizePaytm(List<ResolveInfo> list) {
        // Matches by the ResolveInfo's string form and swaps rather than shifts, changing the list
        // in place: [A, B, Paytm, C] becomes [Paytm, B, A, C]. A Paytm entry already at index 0
        // leaves the list unchanged.
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).toString().contains(getString(R.string.text_paytm_package_name)) && i != 0) {
                ResolveInfo temp = list.get(0);
                list.set(0, list.get(i));
                list.set(i, temp);
                break;
            }
        }
        return list;
    }

    private void applyTheme() {
        progressView.setOuterColor(getResources().getColor(UiStyleConfig.getTextColor()));
        progressView.setImgRes(getResources().getDrawable(UiStyleConfig.getLoaderIcon()));
    }

    /**
     * The synchronous read lets onCreate back out at once when no request exists; the observer
     * keeps the field current for the status dialog.
     */
    private void workWithViewModel() {
        viewModel = new ViewModelProvider(this).get(PaymentViewModel.class);
        paymentRequest = viewModel.getPaymentRequestValue();
        viewModel.getPaymentRequest().observe(this, new Observer<PaymentRequest>() {
            @Override
            public void onChanged(PaymentRequest paymentRequest) {
                PaytmIntentActivity.this.paymentRequest = paymentRequest;
            }
        });
    }

    @Override
    public void onBankSelected(ResolveInfo resolveInfo) {
        // Launches only while no app has been chosen; once the first launch stores its package in
        // targetPackageName, later taps are ignored. setComponent sends the URI to the exact
        // tapped activity instead of letting the system choose.
        if (!(targetPackageName.equals(resolveInfo.activityInfo.packageName)) && targetPackageName.equals("")) {
            Intent intent = new Intent(Intent.ACTION_VIEW, paytmUri);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
            intent.setComponent(new ComponentName(resolveInfo.activityInfo.packageName, resolveInfo.activityInfo.name));
            targetPackageName = resolveInfo.activityInfo.packageName;
            startActivityForResult(intent, 3005);
        }
    }

    /**
     * Returns RESULT_CANCELED with a flag telling the caller whether no response was received; the
     * isFinishing check keeps the screen from being closed twice.
     */
    @Override
    public void onFinished(final Boolean noResponse) {
        Intent intent = new Intent();
        intent.putExtra("no_response_received", noResponse);
        setResult(Activity.RESULT_CANCELED, intent);
        if (!isFinishing())
            onBackPressed();
    }

    /**
     * Returns RESULT_OK with the raw Paytm UPI response and echoes REQUEST_CODE_KEY, defaulting to
     * 0 here, so the caller can match the result.
     */
    @Override
    public void onPaymentComplete(String result) {
        Intent intent = new Intent();
        intent.putExtra("payment_paytm_upi_response", result);
        intent.putExtra("REQUEST_CODE_KEY", getIntent().getIntExtra("REQUEST_CODE_KEY", 0));
        setResult(Activity.RESULT_OK, intent);
        if (!isFinishing()) {
            onBackPressed();
        }
    }

    @Override
    public void initializeViews() {
        super.initializeViews();
        gridView = CommonUtils.genericView(this, R.id.share_items_gridview);
        backIcon = CommonUtils.genericView(this, R.id.button_back_icon);
        titleText = CommonUtils.genericView(this, R.id.text_title);
        vpaLayout = CommonUtils.genericView(this, R.id.text_vpa);
        vpaInfoLayout = CommonUtils.genericView(this, R.id.relative_info_vpa);
        separatorView = CommonUtils.genericView(this, R.id.view_separator);
        titleText.setText(getString(R.string.axis_title));
        toggleImage = CommonUtils.genericView(this, R.id.image_toggle2);
        progressView = CommonUtils.genericView(this, R.id.circular_progress);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        String response = "";

        if (Objects.nonNull(data) && data.hasExtra("response") && resultCode == Activity.RESULT_OK && requestCode == 3005) {
            response = data.getStringExtra("response");
        }

        new PaymentStatusDialog(new WeakReference<>(this), merchantTxnId, this, 180, PaymentStatusDialog.GatewayType.PAYTM, response, paymentRequest);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    @Override
    protected void onCreate(final Bundle savedInstance) {
        super.onCreate(savedInstance);
        setContentView(R.layout.activity_upi_intent_flow);
        validApps = getIntent().getStringArrayExtra("valid_apps");
        merchantTxnId = getIntent().getStringExtra("merchant_txn_id");
        workWithViewModel();
        initializeViews();
        applyTheme();
        setEventForViews();
        if(Objects.isNull(paymentRequest)) onBackPressed();
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        FontManager.applyFont(this, titleText, "Bold");
    }

    @Override
    public void setEventForViews() {
        super.setEventForViews();

        vpaInfoLayout.setVisibility(View.GONE);
        vpaLayout.setVisibility(View.GONE);
        separatorView.setVisibility(View.GONE);
        toggleImage.setVisibility(View.GONE);

        paytmUri = Uri.parse(getIntent().getStringExtra("paytm_uri"));
        List<ResolveInfo> resolveInfos = CommonUtils.getWhitelistedApps(this, validApps, paytmUri);
        resolveInfos = prioritizePaytm(resolveInfos);
        adapter = new BankListAdapter(this, resolveInfos, this);
        gridView.setAdapter(adapter);
        gridView.setExpanded(true);
        gridView.setNumColumns(4);

        backIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
    }
}
