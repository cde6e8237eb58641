// Stand-in for the Truecaller sign-in SDK (com.truecaller.android.sdk:truecaller-sdk), which is not served here.
package com.truecaller.android.sdk;

/** Answers of a profile request. */
public interface ITrueCallback {
    void onSuccessProfileShared(TrueProfile trueProfile);

    void onFailureProfileShared(TrueError trueError);

    void onVerificationRequired(TrueError trueError);
}
