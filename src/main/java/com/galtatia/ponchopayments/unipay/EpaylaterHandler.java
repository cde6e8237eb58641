/*
 * Runs a bill-then-web-page payment. startWalletPayment stores the fragment, context and request,
 * initialises the base fetcher and calls placeOrder, which sends the bill request with a Location
 * built from the address. A reply with code 2600 in onTaskComplete is parsed into epaylaterBill,
 * and buildRedirectIntent turns that bill into a web view intent launched with request code 1000.
 * handleWebResult then reads the page's JSON reply from the returned intent and reports success or
 * an error through the base class callbacks.
 */
package com.galtatia.ponchopayments.unipay;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.google.gson.Gson;
import com.galtatia.models.payment.epaylater.EpaylaterBill;
import com.galtatia.models.payment.epaylater.EpaylaterResponse;
import com.galtatia.models.payment.epaylater.Location;
import com.galtatia.networkwrapper.OkHttpTask;
import com.galtatia.ponchopayments.GeneralizedWebViewActivity;
import com.galtatia.ponchopayments.PaymentApi;
import com.galtatia.ponchopayments.PaymentMetaException;
import com.galtatia.ponchopayments.models.PaymentRequest;
import com.galtatia.ponchopayments.paymentInterface.PaymentCallback;
import com.galtatia.ponchopayments.utils.PaymentParam;
import com.galtatia.ponchopayments.utils.StatusEnum;
import com.galtatia.ponchopayments.utils.TagLogger;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;

import org.json.JSONException;

public class EpaylaterHandler extends BaseBillFetcher {


    /**
     * Null until onTaskComplete parses a 2600 reply, and buildRedirectIntent reads every post
     * value from it.
     */
    private EpaylaterBill epaylaterBill;
    private Fragment fragment;
    private PaymentRequest paymentRequest;
    private Context context;


    /**
     * Success needs a non-null meta that is not an error, and then either a data status of
     * "SUCCESS" in any letter case or a meta code of 422; it passes on the merchant transaction
     * id. A status such as "FAILED" with a clean meta reports the payment-failed code and the data
     * message with each "%20" made a space, so "Card%20declined" reads "Card declined". An error
     * meta reports its own code and message, and a null meta reports the generic code and string.
     */
    public void handleWebResult(Intent data) {
        EpaylaterResponse epaylaterResponse ;
        epaylaterResponse = parseEpaylaterResponse(data.getStringExtra("web_payment_response"));
        if(epaylaterResponse == null)
        {
            onError(StatusEnum.GENERIC_ERROR_CODE.getCode(),context.getString(StatusEnum.GENERIC_ERROR_CODE.getResourceId()));
            return ;
        }
        if( epaylaterResponse.getMeta() != null && !epaylaterResponse.getMeta().isError()) {
            if (epaylaterResponse.getData().getStatus().equalsIgnoreCase("SUCCESS") || epaylaterResponse.getMeta().getCode() == 422)
                notifySuccess( epaylaterResponse.getData().getMerchantTxnId());
            else
                onError( StatusEnum.PAYMENT_FAILED_CODE.getCode(),epaylaterResponse.getData().getMsg().replaceAll("%20"," "));
        }else
            onError(  epaylaterResponse.getMeta() == null ? StatusEnum.GENERIC_ERROR_CODE.getCode() : epaylaterResponse.getMeta().getCode(), epaylaterResponse.getMeta() == null ? context.getString(StatusEnum.GENERIC_ERROR_CODE.getResourceId()) : epaylaterResponse.getMeta().getMessage());
    }

    @Override
    public void startWalletPayment(PaymentCallback invoker, Fragment context,Context c, PaymentRequest paymentRequest) {
        // The fields are stored before placeOrder because it and every error path read
        // paymentRequest and context.
        this.fragment = context;
        this.paymentRequest = paymentRequest;
        this.context = c;
        init(paymentRequest,null,invoker,c);
        this.placeOrder();
    }
    /**
     * Keeps only the text from the first "{" to the last "}" inclusive, so "resp={"a":1};" gives
     * "{"a":1}", and maps it with Gson. Any exception, such as a null input or a missing brace, is
     * printed and yields null, which handleWebResult reports as a generic error.
     */
    private EpaylaterResponse parseEpaylaterResponse(String json)
    {
        EpaylaterResponse epaylaterResponse = null;
        try
        {   TagLogger.logDebug("Epaylater response : ", json);
            String data = json.substring(json.indexOf("{"), json
                    .lastIndexOf("}") + 1);
            TagLogger.logDebug("Epaylater response : ", data);
            epaylaterResponse = new Gson().fromJson(data , EpaylaterResponse.class);
        }catch (Exception ex)
        {
            ex.printStackTrace();
        }
        return epaylaterResponse;
    }
    @Override
    public void noAvailableInternetConnection(String dataURL, int code) {
        onError(StatusEnum.INTERNET_ERROR_CODE.getCode(),context.getString(StatusEnum.INTERNET_ERROR_CODE.getResourceId()));
    }

