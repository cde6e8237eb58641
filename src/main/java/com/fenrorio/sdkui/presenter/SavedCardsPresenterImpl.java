/*
 * Presenter for the saved-cards list: showContent asks the model to load the cards and
 * onOptionClicked asks it to delete one, each behind a progress message. The model's results come
 * back through the other methods, each of which hides the loader before updating the view.
 */
package com.fenrorio.sdkui.presenter;

import com.belretia.sdk.CitrusClient;
import com.belretia.sdk.payment.PaymentOption;
import com.belretia.sdk.response.CitrusError;
import com.belretia.sdk.response.CitrusResponse;
import com.fenrorio.sdkui.R;
import com.fenrorio.sdkui.api.contract.SavedCardsModel;
import com.fenrorio.sdkui.api.impl.SavedCardsModelImpl;
import com.fenrorio.sdkui.presenter.contract.SavedCardsPresenter;
import com.fenrorio.sdkui.views.PaymentOptionListView;

import java.util.List;

public class SavedCardsPresenterImpl implements SavedCardsPresenter {
    private final PaymentOptionListView view;
    private final SavedCardsModel model;

    public SavedCardsPresenterImpl(PaymentOptionListView savedCardsFragment, CitrusClient citrusClient) {
        this.view = savedCardsFragment;
        model = new SavedCardsModelImpl(this, citrusClient);
    }

    @Override
    public void showContent() {
        view.showProgressMessage(R.string.loading_saved_cards);
        model.loadSavedCards();
    }


    @Override
    public void showListError(CitrusError error) {
        view.hideLoader();
        view.onError(error);
    }


    @Override
    public void showPaymentOptionList(List<PaymentOption> paymentOptions) {
        view.hideLoader();
        view.showOptions(paymentOptions);
    }


    /**
     * Only hides the loader; it shows nothing.
     */
    @Override
    public void showProgress() {
        view.hideLoader();
    }


    /**
     * position and showDeleteImage are passed unchanged to the model along with the card to
     * delete.
     */
    @Override
    public void onOptionClicked(PaymentOption option, int position, boolean showDeleteImage) {
        view.showProgressMessage(R.string.deleting_cards);
        model.deleteSavedCard(option, position, showDeleteImage);
    }


    /**
     * Uses the returned list index and flag to set that row's enabled state.
     */
    @Override
    public void onOptionResult(CitrusResponse citrusResponse, int listIndex, boolean showDeleteImage) {
        view.hideLoader();
        view.setOptionEnabled(listIndex, showDeleteImage);
    }

}
