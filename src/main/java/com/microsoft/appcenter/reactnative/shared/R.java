package com.microsoft.appcenter.reactnative.shared;

public final class R {

    private R() {
    }
}
