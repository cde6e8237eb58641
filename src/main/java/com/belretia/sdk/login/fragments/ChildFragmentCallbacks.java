package com.belretia.sdk.login.fragments;

import com.belretia.sdk.login.PasswordType;
import com.belretia.sdk.response.CitrusError;

/**
 * What the login dialog tells the step it shows.
 */
public interface ChildFragmentCallbacks {

    void handleBack();

    void onEditDetailsShown();

    void onLoginError(PasswordType passwordType, CitrusError error);
}