    @Override
    public void onTaskComplete(final OkHttpTask task, final String result, final int code, String data) {
        // Only code 2600 is acted on; any other code is ignored here.
        switch (code) {
            case 2600:
                try {

                    epaylaterBill = parseBillAs(EpaylaterBill.class,result);
                    //redirect with webview
                    launchForResult(buildRedirectIntent(),fragment,1000);

                } catch (JSONException ex) {
                    /*Parsing error*/
                    onError(StatusEnum.PARSING_ERROR_CODE.getCode(),context.getString(StatusEnum.PARSING_ERROR_CODE.getResourceId(), paymentRequest.getPaymentOption().getLabel()));
                } catch (PaymentMetaException ex) {

                    // Uses the server's code and message when the exception carries a meta, else
                    // the generic code and string.
                    onError(  ex.getMeta() == null ? StatusEnum.GENERIC_ERROR_CODE.getCode() : ex.getMeta().getCode(), ex.getMeta() == null ? context.getString(StatusEnum.GENERIC_ERROR_CODE.getResourceId()) : ex.getMeta().getMessage());

                }catch (UnsupportedEncodingException e){
                    /*Parsing error*/
                    onError(StatusEnum.PARSING_ERROR_CODE.getCode(),(context.getString(StatusEnum.PARSING_ERROR_CODE.getResourceId(), paymentRequest.getPaymentOption().getLabel())));

                }
                break;
        }
    }

    /**
     * Builds the intent that opens the Epaylater payment page in a Generalized Web View Activity.
     * @return an intent carrying the Epaylater post data and urls.
     */
    public Intent buildRedirectIntent() throws UnsupportedEncodingException {
        // The raw map is serialized to JSON and passed as the "web_values" extra for the web view
        // activity.
        HashMap map = new HashMap();
        // Each form value is URL-encoded as UTF-8, so a checksum "a+b=" is sent as "a%2Bb%3D"; the
        // field names stay fixed.
        String postData = "encdata=" + URLEncoder.encode(epaylaterBill.getEncData(),"UTF-8") + "&checksum=" + URLEncoder.encode(epaylaterBill.getChecksum(),"UTF-8") + "&mcode=" + URLEncoder.encode(epaylaterBill.getmCode(),"UTF-8");
        map.put(PaymentParam.REDIRECT_URL,epaylaterBill.getEpaylater_url());
        // Success and failure urls stay empty, so the redirect and return urls are the only ones
        // taken from the bill.
        map.put(PaymentParam.FAILURE_URL,"");
        map.put(PaymentParam.SUCCESS_URL,"");
        map.put(PaymentParam.POST_DATA,postData);
        map.put(PaymentParam.RETURN_URL,epaylaterBill.getRedirectUrl());
        map.put(PaymentParam.DIV_ID,"epaylater_response");
        Intent launchWebIntent = new Intent(context,GeneralizedWebViewActivity.class);
        launchWebIntent.putExtra("web_values",new Gson().toJson(map));
        return  launchWebIntent;
    }

    public void placeOrder() {

        // The string is built from the address. For example, lat "12.9" and lon "77.6" give
        // "12.9,77.6". It stays empty when there is no address or a coordinate is missing.
        String latLon = "";
        if(paymentRequest.getAddress() !=null && paymentRequest.getAddress().getLat() != null && paymentRequest.getAddress().getLon() != null)
            latLon = paymentRequest.getAddress().getLat()+ "," + paymentRequest.getAddress().getLon();
        Location location = new Location();


        // use the address coordinates, else the lat,lon string, else a placeholder value
        String lat = "-1.1234";
        String lon = "-1.1234";
        // latLon is filled only when both coordinates exist, so a missing lat also leaves latLon
        // empty and the placeholder stays. An address with lat "12.9" and no lon gives lat "12.9"
        // and lon "-1.1234".
        if(paymentRequest.getAddress() == null || paymentRequest.getAddress().getLat() == null) {
            if(!latLon.isEmpty() && latLon.contains(",")) {
                lat = latLon.split(",")[0];
            }
        }else{
            lat = paymentRequest.getAddress().getLat();
        }

        if(paymentRequest.getAddress() == null || paymentRequest.getAddress().getLon() == null) {
            if (!latLon.isEmpty() && latLon.contains(",")) {
                lon = latLon.split(",")[1];
            }
        }else{
            lon = paymentRequest.getAddress().getLon();
        }

        location.setLatitude(lat);
        location.setLongitude(lon);

        // Passes this handler to the request, and its onTaskComplete acts on the 2600 reply.
        PaymentApi.createEpaylaterBill(this,paymentRequest.getAuthToken(),paymentRequest.getAddress(),paymentRequest.isCurrencyReedemed(),paymentRequest.getOrderTime(),paymentRequest.getCashOrderId() ,paymentRequest.getOutletServiceType(),location,String.valueOf(paymentRequest.getPaymentOption().getId()),context);
    }
}
