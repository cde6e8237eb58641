/*
 * Launches a wallet payment through the Citrus SDK's UI. startWalletPayment stores the context and
 * request, gets the Citrus client, and runs the inherited init with the payment callback. It then
 * calls startCitrusFlow, which writes the bill generator and return URLs into static
 * CitrusFlowManager fields, configures the manager with the client's credentials, and starts its
 * shopping flow. Of the network-listener callbacks, only the no-connection case does anything: it
 * reports an internet error through the inherited onError.
 */
package com.galtatia.ponchopayments.gateways;

import android.content.Context;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.belretia.sdk.CitrusClient;
import com.belretia.sdk.Environment;
import com.fenrorio.sdkui.ui.utils.CitrusFlowManager;
import com.galtatia.networkwrapper.OkHttpTask;
import com.galtatia.ponchopayments.R;
import com.galtatia.ponchopayments.models.PaymentRequest;
import com.galtatia.ponchopayments.paymentInterface.PaymentCallback;
import com.galtatia.ponchopayments.utils.PaymentConstants;
import com.galtatia.ponchopayments.utils.StatusEnum;

public class CitrusWalletFlow extends PaymentFlowBase{



    private CitrusClient citrusClient;

    private PaymentRequest paymentRequest;
    private Context context;

    public  CitrusWalletFlow(){

    }

    /**
     * Initializes the Citrus client and starts the Citrus wallet shopping flow.
     */
    @Override
    public void startWalletPayment(PaymentCallback callback, Fragment fragment, Context context, PaymentRequest paymentRequest) {

        this.context = context;
        this.paymentRequest = paymentRequest;

        citrusClient = CitrusClient.getInstance(context);
        init(paymentRequest, null, callback, context);

        startCitrusFlow();
    }

    /**
     * Builds the bill generator URL from the request. For example, token "t", address id 5,
     * service code "D", redemption on and order time "T" append
     * "?sessionId=t&addressId=5&outlet_service_type=D&channel=app&remark=&paymentMode=wallet&currencyRedeem=true&order_time=T"
     * to the endpoint. An address id of zero or less leaves out addressId.
     */
    void startCitrusFlow() {

        String isRedeem = "false";
        if(paymentRequest.isCurrencyReedemed()){
            isRedeem = "true";
        }
        String addressQueryParam = "";
        if(paymentRequest.getAddress().getId()>0){
            addressQueryParam += "&addressId="+paymentRequest.getAddress().getId();
        }
        addressQueryParam += "&outlet_service_type="+paymentRequest.getAddress().getOutletServiceCode();
        String citrusBillUrl = PaymentConstants.ENDPOINT_GET_BILL_GENERATOR+"?sessionId="+paymentRequest.getAuthToken()+addressQueryParam+"&channel=app&remark=&paymentMode=wallet&currencyRedeem="+isRedeem+"&order_time="+paymentRequest.getOrderTime();

        // These are static fields on CitrusFlowManager, so they stay set after this flow returns.
        // billGenerator must be set before initCitrusConfig, which is passed its value.
        CitrusFlowManager.billGenerator = citrusBillUrl;

        String citrusRedirectUri;

        citrusRedirectUri = PaymentConstants.getBaseURL()+"citrus";

        CitrusFlowManager.returnURL = citrusRedirectUri ;


        Environment citrusEnv = Environment.SANDBOX;


        String citrusCashRedirectUri = "https://payments-redirect.example/redirectUrlLoadCash.php";

        CitrusFlowManager.initCitrusConfig(citrusClient.getSignupId(),
                citrusClient.getSignupSecret(),
                citrusClient.getSigninId(),
                citrusClient.getSigninSecret(),
                ContextCompat.getColor(context, R.color.app_title_text),
                context,
                citrusEnv,
                citrusClient.getVanity(),
                CitrusFlowManager.billGenerator,
                citrusCashRedirectUri);
        // Starts the SDK's shopping flow with the customer's email, phone and payable amount, once
        // the configuration above is in place.
        CitrusFlowManager.startShoppingFlow(context,
                paymentRequest.getCustomer().getEmail(),
                paymentRequest.getCustomer().getPhone_no(),
                paymentRequest.getPayableAmount(),
                true);
    }

    @Override
    public void onTaskComplete(OkHttpTask task, String response, int responseCode,String requestType) {

    }

    @Override
    public void noAvailableInternetConnection(String msg, int code) {
        // Uses the context stored by startWalletPayment, so that call must have happened first.
        onError(StatusEnum.INTERNET_ERROR_CODE.getCode(), context.getString(StatusEnum.INTERNET_ERROR_CODE.getResourceId()));
    }

}
