// Stand-in for the Amazon Pay SilentPay SDK's AuthorizationResponse (not served here). Linking is
// never granted: every result reads as DENIED.
package amazonpay.silentpay;

import android.content.Intent;

public class AuthorizationResponse {

    public enum Status {
        GRANTED, DENIED
    }

    private String authCode;
    private String clientId;
    private String redirectUri;

    public static AuthorizationResponse fromIntent(Intent intent) {
        return new AuthorizationResponse();
    }

    public String getAuthCode() {
        return authCode;
    }

    public String getClientId() {
        return clientId;
    }

    public String getRedirectUri() {
        return redirectUri;
    }

    public Status getStatus() {
        return Status.DENIED;
    }
}
