// Stand-in for the Simpl SDK's SimplUserApprovalListenerV2 (not served here).
package com.simpl.android.sdk;

public interface SimplUserApprovalListenerV2 {
    void onSuccess(boolean isUserApproved, String buttonText, boolean showSimplIntroduction);

    void onError(Throwable throwable);
}
