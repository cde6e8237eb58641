/*
 * Drives a quick-pay screen. Most public methods first ask the host BaseActivity whether the
 * network is available, and show a network error instead if it is not. Otherwise they delegate to
 * a PaymentApiImpl built with this presenter as its WalletView callback, whose methods forward
 * results to the NetbankingView. Login runs validateAndLogin, then startLoginProcess. That asks
 * CitrusClient whether a user is signed in, then either loads the wallet or links the user through
 * a limited-access login. The Activity must be a BaseActivity, because every network check casts
 * it.
 */
package com.fenrorio.sdkui.presenter;

import android.app.Activity;
import android.text.TextUtils;

import com.belretia.sdk.Callback;
import com.belretia.sdk.CitrusClient;
import com.belretia.sdk.PaymentDistribution;
import com.belretia.sdk.TransactionResponse;
import com.belretia.sdk.classes.Amount;
import com.belretia.sdk.classes.CitrusException;
import com.belretia.sdk.login.AccessType;
import com.belretia.sdk.login.CitrusLoginApi;
import com.belretia.sdk.payment.NetbankingOption;
import com.belretia.sdk.payment.PaymentOption;
import com.belretia.sdk.payment.PaymentType;
import com.belretia.sdk.response.CitrusError;
import com.fenrorio.sdkui.R;
import com.fenrorio.sdkui.api.contract.PaymentApi;
import com.fenrorio.sdkui.api.impl.PaymentApiImpl;
import com.fenrorio.sdkui.view.contract.WalletView;
import com.fenrorio.sdkui.ui.activities.BaseActivity;
import com.fenrorio.sdkui.ui.utils.AppLogger;
import com.fenrorio.sdkui.ui.utils.CitrusFlowManager;
import com.fenrorio.sdkui.views.NetbankingView;

import java.util.List;

public class QuickPayPresenter implements WalletView {

    private final NetbankingView view;
    private final CitrusClient client;
    private final PaymentApi interactor;
    /**
     * Serves two roles: it is cast to BaseActivity for network checks, and it is the context for
     * building the CitrusLoginApi in linkUser.
     */
    private final Activity activity;

    public QuickPayPresenter(Activity activity, final NetbankingView view, CitrusClient client) {
        this.view = view;
        this.client = client;
        this.activity = activity;
        interactor = new PaymentApiImpl(this, this.client);
    }

    @Override
    public void showDistributionError(CitrusError error) {
        view.onBankError(error);
    }

    @Override
    public void onLoginCompleted() {
        view.hideLoader();
        view.hideProgress();
    }

    @Override
    public void showLoginError(CitrusError error) {
        view.onValidationError(error);
    }

    @Override
    public void onLoginResult(Boolean status) {
        view.setLoading(status);
    }

    @Override
    public void showWalletOptions(List<PaymentOption> options) {
        AppLogger.getInstance().logDebug("IQuickPayFragmentImpl getWallet success ");
        view.showBanks(options);
    }

    @Override
    public void onLoginCancelled() {
        view.showEmpty();
    }

    @Override
    public void showWalletError(CitrusError error) {
        AppLogger.getInstance().logDebug("IQuickPayFragmentImpl getWallet failure " + error.getMessage());
        view.hideLoader();
        view.onFetchError(error);
    }

    @Override
    public void onNoNetbanking() {
        view.hideLoader();
        view.onRetry();
    }

    @Override
    public void showSimplPayError(CitrusError error) {
        view.hideLoader();
        view.onPaymentError(error);
    }

    @Override
    public void onWalletPaymentSuccess(TransactionResponse response) {
        view.onTransactionSuccess(response);
    }

    @Override
    public void showPayError(CitrusError error) {
        view.onRefundError(error);
    }

    @Override
    public void onWalletPaymentDone(TransactionResponse response) {
        view.onTransactionFailure(response);
    }

    public void payAmount(Amount amount) {
        // When offline, no request is made and the view shows a network error; the other
        // network-guarded methods follow the same pattern.
        if (((BaseActivity)activity).isNetworkAvailable(activity)) {
            interactor.fetchPaymentDistribution(amount);
        } else {
            view.showNetworkError();
        }
    }

