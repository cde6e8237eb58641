/*
 * Receives the results and prompts of a cashout flow, covering OTP sending, access-token
 * retrieval, saving cashout details and paying out, each with its own success callback.
 */
package com.fenrorio.sdkui.view.contract;

import com.belretia.sdk.classes.AccessToken;
import com.belretia.sdk.classes.CashoutInfo;
import com.belretia.sdk.classes.CitrusUMResponse;
import com.belretia.sdk.response.CitrusError;
import com.belretia.sdk.response.PaymentResponse;

/**
 * Used by AccountApiImpl. OTP send failures and cashout failures arrive at showOtpError, and
 * cashout save failures at showCashoutError.
 */
public interface CashoutView {

    void showCashoutConfirm(CashoutInfo cashoutInfo, String distributionText);

    void showCashoutError(CitrusError error);

    /**
     * Carries the saved details, unlike the data-free onCashoutSaved, which is the one
     * AccountApiImpl calls after a save.
     */
    void onCashoutInfoSaved(CashoutInfo cashoutInfo);

    void showSaveError(CitrusError error);

    /**
     * Takes the values AccountApiImpl.generateAccessToken needs, except the OTP, plus a message.
     */
    void showTokenRequest(String email, String mobile, String client, String secret, String message);

    void showTokenError(CitrusError error);

    void showOtpPrompt(String message);

    void showOtpError(CitrusError error);

    void onCashoutPaid(PaymentResponse response);

    void onOtpSent(CitrusUMResponse umResponse);

    void onCashoutStarted(CashoutInfo selectedCashout);

    void onCashoutSaved();

    void onTokenReceived(AccessToken data);

}
