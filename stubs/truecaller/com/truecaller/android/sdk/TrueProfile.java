// Stand-in for the Truecaller sign-in SDK (com.truecaller.android.sdk:truecaller-sdk), which is not served here.
package com.truecaller.android.sdk;

/** A shared profile; the server verifies payload and signature. */
public class TrueProfile {
    public String payload;
    public String signature;
}
