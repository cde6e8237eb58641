package com.belretia.sdk.network;

/**
 * The gateway's user-management endpoints, as paths under the environment's base URL.
 */
public enum Api {
    GET_SIGNUP_TOKEN("oauth/token"),
    UM_SIGNIN_GETTOKEN("oauth/token/signin"),
    UM_UPDATE_MOBILE("service/um/profile/mobile"),
    UM_VERIFY_MOBILE("service/um/profile/mobile/verify"),
    UM_RESEND_MOBILE_VERIFICATION_CODE("service/um/profile/mobile/resend"),
    UM_SEND_ONE_TIME_PASSWORD("service/um/otp/send");

    private final String path;

    Api(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }
}
