package com.fenrorio.sdkui.ui.activities;

import android.content.Intent;
import android.os.Bundle;

import com.belretia.sdk.classes.Amount;
import com.belretia.sdk.classes.CashoutInfo;
import com.belretia.sdk.payment.PaymentOption;
import com.fenrorio.graphics.AssetDownloadManager;
import com.fenrorio.sdkui.R;
import com.fenrorio.sdkui.ui.autoload.QuickPayFragment;
import com.fenrorio.sdkui.ui.utils.AutoLoadPreferences;
import com.fenrorio.sdkui.ui.utils.CitrusFlowManager;
import com.fenrorio.sdkui.ui.utils.PPConfig;
import com.fenrorio.sdkui.ui.utils.ResultModel;
import com.fenrorio.sdkui.ui.utils.UiUtils;

/**
 * The wallet UI's host: opens quick pay for the amount it was started with and returns the
 * payment's result to the app.
 */
public class CitrusUIActivity extends BaseActivity {

    private boolean ignoringTextChange;

    @Override
    protected int getLayoutId() {
        return R.layout.sdk_citrus_ui_host;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        AutoLoadPreferences.init(this);
        AssetDownloadManager.init(this);
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        amount = intent.getStringExtra("amount");
        PPConfig.getInstance().setDisableWallet(!intent.getBooleanExtra("walletEnabled", true));
        if (savedInstanceState == null) {
            openFragment(QuickPayFragment.newInstance(intent.getStringExtra("email"), intent.getStringExtra("mobile"), amount), 0);
        }
    }

    public int getThemeColor() {
        return CitrusFlowManager.themeColor;
    }

    /**
     * The signed-in wallet user, kept for reopening quick pay.
     */
    public void setUserDetails(String email, String mobile) {
        getIntent().putExtra("email", email).putExtra("mobile", mobile);
    }

    /**
     * Set while an OTP box's text or focus is changed by code, so the box's watcher skips it.
     */
    public void setIgnoringTextChange(boolean ignoringTextChange) {
        this.ignoringTextChange = ignoringTextChange;
    }

    public boolean isIgnoringTextChange() {
        return ignoringTextChange;
    }

    public void setFocusChanging(boolean focusChanging) {
        setIgnoringTextChange(focusChanging);
    }

    public void setFocusShiftEnabled(boolean focusShifting) {
        setIgnoringTextChange(focusShifting);
    }

    /**
     * Hands the payment's outcome to the app and closes the wallet UI.
     */
    @Override
    public void showResult(ResultModel result, boolean isSuccess, boolean saveCard) {
        Intent data = new Intent();
        data.putExtra("result", result);
        data.putExtra(CitrusFlowManager.INTENT_EXTRA_TRANSACTION_RESPONSE, result.getTransactionResponse());
        setResult(RESULT_OK, data);
        finish();
    }

    /**
     * The screens show their options themselves; the host has nothing to show.
     */
    @Override
    public void showPaymentOption(PaymentOption option) {
    }

    /**
     * A deleted card is gone from the screen's own list; the host keeps no copy.
     */
    @Override
    public void selectPaymentOption(PaymentOption option, int position) {
    }

    /**
     * The deleted card carried the auto-load: auto-load ends with it.
     */
    @Override
    public void showProgress() {
        UiUtils.saveSubscription(null);
        AutoLoadPreferences.getInstance().setAutoLoadEnabled(false);
    }

    @Override
    public void showCashoutInfo(CashoutInfo cashoutInfo) {
        AutoLoadPreferences.getInstance().saveCashoutInfo(cashoutInfo.getAccountHolderName(), cashoutInfo.getAccountNo(),
                cashoutInfo.getIfscCode());
    }

    @Override
    public void showAmount(Amount balance) {
        getSupportActionBar().setSubtitle(balance.getValue());
    }
}
