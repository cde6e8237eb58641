/*
 * Pays through a wallet web page in one of two flows chosen by paymentRequest.isUnipayFlow(). In
 * the older flow, placeOrder sends the order, a reply with code 2700 is parsed into
 * mobikwikResponse, and buildRedirectIntent form-encodes its fields into a web view intent
 * launched with request code 1001. In the unipay flow, startUnipayPayment sends code 4200, any
 * non-2700 reply goes to onUnipayResult, and a successful model with a url opens a PaymentHelper
 * web view with request code 5010. handleWebResult maps the page's status code to success or an
 * error.
 */
package com.galtatia.ponchopayments.unipay;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.google.gson.Gson;
import com.galtatia.models.payment.MobikwikPaymentResponse;
import com.galtatia.models.payment.MobikwikResponse;
import com.galtatia.networkwrapper.OkHttpTask;
import com.galtatia.ponchopayments.GeneralizedWebViewActivity;
import com.galtatia.ponchopayments.PaymentApi;
import com.galtatia.ponchopayments.PaymentMetaException;
import com.galtatia.ponchopayments.UnipayModels.UnipayResponseModel;
import com.galtatia.ponchopayments.models.PaymentRequest;
import com.galtatia.ponchopayments.paymentInterface.PaymentCallback;
import com.galtatia.ponchopayments.utils.PaymentHelper;
import com.galtatia.ponchopayments.utils.PaymentParam;
import com.galtatia.ponchopayments.utils.StatusEnum;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;

public class MobikwikHandler extends BaseBillFetcher {

    /**
     * Holds the parsed order reply of the older flow; buildRedirectIntent reads every post field
     * from it.
     */
    private MobikwikResponse mobikwikResponse;
    private Fragment fragment;
    private Context context;
    private PaymentRequest paymentRequest;
    /**
     * Set in startUnipayPayment and read later when handleUnipayModel builds the web view intent.
     */
    private String paymentMode;


    /**
     * The web view opens only when success is true and data carries a non-empty url. Anything
     * else, including a null success flag, goes to handleResponseError with the model's meta.
     */
    private void handleUnipayModel(UnipayResponseModel unipayResponseModel)
    {
        if (unipayResponseModel.getSuccess() != null  && unipayResponseModel.getSuccess() && unipayResponseModel.getData() != null  && unipayResponseModel.getData().getUrl() != null && !unipayResponseModel.getData().getUrl().isEmpty()) {
            Intent intent = PaymentHelper.createWebViewIntent(context, unipayResponseModel, paymentRequest,paymentMode);
            launchForResult(intent, fragment, 5010);
        } else {
            handleResponseError(unipayResponseModel,unipayResponseModel.getMeta());
        }
    }
    /**
     * Status "0" succeeds with the order id, and "1" or "155" reports the payment-failed code with
     * the page message. "43" reports payment failed with a localized text naming the option label.
     * Any other value is parsed as an int and used as the error code, so "30" reports code 30.
     */
    public void handleWebResult(Intent data) {
        MobikwikPaymentResponse mobikwikResponse = null;
        // Gson returns null for a null extra, which the next check turns into a generic error.
        mobikwikResponse = new Gson().fromJson(data.getStringExtra("web_payment_response"),MobikwikPaymentResponse.class);
        if(mobikwikResponse == null)
        {
            onError(StatusEnum.GENERIC_ERROR_CODE.getCode(), context.getString(StatusEnum.GENERIC_ERROR_CODE.getResourceId()));
            return;
        }
        if(mobikwikResponse.getStatuscode().equalsIgnoreCase("0"))
            notifySuccess(mobikwikResponse.getOrderid());
        else if(mobikwikResponse.getStatuscode().equalsIgnoreCase("1") || mobikwikResponse.getStatuscode().equalsIgnoreCase("155"))
            onError(StatusEnum.PAYMENT_FAILED_CODE.getCode(),mobikwikResponse.getStatusmessage());
        else if(!mobikwikResponse.getStatuscode().equalsIgnoreCase("43"))
            onError(Integer.parseInt(mobikwikResponse.getStatuscode()),mobikwikResponse.getStatusmessage());
        else
            onError(StatusEnum.PAYMENT_FAILED_CODE.getCode(),context.getString(StatusEnum.PAYMENT_FAILED_CODE.getResourceId(), paymentRequest.getPaymentOption().getLabel()));
    }

    @Override
    public void startWalletPayment(PaymentCallback invoker, Fragment context, Context context1, PaymentRequest paymentRequest) {
        // The fields are set before init and the flow call because both flows and every error path
        // read them.
        this.fragment = context;
        this.context = context1;
        this.paymentRequest = paymentRequest;
        init(paymentRequest,null,invoker,context1);
        if (!paymentRequest.isUnipayFlow())
            this.placeOrder();
        else
            this.startUnipayPayment();
    }


