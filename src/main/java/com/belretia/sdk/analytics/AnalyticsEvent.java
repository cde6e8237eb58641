package com.belretia.sdk.analytics;

/**
 * A sign-in event the SDK records: what happened, for which user, and the SDK and app version.
 */
public class AnalyticsEvent {

    private final String name;
    private final String userKey;
    private final String versionInfo;

    public AnalyticsEvent(String name, String userKey, String versionInfo) {
        this.name = name;
        this.userKey = userKey;
        this.versionInfo = versionInfo;
    }

    @Override
    public String toString() {
        return name + " " + userKey + " " + versionInfo;
    }
}
