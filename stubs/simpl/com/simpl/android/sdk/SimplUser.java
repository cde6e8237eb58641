// Stand-in for the Simpl SDK's SimplUser (not served here).
package com.simpl.android.sdk;

public class SimplUser {
    private final String email;
    private final String phoneNumber;

    public SimplUser(String email, String phoneNumber) {
        this.email = email;
        this.phoneNumber = phoneNumber;
    }
}
