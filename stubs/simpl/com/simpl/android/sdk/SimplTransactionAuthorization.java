// Stand-in for the Simpl SDK's SimplTransactionAuthorization (not served here). The stand-in never
// authorises, so none is ever created.
package com.simpl.android.sdk;

public class SimplTransactionAuthorization {
    private String transactionToken;

    public String getTransactionToken() {
        return transactionToken;
    }
}
