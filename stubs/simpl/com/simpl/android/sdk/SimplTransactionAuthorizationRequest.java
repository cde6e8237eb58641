// Stand-in for the Simpl SDK's transaction authorisation request (not served here): every
// transaction is declined.
package com.simpl.android.sdk;

import java.util.HashMap;
import java.util.Map;

public class SimplTransactionAuthorizationRequest {
    private final Map<String, String> params = new HashMap<>();

    public SimplTransactionAuthorizationRequest addParam(String key, String value) {
        params.put(key, value);
        return this;
    }

    public void execute(SimplAuthorizeTransactionListener listener) {
        listener.onError(new Throwable("Transaction declined"));
    }
}
