// Stand-in for the Truecaller sign-in SDK (com.truecaller.android.sdk:truecaller-sdk), which is not served here.
package com.truecaller.android.sdk;

/** Why a profile could not be shared. */
public class TrueError {
    /** The Truecaller app is not installed on the device. */
    public static final int ERROR_TYPE_TRUECALLER_NOT_INSTALLED = 11;

    private final int errorType;

    public TrueError(int errorType) {
        this.errorType = errorType;
    }

    public int getErrorType() {
        return errorType;
    }

    @Override
    public String toString() {
        return "TrueError{errorType=" + errorType + "}";
    }
}
