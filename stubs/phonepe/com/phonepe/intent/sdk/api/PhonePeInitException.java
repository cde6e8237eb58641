// Stand-in for the PhonePe intent SDK's PhonePeInitException (not served here).
package com.phonepe.intent.sdk.api;

public class PhonePeInitException extends Exception {
    public PhonePeInitException(String message) {
        super(message);
    }
}