    public void payWithOption(Amount amount, String cvv,
                             PaymentOption paymentOption, boolean isSavedCard,
                             boolean isDefaultOption) {
        if (((BaseActivity)activity).isNetworkAvailable(activity)) {
            interactor.payWithDetails(amount, cvv, paymentOption, isSavedCard,
                    isDefaultOption);
        } else {
            view.showNetworkError();
        }
    }

    public void paySplit(Amount amount,
                          boolean useWallet,
                          boolean useCitrusCash) {
        if (((BaseActivity)activity).isNetworkAvailable(activity)) {
            try {
                // The split payment takes CitrusFlowManager.billGenerator and null for the third
                // argument. If construction throws CitrusException, the message is shown and
                // paySplit is never called.
                PaymentType.SplitPayment payment = new PaymentType.SplitPayment(amount,
                        CitrusFlowManager.billGenerator, null, useWallet, useCitrusCash);
                interactor.paySplit(payment);
            } catch (CitrusException e) {
                AppLogger.getInstance().logWarn("IQuickPayFragmentImpl", "CitrusException" + e.getMessage());
                view.showMessage("could not create split payment " + e.getMessage());
            }
        } else {
            view.showNetworkError();
        }
    }

    public void loginUser(CitrusLoginApi api) {
        if (((BaseActivity)activity).isNetworkAvailable(activity)) {
            // The progress message appears only when online, just before the login-with-status
            // request.
            view.showProgressMessage(R.string.progrees_msg_logging_user);
            interactor.loginWithStatus(api);
        } else{
            view.showNetworkError();
        }
    }

    @Override
    public void onNetbankingSelected(NetbankingOption option) {
        view.hideLoader();
        view.onBankSelected(option);
    }

    public void validateAndLogin(String email, String mobile, String password) {
        // An empty email, mobile or password stops the login. The view then hides the loader and
        // calls showProgress. The password is only checked for emptiness and is not passed
        // further.
        if (TextUtils.isEmpty(email) || TextUtils.isEmpty(mobile) || TextUtils.isEmpty(password)) {
            view.hideLoader();
            view.showProgress();
        } else {
            startLoginProcess(email, mobile);
        }
    }

    private void startLoginProcess(final String email, final String mobile) {
        if (!((BaseActivity)activity).isNetworkAvailable(activity)) {
            view.hideLoader();
            view.showNetworkError();
        } else {
            AppLogger.getInstance().logDebug("IQuickPayFragmentImpl startLoginProcess");
            // The sign-in status arrives as an Object and is cast to Boolean. setLoading gets that
            // flag before the branch: true loads the wallet, false links the user with the same
            // email and mobile.
            client.isUserSignedIn(new Callback() {
                @Override
                public void success(Object o) {
                    onLoginStatus((Boolean) o);
                }

                public void onLoginStatus(Boolean flag) {
                    view.setLoading(flag);
                    if (flag) {
                        loadWalletDetails();
                    } else {
                        linkUser(email, mobile);
                    }
                }

                @Override
                public void error(CitrusError citrusError) {
                    // A failed status lookup hides the loader and shows the error text; neither
                    // wallet loading nor linking happens.
                    view.hideLoader();
                    view.showMessage("could not get login status "+citrusError.getMessage());
                }
            });
        }
    }

    public void validateNetbankingOption(NetbankingOption option) {
        // This call has no network check, unlike the payment and login methods.
        view.showProgressMessage(R.string.progress_msg_validating_payment_option);
        interactor.validateNetbanking(option);
    }

    @Override
    public void showLoginFailure(CitrusError error) {
        view.hideLoader();
        view.onResetError(error);
    }

    private void linkUser(String email, String mobile) {
        // Logs in with LIMITED access and with the login dialog turned off, using only mobile and
        // email. The result is handled by the interactor's loginForResult path.
        view.selectBank(R.string.linking_user);
        final CitrusLoginApi api = new CitrusLoginApi.Builder(activity)
                .mobile(mobile)
                .email(email)
                .accessType(AccessType.LIMITED)
                .showLoginDialog(false).build();
        interactor.loginForResult(api);
    }

    public void loadWalletDetails() {
        // It is public and also reached from the sign-in callback once the user is signed in. It
        // shows the loading-wallet message before fetching.
        view.selectBank(R.string.load_wallet_details);
        interactor.fetchWallet();
    }

    @Override
    public void showDistribution(PaymentDistribution distribution) {
        view.showDistribution(distribution);
    }
}
