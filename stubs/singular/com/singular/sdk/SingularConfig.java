/*
 * Stand-in for the Singular SDK's configuration (see Singular.java).
 */
package com.singular.sdk;

import android.content.Intent;

public class SingularConfig {

    final String apiKey;
    final String secret;
    String customUserId;
    Intent intent;
    SingularLinkHandler linkHandler;

    public SingularConfig(String apiKey, String secret) {
        this.apiKey = apiKey;
        this.secret = secret;
    }

    public SingularConfig withCustomUserId(String customUserId) {
        this.customUserId = customUserId;
        return this;
    }

    public SingularConfig withSingularLink(Intent intent, SingularLinkHandler handler) {
        this.intent = intent;
        this.linkHandler = handler;
        return this;
    }
}
