// Stand-in for the Simpl pay-later SDK (com.simpl.android.sdk.Simpl), which is not served here.
// It answers as a pay-later service that approves no one and authorises no transaction.
package com.simpl.android.sdk;

import android.content.Context;

public class Simpl {

    private static Simpl instance;

    public static void init(Context context) {
        getInstance();
    }

    public static synchronized Simpl getInstance() {
        if (instance == null) {
            instance = new Simpl();
        }
        return instance;
    }

    public SimplUserApprovalRequest isUserApproved(SimplUser user) {
        return new SimplUserApprovalRequest();
    }

    public SimplTransactionAuthorizationRequest authorizeTransaction(Context context, long amountInPaise) {
        return new SimplTransactionAuthorizationRequest();
    }
}
