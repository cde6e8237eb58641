// Stand-in for the Simpl SDK's user approval request (not served here): every user is not approved.
package com.simpl.android.sdk;

import java.util.HashMap;
import java.util.Map;

public class SimplUserApprovalRequest {
    private final Map<String, String> params = new HashMap<>();

    public SimplUserApprovalRequest addParam(String key, String value) {
        params.put(key, value);
        return this;
    }

    public void execute(SimplUserApprovalListenerV2 listener) {
        listener.onSuccess(false, "Not approved", false);
    }
}
