package com.fenrorio.sdkui.presenter.contract;

import com.fenrorio.sdkui.view.contract.PaymentOptionListView;

/**
 * The saved-cards screen's presenter: loads the saved cards and deletes one.
 */
public interface SavedCardsPresenter extends PaymentOptionListView {
}
