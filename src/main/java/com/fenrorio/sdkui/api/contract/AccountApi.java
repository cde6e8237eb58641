package com.fenrorio.sdkui.api.contract;

import com.belretia.sdk.classes.CashoutInfo;

/**
 * The cashout steps: an OTP to the mobile, an access token, saving the account, the cashout.
 */
public interface AccountApi {

    void sendOtp(String number);

    void saveCashoutInfo(CashoutInfo cashoutInfo);

    void generateAccessToken(String email, String userMobile, String otp, String clientId, String clientSecret);

    void cashout(CashoutInfo cashoutInfo);
}
