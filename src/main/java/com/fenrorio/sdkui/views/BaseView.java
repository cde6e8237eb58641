package com.fenrorio.sdkui.views;

/**
 * What every screen of the wallet UI offers its presenter: a progress message, hiding it, and the
 * no-internet notice.
 */
public interface BaseView {

    void showProgressMessage(int messageResId);

    void hideLoader();

    void showNetworkError();
}
