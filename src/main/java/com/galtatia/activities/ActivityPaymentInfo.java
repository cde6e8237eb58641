/*
 * Shows the payment settings screen: a PhonePe account row, a saved cards row, a linked wallets
 * row and a PayPal row whose button links or unlinks the PayPal wallet. On creation it loads the
 * cached payment methods, hides the PhonePe and PayPal rows when their option codes are absent,
 * asks for the PayPal balance and requests the linked wallets list. Network replies arrive in
 * onTaskComplete. PayPal link, unlink and balance requests go through a LinkFragment added without
 * a view, which reports back through onWalletLinking. isPaymentOptionPresent, walletRequest and
 * createViewModelData share the current option and method fields, so a lookup has to come before
 * each wallet request.
 */
package com.galtatia.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProvider;

import com.fr.settings.AppSettings;
import com.google.gson.Gson;
import com.phonepe.intent.sdk.api.PhonePe;
import com.phonepe.intent.sdk.api.TransactionRequestBuilder;
import com.galtatia.ProjectActivity;
import com.galtatia.R;
import com.galtatia.models.meta.Meta;
import com.galtatia.models.payment.PaymentMethod;
import com.galtatia.models.payment.PaymentOption;
import com.galtatia.networkwrapper.OkHttpTask;
import com.galtatia.networkwrapper.OkHttpTaskListener;
import com.galtatia.ponchopayments.LinkFragment;
import com.galtatia.ponchopayments.models.LinkWalletResponse;
import com.galtatia.ponchopayments.models.PaymentRequest;
import com.galtatia.ponchopayments.paymentInterface.LinkWalletCallback;
import com.galtatia.ponchopayments.utils.StatusEnum;
import com.galtatia.ponchopayments.viewModel.PaymentViewModel;
import com.galtatia.util.AddressUtil;
import com.galtatia.util.ApiManager;
import com.galtatia.util.ApplicationVariables;
import com.galtatia.util.Constants;
import com.galtatia.util.FontUtils;
import com.galtatia.util.LogUtils;
import com.galtatia.util.Navigator;
import com.galtatia.util.PaymentApiManager;
import com.galtatia.util.PaymentMethodUtils;
import com.galtatia.util.Util;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class ActivityPaymentInfo extends ProjectActivity implements View.OnClickListener, OkHttpTaskListener, LinkWalletCallback {

    private String authToken;
    private static final String TAG = LogUtils.makeLogTag(ActivityPaymentInfo.class);
    public Toast toast;
    private LinearLayout button_back;
    /**
     * Type of the most recent walletRequest call, which updatePaypalRtValues reads to decide how
     * to treat a result; only one value is held, so it reflects the last request sent.
     */
    private LinkFragment.WALLET_REQUEST walletRequestType;
    private RelativeLayout relative_link_wallet, relative_paypal_cards, relative_saved_cards, relative_phonepe, relative_progress;
    private TextView text_phonepe_account, text_link_wallet, text_paypal_cards, text_saved_cards, text_title, text_link_paypal;
    private Toolbar toolbar;
    /**
     * Cached payment methods loaded in defaultConfigurations; isPaymentOptionPresent searches
     * their options.
     */
    private ArrayList<PaymentMethod> paymentMethods;
    private PaymentViewModel paymentViewModel;
    /**
     * Option and method of the last code matched by isPaymentOptionPresent; createViewModelData
     * copies them into the PaymentRequest.
     */
    private PaymentOption currentPaymentOption;
    private PaymentMethod currentPaymentMethod;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogUtils.verbose(TAG, "Request code: " + requestCode);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.button_back:
                onBackPressed();
                break;

            case R.id.relative_phonepe:
                // The row is made unclickable so a second tap cannot start another request;
                // onTaskComplete or noAvailableInternetConnection makes it clickable again.
                relative_progress.setVisibility(View.VISIBLE);
                relative_phonepe.setClickable(false);
                PaymentApiManager.getPhonePeAccount(ActivityPaymentInfo.this);
                Util.behaviourAnalytics(firebaseAnalytics, Constants.CUSTOM_SCREEN_EVENT, Constants.PREVIOUS_SCREEN, getString(R.string.text_phone_pe_account));
                break;

            case R.id.relative_saved_cards:
                Navigator.savedCardsActivity(ActivityPaymentInfo.this, true);
                break;

            case R.id.relative_link_wallet:
                startActivity(new Intent(ActivityPaymentInfo.this, LinkedWalletActivity.class));
                break;

            case R.id.text_link_paypal:
                // Called for its side effect: on a match it sets currentPaymentOption and
                // currentPaymentMethod, which createViewModelData reads inside walletRequest.
                isPaymentOptionPresent("PAYPAL_RT");
                // The label decides the action: when it reads the link string a link is requested,
                // and any other text requests an unlink. updatePaypalRtValues sets the label to
                // the unlink string after a successful link or balance fetch.
                if (text_link_paypal.getText().toString().equalsIgnoreCase(getString(R.string.button_link)))
                    walletRequest("PAYPAL_RT", LinkFragment.WALLET_REQUEST.WALLET_LINK);
                else {
                    walletRequest("PAYPAL_RT", LinkFragment.WALLET_REQUEST.WALLET_UNLINK);
                }
                break;
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment_info);
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);

        // initializeViews has to run first because defaultConfigurations uses the views it looks
        // up, including the progress overlay and the PhonePe and PayPal rows.
        initializeViews();
        defaultConfigurations();
        setEventForViews();
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Fonts are applied here, after onCreate has assigned every text view.
        FontUtils.setCustomFont(ActivityPaymentInfo.this, text_phonepe_account, "Regular");
        FontUtils.setCustomFont(ActivityPaymentInfo.this, text_saved_cards, "Regular");
        FontUtils.setCustomFont(ActivityPaymentInfo.this, text_link_wallet, "Regular");
        FontUtils.setCustomFont(ActivityPaymentInfo.this, text_paypal_cards, "Regular");
        FontUtils.setCustomFont(ActivityPaymentInfo.this, text_link_paypal, "Bold");
    }

    @Override
    public void defaultConfigurations() {
        // Falls back to an empty token when none is stored; the value is later passed into each
        // PaymentRequest.
        authToken = AppSettings.getValue(this, "PREF_USER_AUTH_TOKEN", "");
        paymentMethods = PaymentMethodUtils.getPaymentMethods(ActivityPaymentInfo.this);

        // Order matters: this lookup sets the current option fields on a match, and the PayPal
        // lookup below overwrites them when PayPal is present, so the balance request uses the
        // PayPal option.
        if (!isPaymentOptionPresent("UPI101")) {
            relative_phonepe.setVisibility(View.GONE);
        }
        if (isPaymentOptionPresent(PaymentMethodUtils.getPaypalOptionCode())) {
            // Asks the LinkFragment for the PayPal balance; a successful answer turns the button
            // into an unlink button, and a failed one hides the PayPal row.
            walletRequest(PaymentMethodUtils.getPaypalOptionCode(), LinkFragment.WALLET_REQUEST.WALLET_FETCH_BALANCE);
        } else {
            relative_paypal_cards.setVisibility(View.GONE);
        }
        // The overlay is hidden again when the linked wallets reply reaches onTaskComplete or the
        // network is unavailable.
        relative_progress.setVisibility(View.VISIBLE);
        ApiManager.getLinkedWallets(ActivityPaymentInfo.this);
    }

    @Override
    public void initializeViews() {
        // The toolbar must be set up first because the back button and the title are looked up
        // inside it.
        setUpToolBar();
        // Scoped to this activity, so the same instance is returned to anything that asks the
        // activity's ViewModel scope and it survives configuration changes.
        paymentViewModel = new ViewModelProvider(ActivityPaymentInfo.this).get(PaymentViewModel.class);

        button_back = Util.genericView(toolbar, R.id.button_back);
        text_title = Util.genericView(toolbar, com.galtatia.mealfulwraps.R.id.text_title);

        relative_phonepe = Util.genericView(this, R.id.relative_phonepe);
        relative_paypal_cards = Util.genericView(this, R.id.relative_paypal_cards);
        relative_saved_cards = Util.genericView(this, R.id.relative_saved_cards);
        relative_link_wallet = Util.genericView(this, R.id.relative_link_wallet);

        text_phonepe_account = Util.genericView(this, R.id.text_phonepe_account);
        text_saved_cards = Util.genericView(this, R.id.text_saved_cards);
        text_link_wallet = Util.genericView(this, R.id.text_link_wallet);
        text_paypal_cards = Util.genericView(this, R.id.text_paypal_cards);
        text_link_paypal = Util.genericView(this, R.id.text_link_paypal);

        relative_progress = Util.genericView(this, R.id.relative_progress);

        text_title.setText(getString(R.string.text_payment_details));

        Util.behaviourAnalytics(firebaseAnalytics, Constants.CUSTOM_SCREEN_EVENT, Constants.PREVIOUS_SCREEN, getString(R.string.text_payment_details_profile));
    }

    @Override
    public void noAvailableInternetConnection(String message, int requestCode) {
        // Only the PhonePe request disabled its row, so only that request code needs the row
        // re-enabled, while the overlay is hidden for every code.
        relative_progress.setVisibility(View.GONE);
        Toast.makeText(ActivityPaymentInfo.this, "No network", Toast.LENGTH_SHORT).show();
        // PhonePe account request
        if (requestCode == PaymentApiManager.ASYNC_GET_PHONEPE_ACCOUNT)
            relative_phonepe.setClickable(true);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    @Override
    public void onTaskComplete(OkHttpTask okHttpTask, String responseString, int requestCode, String url) {
        // The overlay is hidden for every request code, including 498. The retry that follows runs
        // with no progress shown.
        relative_progress.setVisibility(View.GONE);
        switch (requestCode) {
            // PhonePe account
            case PaymentApiManager.ASYNC_GET_PHONEPE_ACCOUNT:
                try {
                    // The row is re-enabled before parsing, so a malformed reply still leaves it
                    // clickable.
                    relative_phonepe.setClickable(true);
                    JSONObject jsonObject = new JSONObject(responseString);
                    Meta meta = new Gson().fromJson(jsonObject.getJSONObject("meta").toString(), Meta.class);
                    // When meta reports an error nothing is shown to the user; only a reply with
                    // meta present and no error opens PhonePe.
                    if (meta != null && !meta.isError()) {
                        String base64Body = jsonObject.getString("base64_body");
                        String checksum = jsonObject.getString("checksum");
                        // The base64 body and checksum from the reply go unchanged to the PhonePe
                        // SDK, which builds an intent for its profile path; the catch below covers
                        // both JSON and SDK exceptions.
                        Intent intent = PhonePe.getTransactionIntent(new TransactionRequestBuilder().setData(base64Body)
                                .setChecksum(checksum).setUrl("/v3/profile").build());
                        startActivity(intent);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            // Auth token expired: refresh it and retry the request
            case 498: {
                // The token refresh and the restart run in order on one new thread, so the retried
                // task gets headers built after the refresh.
                new Thread(() -> {
                    Util.getRefreshAuthToken(this);
                    okHttpTask.restartTask(Util.getHeaders(this));
                }).start();
                break;
            }
            // Linked wallets
            case ApiManager.ASYNC_GET_LINKED_WALLETS:
                try {
                    JSONObject jsonObject = new JSONObject(responseString);
                    Meta meta = new Gson().fromJson(jsonObject.getJSONObject("meta").toString(), Meta.class);
                    if (meta != null && !meta.isError()) {
                        // The linked_accounts array is stored as a JSON string; on an error reply
                        // or a parse failure the stored value is left as it was.
                        AppSettings.setValue(ActivityPaymentInfo.this, "PREF_LINKED_WALLETS", jsonObject.getJSONArray("linked_accounts").toString());
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
        }

    }

    @Override
    public void setEventForViews() {
        relative_saved_cards.setOnClickListener(this);
        relative_link_wallet.setOnClickListener(this);
        relative_phonepe.setOnClickListener(this);
        button_back.setOnClickListener(this);
        text_link_paypal.setOnClickListener(this);
    }


    @Override
    public void onWalletLinking(String walletCode, LinkWalletResponse linkWalletResponse) {
        // Hides the overlay shown by walletRequest for every outcome, including the CHANGED_MIND
        // status that returns without any further change.
        relative_progress.setVisibility(View.GONE);
        if (linkWalletResponse.getStatus().getStatusCode() == StatusEnum.CHANGED_MIND.getCode())
            return;
        // Only the PAYPAL_RT and PAYPAL_LP codes update the screen; other wallet codes are
        // ignored.
        switch (walletCode) {
            case "PAYPAL_RT":
            case "PAYPAL_LP":
                updatePaypalRtValues(linkWalletResponse);
                break;
        }
    }

    //PAYPAL LINK
    private void updatePaypalRtValues(LinkWalletResponse linkWalletResponse) {
        // On success, WALLET_LINK or WALLET_FETCH_BALANCE shows the unlink label, and
        // WALLET_UNLINK shows the message and hides the PayPal row. On failure, link or unlink
        // shows the message, and WALLET_FETCH_BALANCE hides the row.
        if (linkWalletResponse.getStatus().getStatusCode() == StatusEnum.SUCCESS_CODE.getCode()) {
            switch (walletRequestType) {
                case WALLET_LINK:
                case WALLET_FETCH_BALANCE:
                    //Paypal linked: show the UNLINK button.
                    text_link_paypal.setText(getString(R.string.button_unlink));
                    text_link_paypal.setTextColor(ContextCompat.getColor(this, R.color.button_unlink_color));
                    break;
                case WALLET_UNLINK:
                    LogUtils.debug(TAG, linkWalletResponse.getStatus().getMessage());
                    Util.intentCreateToast(this, toast, linkWalletResponse.getStatus().getMessage(), Toast.LENGTH_LONG);
                    relative_paypal_cards.setVisibility(View.GONE);
                    break;
            }
        } else {
            switch (walletRequestType) {
                case WALLET_UNLINK:
                case WALLET_LINK:
                    Util.intentCreateToast(this, toast, linkWalletResponse.getStatus().getMessage(), Toast.LENGTH_LONG);
                    break;
                case WALLET_FETCH_BALANCE:
                    relative_paypal_cards.setVisibility(View.GONE);
                    break;
            }
        }
    }

    private void walletRequest(String walletCode, LinkFragment.WALLET_REQUEST walletRequestType) {
        // The overlay stays up until onWalletLinking hides it.
        relative_progress.setVisibility(View.VISIBLE);
        this.walletRequestType = walletRequestType;

        Bundle bundle = new Bundle();
        bundle.putString("wallet_code", walletCode);
        // The request type is passed as its enum name string.
        bundle.putString("wallet_request", walletRequestType.name());
        bundle.putString("sessionId", ApplicationVariables.API_TOKEN);
        // The PaymentRequest is placed in the shared PaymentViewModel before the fragment is
        // committed; it needs currentPaymentMethod to have been set by an earlier
        // isPaymentOptionPresent call.
        createViewModelData();
        Fragment fragment = new LinkFragment();
        fragment.setArguments(bundle);
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        // Added without a container view, so the fragment takes no layout slot on this screen and
        // is known by the tag LinkFragment.
        fragmentTransaction.add(fragment, "LinkFragment");
        fragmentTransaction.commit();
    }


    private void createViewModelData() {
        // Builds a request that carries the customer, address, outlet and the selected option;
        // cart, amounts, ids and order fields are left null, empty or false, and the unipay flag
        // is derived from the current option.
        PaymentRequest paymentRequest = PaymentRequest.builder()
                .setContext(ActivityPaymentInfo.this)
                .setAuthToken(authToken)
                .setCustomer(Util.getCustomer(this))
                .setAddress(AddressUtil.getAddress())
                .setOutlet(Util.getSavedOutlet(ActivityPaymentInfo.this))
                .setPaymentOption(currentPaymentOption)
                .setPaymentMethodName(currentPaymentMethod.getName())
                .setPaymentMethodCode(currentPaymentMethod.getCode())
                .setCart(null)
                .setPayableAmount("")
                .setCashOrderId("")
                .setCurrencyReedemed(false)
                .setSourceId("")
                .setCouponCode("")
                .setOrderTime("")
                .setOutletServiceType("")
                .setRemarks("")
                .setPreOrder(false)
                .setBrand("mealfulwraps")
                .setUnipayFlow(PaymentMethodUtils.followUnipayPaymentFlow(currentPaymentOption))
                .build();
        paymentViewModel.setPaymentRequest(paymentRequest);
    }

    private synchronized boolean isPaymentOptionPresent(String code) {
        // Scans the methods in list order and each method's options in turn; the first option
        // whose code matches, ignoring case, wins, and it and its method become the current pair.
        // With no match the current pair keeps its earlier values and false is returned.
        for (PaymentMethod paymentMethod : this.paymentMethods) {
            for (PaymentOption paymentOption : paymentMethod.getPayment_options()) {
                if (paymentOption.getCode().equalsIgnoreCase(code)) {
                    this.currentPaymentOption = paymentOption;
                    this.currentPaymentMethod = paymentMethod;
                    return true;
                }
            }
        }
        return false;
    }

    private void setUpToolBar() {
        toolbar = Util.genericView(this, R.id.toolBar);
        setSupportActionBar(toolbar);
        // getSupportActionBar returns the toolbar that was just set, so it is not null here.
        getSupportActionBar().setElevation(8);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }
}