    public void onUnipayResult(String dataurl, int code) {
        // A null parse ends here with no callback; only code 4200 then reaches handleUnipayModel.
        UnipayResponseModel unipayResponseModel =  parseResponse(dataurl);
        if(unipayResponseModel == null)
            return;
        switch (code) {
            case 4200:
                handleUnipayModel(unipayResponseModel);
                break;

        }
    }
    @Override
    public void noAvailableInternetConnection(String dataURL, int code){
        onError(StatusEnum.INTERNET_ERROR_CODE.getCode(),context.getString(StatusEnum.INTERNET_ERROR_CODE.getResourceId()));

    }

    @Override
    public void onTaskComplete(final OkHttpTask task, final String result, final int code, String data) {
        // Code 2700 marks the older order reply; every other code, 4200 included, goes to
        // onUnipayResult.
        if (code != 2700)
            onUnipayResult(result, code);
        else {
            try {
                mobikwikResponse = parseBillAs(MobikwikResponse.class,result);

                launchForResult(buildRedirectIntent(),fragment,1001);

            } catch (JSONException ex) {
                /*Parsing error*/
                onError(StatusEnum.PARSING_ERROR_CODE.getCode(),context.getString(StatusEnum.PARSING_ERROR_CODE.getResourceId(), paymentRequest.getPaymentOption().getLabel()));
            } catch (PaymentMetaException ex) {

                // Uses the server's code and message when the exception carries a meta, else the
                // generic code and string.
                onError(  ex.getMeta() == null ? StatusEnum.GENERIC_ERROR_CODE.getCode() : ex.getMeta().getCode(), ex.getMeta() == null ? context.getString(StatusEnum.GENERIC_ERROR_CODE.getResourceId()) : ex.getMeta().getMessage());

            }
        }
    }

    /**
     * Builds the intent that opens the Mobikwik wallet page in a Generalized Web View Activity.
     * @return an intent carrying the Mobikwik post data and urls.
     */
    public Intent buildRedirectIntent() {
        HashMap map = new HashMap();
        String postData ="amount=" + encodeFormValue(mobikwikResponse.getAmount())+"&cell="+encodeFormValue(mobikwikResponse.getCell())+
                "&email="+encodeFormValue(mobikwikResponse.getEmail())+"&orderid="+encodeFormValue(mobikwikResponse.getOrderid())+"&mid="+
                encodeFormValue(mobikwikResponse.getMid())+"&redirecturl="+encodeFormValue(mobikwikResponse.getRedirecturl())+
                "&merchantname="+"ExampleMerchant"+"&checksum="+encodeFormValue(mobikwikResponse.getChecksum());
        map.put(PaymentParam.REDIRECT_URL,"https://walletapi.sellerix.com/wallet");
        // Success, failure and return urls all take the reply's redirect url.
        map.put(PaymentParam.FAILURE_URL,mobikwikResponse.getRedirecturl());
        map.put(PaymentParam.SUCCESS_URL,mobikwikResponse.getRedirecturl());
        map.put(PaymentParam.POST_DATA,postData);
        map.put(PaymentParam.RETURN_URL,mobikwikResponse.getRedirecturl());
        map.put(PaymentParam.DIV_ID,"mobikwik_response");
        Intent launchWebIntent = new Intent(context,GeneralizedWebViewActivity.class);
        launchWebIntent.putExtra("web_values",new Gson().toJson(map));
        return  launchWebIntent;

    }

    /**
     * String.valueOf turns a null field into the text "null" before encoding. UTF-8 is a charset
     * every Java platform must support, so the catch falls back to the raw text.
     */
    private static String encodeFormValue(Object value) {
        try {
            return URLEncoder.encode(String.valueOf(value), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return String.valueOf(value);
        }
    }

    public void placeOrder() {
        // Unlike the other create calls shown, the auth token comes after the payment option id
        // here.
        PaymentApi.createMobikwikOrder(this,paymentRequest.getAddress(),paymentRequest.isCurrencyReedemed(),paymentRequest.getOrderTime(),paymentRequest.getCashOrderId() ,paymentRequest.getOutletServiceType(), String.valueOf(paymentRequest.getPaymentOption().getId()),paymentRequest.getAuthToken(),context);

    }

    public void  startUnipayPayment() {
        // Stored before sending so that handleUnipayModel passes the same mode to PaymentHelper
        // when the reply arrives.
        paymentMode = "redirection";

        Map<String, Object> meta_info = new HashMap<>();
        // The payable amount goes as TXN_AMOUNT, and the 4200 code sent here is the one
        // onUnipayResult matches.
        meta_info.put("TXN_AMOUNT", paymentRequest.getPayableAmount());
        PaymentApi.sendPreparedEncodedRequest(context,this,paymentRequest.getAuthToken(),4200,paymentMode, "initiate_payment",meta_info );

    }
}
