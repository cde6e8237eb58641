package com.fenrorio.sdkui.presenter.contract;

import com.fenrorio.sdkui.view.contract.CashoutView;

/**
 * Receives the cashout steps' results (OTP, token, saved account, cashout).
 */
public interface AccountView extends CashoutView {
}
