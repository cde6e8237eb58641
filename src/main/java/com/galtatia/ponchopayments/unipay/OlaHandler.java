/*
 * Handles a wallet payment in one of two flows picked by paymentRequest.isUnipayFlow(). In the
 * older flow, placeOrder sends the bill request, and a reply with code 2800 is kept both as raw
 * bill text and as a parsed OlaSignedBill; buildRedirectIntent packs the bill and phone into a
 * page url launched with request code 1002. In the unipay flow, an initiate request goes out with
 * code 3500, and any non-2800 reply passes through onUnipayResult; a successful model opens a
 * PaymentHelper web view with request code 5002. Both flows report errors through the base
 * onError, and handleResponseError picks the code and message for unipay failures.
 */
package com.galtatia.ponchopayments.unipay;

import android.content.Context;
import android.content.Intent;
import android.util.Base64;

import androidx.fragment.app.Fragment;

import com.google.gson.Gson;
import com.galtatia.models.meta.Meta;
import com.galtatia.models.payment.OlaSignedBill;
import com.galtatia.networkwrapper.OkHttpTask;
import com.galtatia.ponchopayments.GeneralizedWebViewActivity;
import com.galtatia.ponchopayments.PaymentApi;
import com.galtatia.ponchopayments.PaymentMetaException;
import com.galtatia.ponchopayments.UnipayModels.UnipayResponseModel;
import com.galtatia.ponchopayments.models.PaymentRequest;
import com.galtatia.ponchopayments.paymentInterface.PaymentCallback;
import com.galtatia.ponchopayments.utils.PaymentConstants;
import com.galtatia.ponchopayments.utils.PaymentHelper;
import com.galtatia.ponchopayments.utils.PaymentParam;
import com.galtatia.ponchopayments.utils.StatusEnum;

import java.net.URLEncoder;
import java.util.HashMap;

import org.json.JSONException;

public class OlaHandler extends BaseBillFetcher{


    /**
     * Parsed from the same reply as billData; buildRedirectIntent takes only its return url.
     */
    private OlaSignedBill olaBill;
    private Fragment fragment;
    private PaymentRequest paymentRequest;
    private Context context;
    /**
     * Raw bill text from extractBill, Base64-encoded into the page url.
     */
    private String billData;
    private String paymentMode;

    private void handleUnipayModel(UnipayResponseModel unipayModel)
    {
        // Only the success flag is checked here; the model's data is handed to PaymentHelper
        // without a url check.
        if (unipayModel.getSuccess() != null && unipayModel.getSuccess()) {
            Intent intent = PaymentHelper.createWebViewIntent(context, unipayModel, paymentRequest,paymentMode);
            launchForResult(intent, fragment, 5002);

        } else {
            handleResponseError(unipayModel,unipayModel.getMeta());
        }
    }

    @Override
    public void handleResponseError(UnipayResponseModel unipayModel,Meta meta) {
        int code ;
        String msg ;
        if(unipayModel == null && meta == null) {
            code = StatusEnum.PARSING_ERROR_CODE.getCode();
            msg = context.getString(StatusEnum.PARSING_ERROR_CODE.getResourceId(), paymentRequest.getPaymentOption().getLabel());
        }else {
            code = meta == null ? StatusEnum.GENERIC_ERROR_CODE.getCode() : meta.getCode();
            if(meta == null) {
                if( unipayModel.getMessage() != null &&  !unipayModel.getMessage().isEmpty() )
                    msg = unipayModel.getMessage();
                else
                    msg = context.getString(StatusEnum.GENERIC_ERROR_CODE.getResourceId());
            }else {
                if( meta.getMessage() != null &&  !meta.getMessage().isEmpty() ) {
                    msg = meta.getMessage();
                }else {
                    msg = context.getString(StatusEnum.GENERIC_ERROR_CODE.getResourceId());
                }
            }
        }
        super.onError( code, msg);
    }

    @Override
    public void startWalletPayment(PaymentCallback invoker, Fragment context,Context c, PaymentRequest paymentRequest) {
        // The fields are set before init and the flow call because both flows and every error path
        // read them.
        this.fragment = context;
        this.context = c;
        this.paymentRequest = paymentRequest;
        init(paymentRequest,null,invoker,c);
        if (!paymentRequest.isUnipayFlow())
            this.placeOrder();
        else
            this.startUnipayPayment();
    }

