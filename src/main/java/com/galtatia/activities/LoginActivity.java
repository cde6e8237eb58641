/*
 * Hosts the login navigation graph and reacts to integer action codes emitted by
 * AccountsViewModel, moving between sign-in, sign-up, OTP and password screens. It also wires
 * Truecaller and Google sign-in into that view model and forwards their activity results to it.
 * Action code 4 marks a finished login: analytics fire, favourites, pass details and cart sync,
 * and handleBackNavigation runs. handleBackNavigation binds the user with Citrus and
 * GaltatiaClient, may start a headless LinkFragment to refresh saved cards, sets a result chosen
 * by the launching intent's flags, and finishes. bindUserWithCitrus sets the customer field, which
 * the later binding and wallet request then reuse.
 */
package com.galtatia.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import com.belretia.sdk.CitrusClient;
import com.belretia.sdk.logger.CitrusLogger;
import com.belretia.sdk.login.AccessType;
import com.belretia.sdk.login.CitrusLoginApi;
import com.belretia.sdk.response.CitrusError;
import com.fr.settings.AppSettings;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.tasks.Task;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.Gson;
import com.galtatia.R;
import com.galtatia.analytics.CleverTapAnalyticsEvents;
import com.galtatia.analytics.FunnelAnalytics;
import com.galtatia.cart.CartViewModel;
import com.galtatia.models.customer.Customer;
import com.galtatia.models.meta.Meta;
import com.galtatia.models.payment.PaymentMethod;
import com.galtatia.models.payment.PaymentMethodType;
import com.galtatia.models.payment.PaymentOption;
import com.galtatia.models.paytm.SavedCardDetails;
import com.galtatia.networkwrapper.OkHttpTask;
import com.galtatia.networkwrapper.OkHttpTaskListener;
import com.galtatia.passDetails.PassInfoViewModel;
import com.galtatia.ponchopayments.LinkFragment;
import com.galtatia.ponchopayments.GaltatiaClient;
import com.galtatia.ponchopayments.models.CardOptions;
import com.galtatia.ponchopayments.models.LinkWalletResponse;
import com.galtatia.ponchopayments.models.PaymentRequest;
import com.galtatia.ponchopayments.paymentInterface.ClientCallback;
import com.galtatia.ponchopayments.paymentInterface.LinkWalletCallback;
import com.galtatia.ponchopayments.utils.PaymentConstants;
import com.galtatia.ponchopayments.utils.StatusEnum;
import com.galtatia.ponchopayments.viewModel.PaymentViewModel;
import com.galtatia.util.CartUtils;
import com.galtatia.util.LogUtils;
import com.galtatia.util.Navigator;
import com.galtatia.util.PaymentMethodUtils;
import com.galtatia.util.Util;
import com.galtatia.viewModelFactories.FavouriteViewModelFactory;
import com.galtatia.viewmodels.AccountsViewModel;
import com.galtatia.viewmodels.FavouritesViewModel;
import com.truecaller.android.sdk.TruecallerSDK;
import com.truecaller.android.sdk.TruecallerSdkScope;

