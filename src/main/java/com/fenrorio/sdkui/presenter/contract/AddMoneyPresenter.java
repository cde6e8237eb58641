package com.fenrorio.sdkui.presenter.contract;

import com.fenrorio.sdkui.view.contract.AmountView;

/**
 * The add-money screen's presenter: checks the amount typed and loads the wallet balance.
 */
public interface AddMoneyPresenter extends AmountView {
}