    public void onUnipayResult(String dataurl, int code) {
        UnipayResponseModel unipayResponseModel =  parseResponse(dataurl);
        // A null parse ends here with no callback; only code 3500 then reaches handleUnipayModel.
        if(unipayResponseModel == null)
            return;
        switch (code) {
            case 3500:
                handleUnipayModel(unipayResponseModel);
                break;

        }
    }

    @Override
    public void noAvailableInternetConnection(String dataURL, int code) {
        super.onError(StatusEnum.INTERNET_ERROR_CODE.getCode(),context.getString(StatusEnum.INTERNET_ERROR_CODE.getResourceId()));
    }

    @Override
    public void onTaskComplete(final OkHttpTask task, final String result, final int code, String data) {
        // Code 2800 marks the older bill reply; every other code is treated as a unipay reply.
        if (code != 2800)
            onUnipayResult(result, code);
        else {
            try {
                // The raw text is kept so that buildRedirectIntent encodes what extractBill
                // returned rather than re-serializing olaBill.
                billData = extractBill(result);
                olaBill = parseBillAs(OlaSignedBill.class,result);

                //redirect with webview
                launchForResult(buildRedirectIntent(),fragment,1002);

            } catch (JSONException ex) {
                /*Parsing error*/
                super.onError(StatusEnum.PARSING_ERROR_CODE.getCode(),context.getString(StatusEnum.PARSING_ERROR_CODE.getResourceId(), paymentRequest.getPaymentOption().getLabel()));
            } catch (PaymentMetaException ex) {

                super.onError(  ex.getMeta() == null ? StatusEnum.GENERIC_ERROR_CODE.getCode() : ex.getMeta().getCode(), ex.getMeta() == null ? context.getString(StatusEnum.GENERIC_ERROR_CODE.getResourceId()) : ex.getMeta().getMessage());

            }
        }
    }
    /**
     * Builds the intent that opens the Ola Money page for the signed bill in a Generalized Web View Activity.
     * @return an intent carrying the Ola Money url and return url.
     */
    public Intent buildRedirectIntent() {
        // Base64.NO_WRAP pads the output without line breaks, and the result is URL-encoded, so the bill "{}" becomes
        // "e30%3D". The single-argument URLEncoder.encode uses the platform default charset.
        StringBuffer stringBuffer = new StringBuffer(PaymentConstants.ENDPOINT_OLA_PRODUCTION+"olamoney/webview/index.html")
                .append("?bill="+ URLEncoder.encode(Base64.encodeToString(billData.getBytes(),Base64.NO_WRAP)))
                .append("&phone="+ URLEncoder.encode(paymentRequest.getCustomer().getPhone_no()));

        // POST_DATA is empty, so the bill reaches the page only through the query string of the
        // redirect url.
        HashMap map = new HashMap();
        map.put(PaymentParam.REDIRECT_URL,stringBuffer.toString());
        map.put(PaymentParam.FAILURE_URL,"");
        map.put(PaymentParam.SUCCESS_URL,"");
        map.put(PaymentParam.POST_DATA,"");
        map.put(PaymentParam.RETURN_URL,olaBill.getReturnUrl());
        map.put(PaymentParam.DIV_ID,"ola_response");
        Intent launchWebIntent = new Intent(context,GeneralizedWebViewActivity.class);
        launchWebIntent.putExtra("web_values",new Gson().toJson(map));
        return  launchWebIntent;
    }

    public void placeOrder() {
        // Unlike the other bill calls shown, this one also sends the coupon code.
        PaymentApi.createOlaBill(this,paymentRequest.getAuthToken(),paymentRequest.getAddress(),paymentRequest.isCurrencyReedemed(),paymentRequest.getCouponCode(),paymentRequest.getOrderTime(),paymentRequest.getCashOrderId() ,paymentRequest.getOutletServiceType(),String.valueOf(paymentRequest.getPaymentOption().getId()),context);

    }
    public void  startUnipayPayment() {
        paymentMode = "redirection";
        // The 3500 code sent here is the one onUnipayResult matches; no meta map is sent, unlike
        // the wallet handler that sends TXN_AMOUNT.
        PaymentApi.sendPreparedEncodedRequest(context,this,paymentRequest.getAuthToken(),3500,paymentMode, "initiate_payment",null );
    }
}
