package com.fenrorio.sdkui.presenter.contract;

/**
 * Receives the wallet balance for the add-money screen.
 */
public interface AmountPresenter extends AddMoneyPresenter {
}
