/*
 * Connects a UserMoneyView to an AccountApi for bank cashout. It builds an AccountApiImpl with
 * itself as the AccountView callback, so the interactor's results come back through the methods
 * here. The view-facing methods check bank details and then hand work to the interactor. The
 * callbacks hide the loader and pass results or errors on to the view. Each check runs in a fixed
 * order and reports only the first failure, as a message resource plus a field index from 1
 * (holder name) to 4 (amount).
 */
package com.fenrorio.sdkui.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.belretia.sdk.CitrusClient;
import com.belretia.sdk.classes.AccessToken;
import com.belretia.sdk.classes.CashoutInfo;
import com.belretia.sdk.classes.CitrusUMResponse;
import com.belretia.sdk.response.CitrusError;
import com.belretia.sdk.response.CitrusResponse;
import com.belretia.sdk.response.PaymentResponse;
import com.fenrorio.sdkui.R;
import com.fenrorio.sdkui.api.contract.AccountApi;
import com.fenrorio.sdkui.api.impl.AccountApiImpl;
import com.fenrorio.sdkui.presenter.contract.AccountView;
import com.fenrorio.sdkui.ui.utils.UiUtils;
import com.fenrorio.sdkui.views.UserMoneyView;

public class CashoutPresenter implements AccountView {

    private AccountApi interactor;
    private final UserMoneyView view;

    public CashoutPresenter(UserMoneyView view, Context context) {
        this.view = view;
        // The interactor gets this presenter as its callback and the shared CitrusClient for the
        // context.
        this.interactor = new AccountApiImpl(this, CitrusClient.getInstance(context), context);
    }

    @Override
    public void onCashoutPaid(PaymentResponse response) {
        view.hideLoader();
        view.onPaymentResponse(response);
    }

    @Override
    public void onOtpSent(CitrusUMResponse response) {
        // A response with code R-011-5 does not count as a sent OTP. It becomes a FAILED
        // CitrusError carrying the server message and goes down the same path as showOtpError, so
        // the view never receives it through onUmResponse.
        if(response.getResponseCode().equals("R-011-5")) {
            showOtpError(new CitrusError(response.getResponseMessage(), CitrusResponse.Status.FAILED));
        } else {
            view.hideLoader();
            view.onUmResponse(response);
        }
    }

    @Override
    public void onTokenReceived(AccessToken accessToken) {
        view.hideProgress();
    }

    @Override
    public void showCashoutConfirm(CashoutInfo cashoutInfo, String amount) {
        // The account checks match onCashoutInfoSaved, with three amount checks added under index
        // 4. `amount` is the wallet balance and goes through Double.valueOf, so it must be a
        // numeric string. For example, a cashout of 500 against an amount of "300" compares to
        // greater than 0, and the view gets the withdraw-more-than-wallet message.
        if(TextUtils.isEmpty(cashoutInfo.getAccountHolderName())) {
            view.onRangeChanged(R.string.err_account_holder_name_empty, 1);
        } else if(TextUtils.isEmpty(cashoutInfo.getAccountNo())) {
            view.onRangeChanged(R.string.err_account_number_empty, 2);
        } else if(TextUtils.isEmpty(cashoutInfo.getIfscCode())) {
            view.onRangeChanged(R.string.err_ifsc_code_empty, 3);
        } else if(isInvalidIfsc(cashoutInfo.getIfscCode())) {
            view.onRangeChanged(R.string.err_ifsc_code_wrong, 3);
        } else if(TextUtils.isEmpty(cashoutInfo.getAmount().getValue())) {
            view.onRangeChanged(R.string.valid_amount_msg, 4);
        } else if(!UiUtils.isValidAmount(cashoutInfo.getAmount().getValue())) {
            view.onRangeChanged(R.string.excess_amount_msg, 4);
        } else if(Double.compare(cashoutInfo.getAmount().getValueAsDouble(), Double.valueOf(amount)) > 0) {
            view.onRangeChanged(R.string.withdraw_more_than_wallet_amount_msg, 4);
        } else {
            view.showCashoutDetails(cashoutInfo);
        }
    }

    private boolean isInvalidIfsc(String ifscCode) {
        // A code longer than 11 characters is rejected before UiUtils is asked. A 12-character
        // code therefore always fails.
        return (ifscCode.length() > 11 || !UiUtils.isValidIfsc(ifscCode));
    }

    @Override
    public void onCashoutSaved() {
        view.showProgress();
    }

    @Override
    public void showCashoutError(CitrusError error) {
        view.hideLoader();
        view.onFetchError(error);
    }

    @Override
    public void showOtpPrompt(String mobile) {
        // Only asks the interactor for an OTP and leaves the view unchanged. The outcome comes
        // back through this presenter's callbacks.
        interactor.sendOtp(mobile);
    }

    @Override
    public void showOtpError(CitrusError error) {
        view.hideLoader();
        view.onSaveError(error);
    }

    @Override
    public void showSaveError(CitrusError error) {
        view.hideLoader();
        view.onDeleteError(error);
    }

    @Override
    public void showTokenError(CitrusError error) {
        view.hideLoader();
        view.onUpdateError(error);
    }

    @Override
    public void onCashoutInfoSaved(CashoutInfo cashoutInfo) {
        // Runs the same four account checks as showCashoutConfirm but skips the amount. Only when
        // every check passes does it show the saving message and save.
        if(TextUtils.isEmpty(cashoutInfo.getAccountHolderName())) {
            view.onRangeChanged(R.string.err_account_holder_name_empty, 1);
        } else if(TextUtils.isEmpty(cashoutInfo.getAccountNo())) {
            view.onRangeChanged(R.string.err_account_number_empty, 2);
        } else if(TextUtils.isEmpty(cashoutInfo.getIfscCode())) {
            view.onRangeChanged(R.string.err_ifsc_code_empty, 3);
        } else if(isInvalidIfsc(cashoutInfo.getIfscCode())) {
            view.onRangeChanged(R.string.err_ifsc_code_wrong, 3);
        } else {
            view.showProgressMessage(R.string.saving_account_info);
            interactor.saveCashoutInfo(cashoutInfo);
        }
    }

    @Override
    public void showTokenRequest(String accessToken, String signature, String signatureAlgorithm, String mobile, String email) {
        // The progress message is shown before the token request starts. onTokenReceived later
        // hides it with hideProgress.
        view.showProgressMessage(R.string.progress_msg_verifying_otp);
        interactor.generateAccessToken(accessToken, signature, signatureAlgorithm, mobile, email);
    }

    @Override
    public void onCashoutStarted(CashoutInfo info) {
        // No checks happen here; the details go to the interactor exactly as given.
        interactor.cashout(info);
    }
}
