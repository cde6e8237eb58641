/*
 * Presenter for entering an amount to add to the wallet. onAmountAccepted shows progress and asks
 * the model for the wallet balance, which comes back through showAmount or showAmountError.
 * showAmountDetails checks a typed amount and either updates the view's labels or shows one of
 * three messages.
 */
package com.fenrorio.sdkui.presenter;

import android.text.TextUtils;

import com.belretia.sdk.CitrusClient;
import com.belretia.sdk.classes.Amount;
import com.belretia.sdk.response.CitrusError;
import com.fenrorio.sdkui.R;
import com.fenrorio.sdkui.api.contract.AddMoneyModel;
import com.fenrorio.sdkui.api.impl.AddMoneyModelImpl;
import com.fenrorio.sdkui.presenter.contract.AmountPresenter;
import com.fenrorio.sdkui.ui.utils.AppLogger;
import com.fenrorio.sdkui.ui.utils.UiUtils;
import com.fenrorio.sdkui.views.AmountView;

import java.util.Arrays;

public class AddMoneyPresenterImpl implements AmountPresenter {

    private final AmountView view;
    private final AddMoneyModel model;

    public AddMoneyPresenterImpl(AmountView addMoneyFragment, CitrusClient citrusClient) {
        this.view = addMoneyFragment;
        this.model = new AddMoneyModelImpl(this, citrusClient);
    }

    /**
     * Shows the balance progress message first; showAmount or showAmountError is expected to hide
     * it.
     */
    @Override
    public void onAmountAccepted() {
        view.showProgressMessage(R.string.load_wallet_balance);
        model.loadWalletBalance();
    }

    /**
     * The failure is logged only; no message reaches the view beyond the hidden loader.
     */
    @Override
    public void showAmountError(CitrusError error) {
        view.hideLoader();
        AppLogger.getInstance().logDebug("IAddMoneyPresenterImpl get Balance failure " + error.getMessage());
    }

    /**
     * Each branch calls refresh first. Empty input gives err_enter_amount, input rejected by
     * UiUtils.isValidAmount gives excess_amount_msg, and otherwise the labels are updated. A
     * NumberFormatException thrown while refreshing or updating labels is logged and shown as
     * valid_amount_msg.
     */
    @Override
    public void showAmountDetails(String amount, String message, double limit) {
        if (!TextUtils.isEmpty(amount)) {
            if (UiUtils.isValidAmount(amount)) {
                try {
                    view.refresh();
                    view.updateLabels(amount, message);
                } catch (NumberFormatException nfe) {
                    AppLogger.getInstance().logWarn("NumberFormatException" + Arrays.toString(nfe.getStackTrace()));
                    view.refresh();
                    view.onIndexChanged(R.string.valid_amount_msg);
                }
            } else {
                view.refresh();
                view.onIndexChanged(R.string.excess_amount_msg);
            }
        } else {
            view.refresh();
            view.onIndexChanged(R.string.err_enter_amount);
        }

    }

    /**
     * amount must be non-null, since its value is read for the log before the view displays it.
     */
    @Override
    public void showAmount(Amount amount) {
        view.hideLoader();
        AppLogger.getInstance().logDebug("IAddMoneyPresenterImpl get Balance success " + amount.getValue());
        view.displayAmount(amount);
    }

}