import java.lang.ref.WeakReference;
import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginActivity extends Hilt_LoginActivity implements OkHttpTaskListener, LinkWalletCallback, ClientCallback {

    private CitrusClient citrusClient;
    private AccountsViewModel accountsViewModel;
    private PaymentViewModel paymentViewModel;
    private CartViewModel cartViewModel;
    private boolean isActivityForResult;
    private int tabID;
    private LinearLayout layoutNoNetwork;
    private RelativeLayout relative_progress;
    private final Toast toast = null;
    /**
     * Read from the "ButtonId" extra only when the offers, bulk or corporate flag is set; returned
     * in the result for offers and corporate logins.
     */
    private int offerButtonId;
    private boolean isFromOffers;
    private Customer customer;
    private boolean isFromBulk;
    private boolean isCitrusMerchant;
    /**
     * Set just before walletRequest so onWalletLinking can tell a saved-card balance response from
     * any other linking response.
     */
    private LinkFragment.WALLET_REQUEST walletRequestType;
    private boolean isFromCorporate;
    private boolean noRedirection;
    private NavController navController;
    /**
     * Defaults to "user_login" and is switched in action 3 according to the screen the OTP step is
     * reached from; action 4 sends it to FunnelAnalytics.
     */
    private String eventNameForAnalytics = "user_login";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before the view lookups and findNavController below, which need
        // relative_progress, layout_nonetwork and nav_host_fragment to exist.
        setContentView(R.layout.activity_login);
        //Clear Status bar
        setFullScreenMode();

        overridePendingTransition(R.anim.slide_in_down, R.anim.slide_out_down);

        relative_progress = Util.genericView(this, R.id.relative_progress);
        layoutNoNetwork = Util.genericView(this, R.id.layout_nonetwork);

        // Every flag is reset to false and then overwritten from the launching intent by
        // getIntentValues.
        noRedirection = false;
        isCitrusMerchant = false;
        isFromCorporate = false;
        isFromOffers = false;
        isFromBulk = false;
        isActivityForResult = false;

        getIntentValues();

        //Check compatibility with Citrus
        new Thread(() -> isCitrusMerchant = PaymentMethodUtils.isCitrusEnabled(this)).start();
        citrusClient = CitrusClient.getInstance(this);
        citrusClient.setLogLevel(CitrusLogger.LogLevel.ERROR);
        // setupViewModel must run first because setupTrueCaller and setupGoogleLogin hand their
        // clients to accountsViewModel.
        setupViewModel();
        setupTrueCaller();
        setupGoogleLogin();
        // Assigned after the observers are registered; LiveData only dispatches to started
        // observers, so handleScreenCodeChanges runs after onCreate has set navController.
        navController = Navigation.findNavController(this, R.id.nav_host_fragment);
    }

    private void setupViewModel() {
        accountsViewModel = new ViewModelProvider(this).get(AccountsViewModel.class);
        accountsViewModel.getToastLiveData().observe(this, this::showToast);
        // Action codes from the view model drive navigation and the end of the login flow; see
        // handleScreenCodeChanges.
        accountsViewModel.getAction().observe(this, this::handleScreenCodeChanges);
        accountsViewModel.getInternetAccessLD().observe(this, internetAccess -> {
            if (internetAccess) {
                layoutNoNetwork.setVisibility(View.GONE);
            } else {
                layoutNoNetwork.setVisibility(View.VISIBLE);
            }
        });
        accountsViewModel.progress().observe(this, progress -> {
            // A null progress value leaves the spinner as it is.
            if (progress != null) {
                if (progress) {
                    relative_progress.setVisibility(View.VISIBLE);
                } else {
                    relative_progress.setVisibility(View.GONE);
                }
            }
        });
        // Starts the screen with the progress overlay hidden.
        accountsViewModel.showProgress(false);

        paymentViewModel = new ViewModelProvider(this).get(PaymentViewModel.class);

        cartViewModel = new ViewModelProvider(this).get(CartViewModel.class);
    }

    private void showToast(String message) {
        Util.intentCreateToast(this, toast, message, Toast.LENGTH_SHORT);
    }

    private void setupTrueCaller() {
        // The SDK reports results to the view model's callback, and the built SDK instance is
        // stored in the view model, which drives the Truecaller flow from there.
        final TruecallerSdkScope trueScope = new TruecallerSdkScope.Builder(this, accountsViewModel.getTrueSdkCallback())
                .consentMode(4)
                .consentTitleOption(3)
                .footerType(1)
                .build();
        TruecallerSDK.init(trueScope);
        accountsViewModel.setTrueSDKInstance(TruecallerSDK.getInstance());
    }

    private void setupGoogleLogin() {
        // Asks for the email and an ID token issued for the server client key held in resources.
        final GoogleSignInOptions signInOptions = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestEmail()
                .requestIdToken(this.getString(R.string.google_login_server_key))
                .build();
        final GoogleSignInClient signInClient = GoogleSignIn.getClient(this, signInOptions);
        accountsViewModel.setGoogleSignInClient(signInClient);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 111 is treated as a Google sign-in result: progress is shown and the
        // sign-in task from the returned intent is passed to the view model.
        if (requestCode == 111) {
            accountsViewModel.showProgress(true);
            final Task<GoogleSignInAccount> completedTask = GoogleSignIn.getSignedInAccountFromIntent(data);
            accountsViewModel.handleGoogleSignIn(completedTask);
        } else if (requestCode == 100) { //for truSDK
            // A cancelled Truecaller result only hides the progress overlay; any other result code
            // is forwarded to the SDK, which reports through the view model's callback.
            if (resultCode == Activity.RESULT_CANCELED) {
                relative_progress.setVisibility(View.GONE);
            } else {
                TruecallerSDK.getInstance().onActivityResultObtained(LoginActivity.this, resultCode, data);
            }

        }
    }

    private void setFullScreenMode() {
        // Together these flags let the layout draw behind a transparent status bar.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        getWindow().setStatusBarColor(Color.TRANSPARENT);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
    }

    @Override
    public void finish() {
        super.finish();
        // Applied after super.finish so the exit uses the slide-up pair instead of the default
        // animation.
        overridePendingTransition(R.anim.slide_in_up, R.anim.slide_out_up);
    }

    private void getIntentValues() {
        // Absent extras default to false, and tabid to 0.
        noRedirection = getIntent().getBooleanExtra("noRedirection", false);
        isActivityForResult = getIntent().getBooleanExtra("isforresult", false);
        tabID = getIntent().getIntExtra("tabid", 0);
        isFromOffers = getIntent().getBooleanExtra("isFromOffers", false);
        if (isFromOffers) {
            offerButtonId = getIntent().getIntExtra("ButtonId", 0);
        }

        isFromBulk = getIntent().getBooleanExtra("isFromBulk", false);
        if (isFromBulk) {
            offerButtonId = getIntent().getIntExtra("ButtonId", 0);
        }

        isFromCorporate = getIntent().getBooleanExtra("isFromCorporate", false);
        if (isFromCorporate) {
            offerButtonId = getIntent().getIntExtra("ButtonId", 0);
        }
    }

    public void handleScreenCodeChanges(Integer actionCode) {
        // actionCode is unboxed by the switch, so it must not be null. Codes: 0 closes, 1 goes
        // from OTP to password login, 2 from sign-in to sign-up, 3 to OTP, 4 completes login, 5
        // opens forgot password; any other code only hides progress.
        switch (actionCode) {
            case 0:
                finish();
                break;
            case 1:
                navController.navigate(R.id.action_OTPVerifyFragment_to_passwordLoginFragment);
                break;
            case 2:
                navController.navigate(R.id.action_signInFragment_to_signUpFragment);
                break;
            case 3:
                // With no current destination the navigation is skipped, but the OTP resend timer
                // is still restarted.
                if (navController.getCurrentDestination() != null) {
                    // Example: when action 3 arrives while signUpFragment is shown, the event name
                    // becomes "user_signup" and the sign-up-to-OTP action is used; from any other
                    // screen the sign-in action is used.
                    if (navController.getCurrentDestination().getId() == R.id.signUpFragment) {
                        eventNameForAnalytics = "user_signup";
                        navController.navigate(R.id.action_signUpFragment_to_OTPVerifyFragment);
                    } else {
                        eventNameForAnalytics = "user_login";
                        navController.navigate(R.id.action_signInFragment_to_OTPVerifyFragment);
                    }
                }
                accountsViewModel.restartResendOTPTimer();
                break;
            case 4:
                new CleverTapAnalyticsEvents().cleverTapInitialization(new WeakReference<>(this));
                new FunnelAnalytics().eventLoginAnalytics(new WeakReference<>(this), FirebaseAnalytics.getInstance(LoginActivity.this), eventNameForAnalytics);
                // The factory is keyed with the MEALFUL_WRAPS brand id, so local favourites are
                // sent to the API under that brand.
                FavouritesViewModel favouritesViewModel = new ViewModelProvider(this, FavouriteViewModelFactory.getInstance(getApplication(), PaymentConstants.BRAND_ID_MEALFUL_WRAPS)).get(FavouritesViewModel.class);
                favouritesViewModel.sendLocalFavouritesToApi();
                new ViewModelProvider(this).get(PassInfoViewModel.class).fetchPassDetailsFromApi();
                cartViewModel.updateCart();
                handleBackNavigation();
                // Returns instead of breaking, so showProgress(false) is skipped;
                // handleBackNavigation finishes the activity anyway.
                return;
            case 5:
                Navigator.ForgotPassword(this, accountsViewModel.getPhone_no());
                break;
        }
        accountsViewModel.showProgress(false);
    }

    private void handleBackNavigation() {
        // An empty string is used when no auth token is stored.
        String authToken = AppSettings.getValue(this, "PREF_USER_AUTH_TOKEN", "");
        // Citrus binding runs first because it sets customer for a logged-in user, and
        // bindUserWithGaltatiaClient then reuses that instead of parsing user data again.
        bindUserWithCitrus();
        bindUserWithGaltatiaClient(authToken);

        //Fetch saved card
        if (!isCitrusMerchant) {
            fetchSavedCardChecksum(authToken);
        }

        // Only the first true flag picks the result. Example: with both isActivityForResult and
        // isFromOffers set, the result carries only "tabid" and no offer button id.
        if (isActivityForResult) {
            relative_progress.setVisibility(View.VISIBLE);
            Intent intent = new Intent();
            intent.putExtra("tabid", tabID);
            setResult(RESULT_OK, intent);
        } else if (isFromOffers) {
            Intent intent = new Intent();
            intent.putExtra("isFromOffers", true);
            intent.putExtra("ButtonId", offerButtonId);
            setResult(RESULT_OK, intent);
        } else if (isFromCorporate) {
            Intent intent = new Intent();
            intent.putExtra("ButtonId", offerButtonId);
            setResult(RESULT_OK, intent);
        } else if (isFromBulk) {
            setResult(RESULT_OK, new Intent());
        } else if (!noRedirection) {
            // A missing cart, or a gross total of 0 or less, goes straight to addresses. With a
            // positive total, a customer without an email is sent to account details first.
            if (CartUtils.getCartPayables(this) == null || CartUtils.getCartPayables(this).getGross_total() <= 0) {
                Navigator.addressActivity(this);//go to address activity if normal login
            } else {
                relative_progress.setVisibility(View.VISIBLE);//cart utils exists
                customer = Util.getCustomer(this);
                if (customer.getEmail() == null || customer.getEmail().isEmpty()) {
                    Navigator.accountDetailsActivity(this);
                } else {
                    Navigator.addressActivity(this);//account details have email id
                }
            }
        }
        // The activity finishes on every path, whatever result or navigation was chosen above.
        finish();
    }

    public void hideSoftInput(View v) {
        // Does nothing when the view is null or not attached to a window.
        if (v == null || v.getWindowToken() == null) return;
        InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputManager != null) {
            inputManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }
    }

    //region Citrus
    private void bindUserWithCitrus() {
        if (Util.isUserLoggedIn(this)) {
            // Stores the customer for bindUserWithGaltatiaClient and fetchSavedCardChecksum, which
            // only load it again when it is still null.
            customer = Util.getCustomer(this);
            // The Citrus login uses the customer's phone and email with limited access and no
            // login dialog.
            CitrusLoginApi citrusLoginApi = new CitrusLoginApi.Builder(this)
                    .mobile(customer.getPhone_no())
                    .email(customer.getEmail())
                    .showLoginDialog(false)
                    .accessType(AccessType.LIMITED)
                    .build();

            citrusClient.doLogin(citrusLoginApi);
            try {
                citrusLoginApi.setListener(new CitrusLoginApi.CitrusLoginApiListener() {
                    @Override
                    public void onLoginSuccess() {
                        LogUtils.debug("Citrus Binded", "");
                        // The wallet options are fetched only if the background Citrus check has
                        // already set isCitrusMerchant.
                        if (isCitrusMerchant) {
                            getCitrusWallet();
                        }
                    }

                    @Override
                    public void onLoginCancelled() {
                        Util.intentCreateToast(LoginActivity.this, toast, "Failed to retrieve your information", Toast.LENGTH_SHORT);
                    }

                    @Override
                    public void onError(final CitrusError error) {
                        Util.intentCreateToast(LoginActivity.this, toast, error.getMessage(), Toast.LENGTH_SHORT);
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void getCitrusWallet() {
        citrusClient.getWallet(new com.belretia.sdk.Callback<List<com.belretia.sdk.payment.PaymentOption>>() {
            @Override
            public void success(List<com.belretia.sdk.payment.PaymentOption> paymentOptions) {
                LogUtils.debug("Citrus Payment Options", new Gson().toJson(paymentOptions));
                // The options returned by Citrus are stored through PaymentMethodUtils.
                PaymentMethodUtils.saveWalletPaymentOptions(LoginActivity.this, paymentOptions);
            }

            @Override
            public void error(CitrusError error) {
                Util.intentCreateToast(LoginActivity.this, toast, error.getMessage(), Toast.LENGTH_SHORT);
            }
        });
    }
    //endregion

    //region Linking cards from silent login
    private void bindUserWithGaltatiaClient(String authToken) {
        if (Util.isUserLoggedIn(this)) {
            // Normally already set by bindUserWithCitrus; otherwise parsed from the stored user
            // data JSON with Gson.
            if (customer == null) {
                customer = new Gson().fromJson(Util.getUserData(this).toString(), Customer.class);
            }
            GaltatiaClient client = new GaltatiaClient();
            // The activity is passed both as context and as the listener, so the client's
            // callbacks land in onWalletLinking and getSavedCardPaymentMethods here.
            client.clientBinding(PaymentConstants.BRAND_ID_MEALFUL_WRAPS, customer, PaymentMethodUtils.getPaymentMethods(this), this, authToken, this);
        }
    }

    private void fetchSavedCardChecksum(String authToken) {
        // Falls back to the stored customer if neither binding step set one.
        if (customer == null) {
            customer = Util.getCustomer(this);
        }
        walletRequestType = LinkFragment.WALLET_REQUEST.WALLET_FETCH_BALANCE;
        walletRequest(walletRequestType, authToken);
    }
    //endregion

    //region GaltatiaClient
    @Override
    public void onWalletLinking(String paymentCode, LinkWalletResponse linkWalletResponse) {
        // Only saved-card balance responses are handled; other wallet request types are ignored.
        if (walletRequestType == LinkFragment.WALLET_REQUEST.WALLET_FETCH_BALANCE)
            handleSavedCardsChecksum(linkWalletResponse);
    }

    @Override
    public void noAvailableInternetConnection(String message, int requestCode) {
    }
    //endregion

    //region CLIENT SDK INTEGRATION
    private void createPaymentViewModelData(PaymentOption paymentOption, String authToken) {
        // Only the auth token, customer, payment option, brand and unipay flag carry values; every
        // order-related field is null or false because this request only fetches saved cards.
        PaymentRequest request = CardOptions.cardBuilder()
                .setCVV(null)
                .setPaymentMethodType(null)
                .setContext(this)
                .setAuthToken(authToken)
                .setCustomer(customer)
                .setAddress(null)
                .setOutlet(null)
                .setPaymentOption(paymentOption)
                .setPaymentMethodName(null)
                .setPaymentMethodCode(null)
                .setCart(null)
                .setPayableAmount(null)
                .setCashOrderId(null)
                .setCurrencyReedemed(false)
                .setSourceId(null)
                .setCouponCode(null)
                .setOrderTime(null)
                .setOutletServiceType(null)
                .setRemarks(null)
                .setPreOrder(false)
                .setBrand("mealfulwraps")
                .setUnipayFlow(PaymentMethodUtils.followUnipayPaymentFlow(paymentOption))
                .build();
        // paymentViewModel is scoped to this activity, so a fragment added to it can obtain the
        // same instance and read the request.
        paymentViewModel.setPaymentRequest(request);
    }

    private void walletRequest(LinkFragment.WALLET_REQUEST walletRequestType, String authToken) {
        // May be null when no "card" method has options; it is passed on as it is.
        PaymentOption paymentOption = getPaymentOption("card");

        createPaymentViewModelData(paymentOption, authToken);

        Bundle bundle = new Bundle();
        bundle.putString("wallet_code", "card");
        bundle.putString("wallet_request", walletRequestType.name());
        bundle.putString("sessionId", authToken);

        // Added with a tag but no container, so the fragment has no view and only performs the
        // wallet request.
        Fragment fragmentLink = new LinkFragment();
        fragmentLink.setArguments(bundle);
        FragmentTransaction transactionFl = getSupportFragmentManager().beginTransaction();
        transactionFl.add(fragmentLink, "LinkFragment");
        // commitAllowingStateLoss avoids an exception if state is already saved, since finish
        // follows straight after.
        transactionFl.commitAllowingStateLoss();
    }

    @Override
    public void getSavedCardPaymentMethods(List<PaymentMethodType> list) {
        PaymentMethodUtils.saveCitrusPaymentMethodTypes(this, list);
    }

    private void handleSavedCardsChecksum(LinkWalletResponse data) {
        // A Paytm checksum failure clears the saved Paytm card, success parses the card list, and
        // any other status code is ignored.
        if (data.getStatus().getStatusCode() == StatusEnum.CARD_CHECKSUM_PAYTM_FAILURE.getCode()) {
            handleOnFailureResponse(data);
        } else if (data.getStatus().getStatusCode() == StatusEnum.SUCCESS_CODE.getCode()) {
            //Set the PayTm saved card
            String responseString = (String) data.getUsefulData();
            LogUtils.debug("onResponse()", "PAYTM response : " + responseString);
            runOnUiThread(() -> {
                try {
                    SavedCardDetails savedCardDetails = new Gson().fromJson(responseString, SavedCardDetails.class);
                    // Cards are saved only when httpCode is "200" and the list is not empty;
                    // otherwise, or if parsing throws, the saved Paytm card is cleared.
                    if (savedCardDetails.getHttpCode().equals("200") && savedCardDetails.getResponse().size() > 0) {
                        PaymentMethodUtils.saveWalletPaymentOptionsInPayTm(this, savedCardDetails.getResponse());
                    } else {
                        PaymentMethodUtils.clearPaytmSavedCard(this);
                    }
                } catch (Exception e) {
                    PaymentMethodUtils.clearPaytmSavedCard(this);
                    e.printStackTrace();
                }
            });
        }
    }

    private PaymentOption getPaymentOption(String paymentOptionCode) {
        // Returns null when nothing matches, when the matching methods have no options, or when
        // the loop throws, for example on a null list. Example: a method labelled "Card" matches
        // the code "card", because the comparison ignores case.
        PaymentOption option = null;
        List<PaymentMethod> paymentMethodList = PaymentMethodUtils.getPaymentMethods(this);
        try {
            for (PaymentMethod paymentMethod : paymentMethodList) {
                if (paymentMethod.getLabel().equalsIgnoreCase(paymentOptionCode)) {
                    // First option of the first matching method that has any options
                    Iterator<PaymentOption> iterator = paymentMethod.getPayment_options().iterator();
                    if (iterator.hasNext()) {
                        option = iterator.next();
                        break;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return option;
    }

    private void handleOnFailureResponse(LinkWalletResponse data) {
        LogUtils.debug("onFailure()", "PAYTM error : " + data.getStatus().getMessage());
        runOnUiThread(() -> {
            // Clearing runs on the UI thread, as in the success path.
            PaymentMethodUtils.clearPaytmSavedCard(this);
        });
    }
    //endregion

    @Override
    public void onTaskComplete(OkHttpTask okHttpTask, String result, int requestCode, String url) {
        try {
            switch (requestCode) {
                // For request 3307, a meta code of 200 leads to reading "checksum" and fetching
                // the Paytm saved cards for the stored customer. A missing key or malformed JSON
                // throws JSONException, which is caught and only printed.
                case 3307:
                    JSONObject object = new JSONObject(result);
                    Meta meta = new Gson().fromJson(object.getJSONObject("meta").toString(), Meta.class);
                    if (meta != null && meta.getCode() == 200) {
                        String checksum = object.getString("checksum");
                        Util.getSavedCardDetailsInPayTm(this, Util.getCustomer(this), checksum);
                    }
                    break;
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

    }
}
