/*
 * Runs Simpl pay-later payments and account linking in two modes, chosen by
 * request.isUnipayFlow(). Outside Unipay, a bill from the server is approved and authorized
 * through the Simpl SDK and then the order is updated; server replies reach onTaskComplete, where
 * code 3100 carries the bill and 3101 the transaction result. In Unipay mode a WorkManager job
 * collects device parameters, then a signed linking check (4700) leads, on the payment screen, to
 * a debit (4702) or to linking (4701). Linking opens a web view whose result returns through
 * handleActivityResult with request code 5011, followed by the debit. The fragment, request,
 * context, bill, flow type and device parameters are fields shared across these asynchronous
 * steps.
 */
package com.galtatia.ponchopayments.gateways;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.work.BackoffPolicy;
import androidx.work.Data;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import androidx.work.WorkRequest;

import com.google.gson.Gson;
import com.galtatia.models.customer.Address;
import com.galtatia.models.meta.Meta;
import com.galtatia.models.payment.SimplBill;
import com.galtatia.models.payment.SimplResponse;
import com.galtatia.networkwrapper.OkHttpTask;
import com.galtatia.ponchopayments.GeneralizedWebViewActivity;
import com.galtatia.ponchopayments.LinkFragment;
import com.galtatia.ponchopayments.PaymentApi;
import com.galtatia.ponchopayments.PaymentFragment;
import com.galtatia.ponchopayments.UnipayModels.UnipayResponseModel;
import com.galtatia.ponchopayments.b.PayLaterHandler;
import com.galtatia.ponchopayments.models.LinkWalletResponse;
import com.galtatia.ponchopayments.models.PaymentRequest;
import com.galtatia.ponchopayments.models.Status;
import com.galtatia.ponchopayments.paymentInterface.LinkWalletCallback;
import com.galtatia.ponchopayments.paymentInterface.LinkWalletFlow;
import com.galtatia.ponchopayments.paymentInterface.PaymentCallback;
import com.galtatia.ponchopayments.utils.PaymentConstants;
import com.galtatia.ponchopayments.utils.SimplDeviceParameters;
import com.galtatia.ponchopayments.utils.StatusEnum;
import com.galtatia.ponchopayments.utils.TagLogger;
import com.simpl.android.sdk.Simpl;
import com.simpl.android.sdk.SimplAuthorizeTransactionListener;
import com.simpl.android.sdk.SimplTransactionAuthorization;
import com.simpl.android.sdk.SimplUser;
import com.simpl.android.sdk.SimplUserApprovalListenerV2;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

public class SimplWalletFlow extends PaymentFlowBase implements SimplUserApprovalListenerV2, LinkWalletFlow {

    /**
     * Serves as the lifecycle owner for the WorkManager observer and launches the web view
     * activity, so it must be set before either step runs.
     */
    private Fragment fragment;

    /**
     * These shadow the inherited callback fields of the same name; handleActivityResult copies
     * them into the inherited ones when those are null.
     */
    private PaymentCallback paymentCallback;
    private LinkWalletCallback linkWalletCallback;

    private Context context;
    private PaymentRequest request;

    /**
     * Bill parsed from the 3100 reply. onSuccess authorizes this field, not the argument given to
     * submitSimplApproval.
     */
    private SimplBill bill;
    /**
     * Last path segment of the default web view callback URLs; linkAccount and
     * handleActivityResult set it to "redirection".
     */
    private String flowType;

    /**
     * Filled by collectDeviceParams from the worker output under the keys DEVICE_IP,
     * DEVICE_MANUFACTURER and DEVICE_MODEL. While it is null, linking and the linking check report
     * a parsing error.
     */
    private Map<String, String> deviceParams = null;

    public  SimplWalletFlow(){

    }

    void startPaymentFlow() {
        startPaymentRequest();
    }

    /**
     * Resumes the flow after the web view returns. The fields are rebuilt from payLaterHandler
     * because debitWallet and the error paths need its context and request.
     */
    public void handleActivityResult(int requestCode, Intent data, PayLaterHandler payLaterHandler) {
        context = payLaterHandler.getContext();

        // Stops with a generic error and a literal message; the other fields are left as they
        // were.
        if(context==null){
            onError(StatusEnum.GENERIC_ERROR_CODE.getCode(),"Something Went Wrong");
            return;
        }

        fragment = payLaterHandler.getFragment();
        request = payLaterHandler.getRequest();
        paymentCallback = payLaterHandler.getPaymentCallback();
        linkWalletCallback = payLaterHandler.getCallback();
        flowType = "redirection";

        // The inherited callbacks are filled only while still null, so ones already set by init
        // keep priority.
        if(super.paymentCallback==null){
            super.paymentCallback = paymentCallback;
        }



        if(super.linkWalletCallback==null){
            super.linkWalletCallback = linkWalletCallback;
        }

        // Only 5011, the code startWebPayment uses, is handled; any other request code is a
        // generic error.
        switch (requestCode){

            case 5011:
                handleWebResponse(data,"web_payment_response");
                break;
            default:
                onStatusError(StatusEnum.GENERIC_ERROR_CODE);
                break;
        }
    }

    @Override
    public void launchLinkWallet(Context context, LinkWalletCallback callback, String requestType, Fragment fragment, PaymentRequest paymentRequest) {
        this.context = context;
        this.linkWalletCallback = callback;
        this.fragment = fragment;
        this.request = paymentRequest;

        init(paymentRequest,callback,null,context);

        // Link runs linkAccount, unlink runs unlinkAccount (which always refuses), and fetch balance runs
        // fetchBalance. Any other request type does nothing.
        if(requestType.equalsIgnoreCase(LinkFragment.WALLET_REQUEST.WALLET_LINK.name())){
            linkAccount();
        }
        else if(requestType.equalsIgnoreCase(LinkFragment.WALLET_REQUEST.WALLET_UNLINK.name())){
            unlinkAccount();
        }
        else if(requestType.equalsIgnoreCase(LinkFragment.WALLET_REQUEST.WALLET_FETCH_BALANCE.name())){
            fetchBalance();
        }
    }


    /**
     * Reads the web view result stored under key. A missing or empty value counts as the account
     * not being linked. A success flag of true goes on to the debit request and false goes to
     * handleResponseError. An unparsable or flagless result is a parsing error.
     */
    public void handleWebResponse(final Intent data, String key){

        String resp = data.getStringExtra(key);

        if((resp==null) || resp.isEmpty()){
            onStatusError(StatusEnum.ACCOUNT_NOT_LINKED);
            return;
        }

        UnipayResponseModel responseModel = parseResponse(resp);

        if(responseModel!=null && responseModel.getSuccess()!=null ){
            if(responseModel.getSuccess()){
                debitWallet();
            }
            else{
                handleResponseError(responseModel,responseModel.getMeta());
            }
        }
        else{
            onStatusError(StatusEnum.PARSING_ERROR_CODE);
        }
    }



    /*****************************************Simpl Approval APIs **********************************************/

    private void checkSimplEligibility(){

        final String tag = TagLogger.getTag(context.getClass());

        // Checks the customer's approval with the Simpl SDK by email and phone; fetchBalance uses
        // this outside the Unipay flow.
        SimplUser user = new SimplUser(request.getCustomer().getEmail(),request.getCustomer().getPhone_no());
        Simpl.getInstance().isUserApproved(user).execute(new SimplUserApprovalListenerV2() {
            @Override
            public void onSuccess(boolean isEligibleForSimpl, String s, boolean b) {
                TagLogger.logVerbose(tag,"is user eligible : "+isEligibleForSimpl);
                // Stores the result in a static flag on PaymentConstants, which is shared outside
                // this instance.
                PaymentConstants.IS_SIMPL_ELIGIBLE = isEligibleForSimpl;
                // Either outcome is reported through notifyWalletLinking with the success code;
                // only the message differs between eligible and not eligible.
                Status status = new Status(StatusEnum.SUCCESS_CODE.getCode(),isEligibleForSimpl?context.getString(StatusEnum.ACCOUNT_ELIGIBLE.getResourceId()):context.getString(StatusEnum.ACCOUNT_NOT_ELIGIBLE.getResourceId()));
                LinkWalletResponse response = new LinkWalletResponse(status);
                notifyWalletLinking(response);
            }

            @Override
            public void onError(Throwable throwable) {
                TagLogger.logVerbose(tag,"Not eligible : exception");
                // An SDK error clears the shared eligibility flag and is reported as a generic
                // error.
                PaymentConstants.IS_SIMPL_ELIGIBLE = false;
                onStatusError(StatusEnum.GENERIC_ERROR_CODE);
            }
        });
    }

    /**
     * Sends the device details as a signed request with code 4700, which handleTaskResult routes
     * to handleEligibilityResponse.
     */
    private void checkLinkingStatus(){
        if(deviceParams==null){
            onStatusError(StatusEnum.PARSING_ERROR_CODE);
            return;
        }
        Map<String,Object> payload = new HashMap<>();
        // Worker output keys are upper case; the server payload uses lower-case snake-case names.
        payload.put("device_manufacturer",deviceParams.get("DEVICE_MANUFACTURER"));
        payload.put("device_model",deviceParams.get("DEVICE_MODEL"));
        payload.put("device_ip",deviceParams.get("DEVICE_IP"));
        PaymentApi.sendSignedRequest(context,this,request.getAuthToken(), 4700,"s2s","check_linking",payload);
    }

    /**
     * Unsigned debit request with code 4702 and no payload; handleTaskResult routes that code to
     * handleOrderResponse.
     */
    private void debitWallet(){
        PaymentApi.sendUnsignedRequest(context,this,request.getAuthToken(), 4702,"s2s","debit",null);
    }

    /**
     * Does the same as startUnipayFlow: both only start the device parameter worker.
     */
    private void startDeviceParamsFetch(){
        collectDeviceParams();
    }

    /*****************************************Wallet Payment APIs **********************************************/

    @Override
    public void startWalletPayment(PaymentCallback callback, Fragment fragment, Context context, PaymentRequest paymentRequest) {
        // Stores the callback and screen state used by the later asynchronous steps before
        // choosing a mode.
        this.paymentCallback = callback;
        this.fragment = fragment;
        this.context = context;
        this.request = paymentRequest;

        init(paymentRequest,null,callback,context);

        // Non-Unipay requests fetch a bill first; Unipay requests start with device parameter
        // collection.
        if(!paymentRequest.isUnipayFlow()) {
            startPaymentFlow();
        }
        else {
            startUnipayFlow();
        }
    }

    public void submitSimplApproval(SimplBill bill){

        SimplUser user = new SimplUser(request.getCustomer().getEmail(),request.getCustomer().getPhone_no());
        try {
            // This instance is the listener, so the answer arrives in onSuccess or
            // onError(Throwable) below. Location is sent as "lat,lon"; for example, 12.97 and
            // 77.59 give "12.97,77.59".
            Simpl.getInstance().isUserApproved(user)
                    .addParam("user_location", request.getAddress().getLat()+","+request.getAddress().getLon())
                    .addParam("order_id", bill.getMerchantTxnId())
                    .addParam("transaction_amount_in_paise", bill.getAmount_in_paise())
                    .addParam("member_since", bill.getMember_since())
                    .execute(this);
        }
        catch (Exception e){
            e.printStackTrace();
            // Any exception while building or starting the request, such as one from a null
            // address or bill field, is reported as a parsing error.
            onError(StatusEnum.PARSING_ERROR_CODE.getCode(),context.getString(StatusEnum.PARSING_ERROR_CODE.getResourceId()));
        }
    }

    @Override
    public void onSuccess(boolean isApproved, String approvalMessage, boolean isFirstTransaction) {
        // Approval leads to authorization of the stored bill; refusal reports code 1000 with a
        // fixed message.
        if(isApproved){
            authorizeSimplTransaction(bill);
        }
        else{
            onError(1000,"Sorry! You are not eligible to pay by Simpl");
        }
    }

    @Override
    public void onError(Throwable throwable) {
        // Handles a Simpl SDK failure during approval by mapping it to a generic error with the
        // localized message.
        onError(StatusEnum.GENERIC_ERROR_CODE.getCode(),context.getString(StatusEnum.GENERIC_ERROR_CODE.getResourceId()));
    }

    public void authorizeSimplTransaction(SimplBill bill){

        // The paise amount must be a whole-number string; for example, "24950" stands for 249.50
        // rupees.
        Simpl.getInstance().authorizeTransaction(context,Long.parseLong(bill.getAmount_in_paise()))
                .addParam("order_id",bill.getMerchantTxnId())
                .addParam("user_location", request.getAddress().getLat()+","+request.getAddress().getLon())
                .execute(new SimplAuthorizeTransactionListener() {
                    @Override
                    public void onSuccess(SimplTransactionAuthorization simplTransactionAuthorization) {
                        completeTransaction(simplTransactionAuthorization,bill);
                    }

                    @Override
                    public void onError(Throwable error) {
                        // An authorization error is reported as a payment cancellation.
                        // SimplWalletFlow.this is needed because the anonymous listener has its
                        // own onError.
                        SimplWalletFlow.this.onError(StatusEnum.PAYMENT_CANCEL_CODE.getCode(),context.getString(StatusEnum.PAYMENT_CANCEL_CODE.getResourceId()));
                    }
                });
    }

    public void completeTransaction(SimplTransactionAuthorization simplTransactionAuthorization, SimplBill bill){
        // Sends the SDK authorization together with the bill to the server to update the order.
        PaymentApi.updateSimplOrder(this,simplTransactionAuthorization,bill,request.getAuthToken(),context);
    }


    @Override
    public void onTaskComplete(OkHttpTask task, String response, int responseCode,String requestType) {

        // Codes 3100 and 3101 carry JSON for the non-Unipay bill and transaction; every other code
        // is treated as a Unipay task code.
        switch (responseCode){
            case 3100:
                handleBillResponse(response);
                break;
            case 3101:
                handleTransactionResponse(response);
                break;
            default:
                handleTaskResult(response,responseCode);
                break;
        }
    }

    @Override
    public void noAvailableInternetConnection(String msg, int code) {
        onError(StatusEnum.INTERNET_ERROR_CODE.getCode(),context.getString(StatusEnum.INTERNET_ERROR_CODE.getResourceId()));
    }

    public void handleTaskResult(String response, int taskCode){

        // A null parse result makes this method return without dispatching.
        UnipayResponseModel responseModel = parseResponse(response);

        if(responseModel == null){
            return;
        }


        // These are the codes passed to PaymentApi: 4700 is the linking check, 4701 initiates
        // linking and 4702 debits; other codes are ignored.
        switch (taskCode){
            case 4700:
                handleEligibilityResponse(responseModel);
                break;
            case 4701:
                handleRedirectResponse(responseModel);
                break;
            case 4702:
                handleOrderResponse(responseModel);
                break;
            default:
                break;
        }
    }

    private void handleBillResponse(String response){
        try {
            // getJSONObject throws JSONException when meta or bill is missing, and the catch turns
            // that into a parsing error.
            JSONObject object = new JSONObject(response);
            Meta meta = new Gson().fromJson(object.getJSONObject("meta").toString(), Meta.class);
            if(meta!=null && !meta.isError()){
                // The bill is stored so onSuccess can authorize it later.
                bill = new Gson().fromJson(object.getJSONObject("bill").toString(), SimplBill.class);
                submitSimplApproval(bill);
            }
            else{
                // Uses the server's code and message when meta exists; a null meta falls back to
                // the generic error.
                onError(meta==null?StatusEnum.GENERIC_ERROR_CODE.getCode():meta.getCode(),
                        meta==null?context.getString(StatusEnum.GENERIC_ERROR_CODE.getResourceId()):meta.getMessage());
            }
        }
        catch (JSONException e){
            e.printStackTrace();
            // The parsing message is formatted with the payment option's label.
            onError(StatusEnum.PARSING_ERROR_CODE.getCode(),context.getString(StatusEnum.PARSING_ERROR_CODE.getResourceId(), request.getPaymentOption().getLabel()));
        }
    }

    private void handleTransactionResponse(String response){
        try {
            JSONObject object = new JSONObject(response);
            Meta meta = new Gson().fromJson(object.getJSONObject("meta").toString(), Meta.class);
            // data is read before meta is checked, so a reply without data is a parsing error even
            // when meta reports an error.
            SimplResponse simplResponse = new Gson().fromJson(object.getJSONObject("data").toString(), SimplResponse.class);
            if(meta!=null && !meta.isError()){
                // Status is compared case-insensitively. SUCCESS notifies with the merchant
                // transaction id, FAILED reports a payment failure with the status text, and any
                // other value reports meta's code and status.
                if(simplResponse.getStatus().equalsIgnoreCase("SUCCESS")){
                    notifySuccess(simplResponse.getMerchantTxnId());
                }
                else if(simplResponse.getStatus().equalsIgnoreCase("FAILED")){
                    onError(StatusEnum.PAYMENT_FAILED_CODE.getCode(),simplResponse.getStatus());
                }
                else{
                    onError(meta.getCode(),meta.getStatus());
                }
            }
            else{
                onError(meta==null?StatusEnum.GENERIC_ERROR_CODE.getCode():meta.getCode(),
                        meta==null?context.getString(StatusEnum.GENERIC_ERROR_CODE.getResourceId()):meta.getMessage());
            }
        }
        catch (JSONException e){
            e.printStackTrace();
            onError(StatusEnum.PARSING_ERROR_CODE.getCode(),context.getString(StatusEnum.PARSING_ERROR_CODE.getResourceId()));
        }
    }

    private void handleEligibilityResponse(UnipayResponseModel response){

        // Both flags must be present; if either is null, a generic error is reported.
        if(response.getLinked()==null || response.getEligible()==null){
            onStatusError(StatusEnum.GENERIC_ERROR_CODE);
            return;
        }

        PaymentConstants.IS_SIMPL_ELIGIBLE = response.getEligible();

        // An ineligible user gets the server message when it is non-empty, otherwise the localized
        // not-eligible text.
        if(!response.getEligible()){
            onError(StatusEnum.ACCOUNT_NOT_ELIGIBLE.getCode(), response.getMessage()!=null && !response.getMessage().isEmpty()?response.getMessage():context.getString(StatusEnum.ACCOUNT_NOT_ELIGIBLE.getResourceId()));
            return;
        }


        // On the payment screen a linked account is debited directly and an unlinked one starts
        // linking; on the link screen only the eligibility result is reported.
        if(fragment instanceof PaymentFragment){
            if(response.getLinked()){
                debitWallet();
            }
            else {
                linkAccount();
            }
        }
        else if(fragment instanceof LinkFragment){
            Status status = new Status(StatusEnum.SUCCESS_CODE.getCode(),response.getMessage()!=null && !response.getMessage().isEmpty()?response.getMessage():context.getString(StatusEnum.ACCOUNT_ELIGIBLE.getResourceId()));
            LinkWalletResponse response1 = new LinkWalletResponse(status);
            notifyWalletLinking(response1);
        }
    }

    private void handleRedirectResponse(UnipayResponseModel responseModel){

        // A success flag of true with a non-empty URL opens the web view, and false goes to
        // handleResponseError. A missing flag or URL falls through to the generic error.
        if(responseModel.getSuccess()!=null){
            if(!responseModel.getSuccess()){
                handleResponseError(responseModel,responseModel.getMeta());
                return;
            }
            if(responseModel.getData()!=null && responseModel.getData().getUrl()!=null && !responseModel.getData().getUrl().isEmpty()){
                startWebPayment(responseModel);
                return;
            }
        }
        onStatusError(StatusEnum.GENERIC_ERROR_CODE);
    }



    private void handleOrderResponse(UnipayResponseModel responseModel){

        // A null success flag does nothing here; success without a merchant order id is a generic
        // error.
        if(responseModel.getSuccess()!=null) {
            if (responseModel.getSuccess()) {
                if (responseModel.getMerchant_order_id()!= null) {
                    notifySuccess(responseModel.getMerchant_order_id());
                } else {
                    onStatusError(StatusEnum.GENERIC_ERROR_CODE);
                }
            }
            else{
                handleResponseError(responseModel,responseModel.getMeta());
            }
        }
    }

    private void startPaymentRequest(){

        // A null address still builds the query, with empty address_id and outlet_service_type
        // values.
        Address address = request.getAddress();
        // Example: token "t", address id 7, service "D", no redemption, option 3, not a pre-order
        // and an empty cash order id give
        // "?sessionId=t&address_id=7&outlet_service_type=D&remark=&currencyRedeem=false&payment_method=Simpl-wallet&channel=android&payment_option_id=3".
        String query = "?sessionId="+request.getAuthToken();

        if(address!=null && address.getId()>0){
            query +="&address_id="+address.getId();

        }
        else{
            query +="&address_id=";
        }
        query += "&outlet_service_type="+(address!=null?address.getOutletServiceCode():"");
        query += "&remark=";
        query += "&currencyRedeem="+request.isCurrencyReedemed();
        query += "&payment_method=Simpl-wallet";
        query += "&channel=android";
        query += "&payment_option_id="+request.getPaymentOption().getId();

        // order_time is sent only for pre-orders, so the example above has none.
        if(request.getIsPreOrder()) {
            query += "&order_time=" + request.getOrderTime();
        }

        String cashOrderID = request.getCashOrderId();
        // getCashOrderId must not return null; an empty id leaves the parameter out.
        if(!cashOrderID.isEmpty()){
            query += "&cash_order_id="+cashOrderID;
        }

        PaymentApi.fetchSimplBill(this,query,request.getAuthToken(),context);
    }

    // Builds the web view intent; payment and linking use different default callback URLs
    private Intent createWebViewIntent(UnipayResponseModel responseModel, boolean isPayment){

        String pathPrefix;
        String validateAction;
        String cancelAction;

        if(isPayment){
            pathPrefix = "payment";
            validateAction = "validate_payment";
            cancelAction = "cancel_payment";
        }
        else{
            pathPrefix = "payment_accounts";
            validateAction = "validate_linking";
            cancelAction = "cancel_linking";
        }

        // Example: base URL "B/", brand "x", gateway "g", linking mode and flowType "redirection"
        // give "B/payment_accounts/custom/x/g/validate_linking/redirection", and the failure URL
        // ends in cancel_linking/redirection.
        String defaultSuccessUrl = PaymentConstants.getBaseURL()+pathPrefix+"/custom/"+request.getBrand()+"/"+request.getPaymentOption().getGateway()+"/"+validateAction+"/"+flowType;
        String defaultFailureUrl = PaymentConstants.getBaseURL()+pathPrefix+"/custom/"+request.getBrand()+"/"+request.getPaymentOption().getGateway()+"/"+cancelAction+"/"+flowType;

        String failurlUrl;
        String successUrl;

        // URLs sent by the server win when non-empty; the built defaults are only fallbacks.
        if(responseModel.getData().getSuccessUrl()!=null && !responseModel.getData().getSuccessUrl().isEmpty()){
            successUrl = responseModel.getData().getSuccessUrl();
        }
        else{
            successUrl = defaultSuccessUrl;
        }

        if(responseModel.getData().getFailureUrl()!=null && !responseModel.getData().getFailureUrl().isEmpty()){
            failurlUrl = responseModel.getData().getFailureUrl();
        }
        else{
            failurlUrl = defaultFailureUrl;
        }

        // Passes the whole response model, a div id and both URLs as extras to the web view
        // activity.
        Intent paymentIntent = new Intent(context, GeneralizedWebViewActivity.class);
        paymentIntent.putExtra("UNIPAY_RESPONSE_FORWARDED",responseModel);
        paymentIntent.putExtra("div_id","callback_response");
        paymentIntent.putExtra("success_url",successUrl);
        paymentIntent.putExtra("failure_url",failurlUrl);
        return paymentIntent;
    }

    private void startWebPayment(UnipayResponseModel responseModel){

        // Uses the linking variant of the callback URLs; request code 5011 is the one
        // handleActivityResult accepts.
        Intent paymentIntent = createWebViewIntent(responseModel,false);
        fragment.startActivityForResult(paymentIntent, 5011);
    }


    /***********************************Listener Callbacks**************************************/

    @Override
    public void fetchBalance() {
        // Outside Unipay, the Simpl SDK decides eligibility. In Unipay mode the device worker runs
        // and the 4700 check answers, which on a link screen reports eligibility.
        if(!request.isUnipayFlow()) {
            checkSimplEligibility();
        }
        else{
            startDeviceParamsFetch();
        }
    }

    @Override
    public void linkAccount() {
        // Linking exists only in the Unipay flow.
        if(!request.isUnipayFlow()) {
            onStatusError(StatusEnum.UNIPAY_MISMATCH);
            return;
        }

        flowType = "redirection";

        // deviceParams must already be filled by collectDeviceParams; a direct link request before
        // that reports a parsing error.
        if(deviceParams==null){
            onStatusError(StatusEnum.PARSING_ERROR_CODE);
            return;
        }
        Map<String,Object> payload = new HashMap<>();
        payload.put("device_manufacturer",deviceParams.get("DEVICE_MANUFACTURER"));
        payload.put("device_model",deviceParams.get("DEVICE_MODEL"));
        payload.put("device_ip",deviceParams.get("DEVICE_IP"));

        // Prepared request with code 4701, whose reply handleRedirectResponse uses to open the web
        // view. flowType takes the position that the other requests fill with "s2s".
        PaymentApi.sendPreparedRequest(context,this, request.getAuthToken(), 4701, flowType,"initiate_linking",payload);
    }

    @Override
    public void unlinkAccount() {
        onError(StatusEnum.GENERIC_ERROR_CODE.getCode(),"You are not allowed to perform this action");
    }


    /*****************************************Unipay Module ********************************************************************/

    public void startUnipayFlow(){
        collectDeviceParams();
    }

    // Runs the device parameter worker and checks linking once its output is available
    private void collectDeviceParams(){

        OneTimeWorkRequest.Builder builder = new OneTimeWorkRequest.Builder(SimplDeviceParameters.class);
        // Linear backoff starts at 10 seconds between retries if the worker asks to retry.
        builder.setBackoffCriteria(BackoffPolicy.LINEAR, 10000L, TimeUnit.MILLISECONDS);
        builder.addTag("simpl_work_manager");
        WorkRequest workRequest = builder.build();
        WorkManager.getInstance(context).enqueue(workRequest);
        // The fragment is the lifecycle owner, so updates stop once the fragment is destroyed.
        WorkManager.getInstance(context).getWorkInfoByIdLiveData(workRequest.getId()).observe(fragment, new Observer<WorkInfo>() {
            @Override
            public void onChanged(WorkInfo workInfo) {
                // Only finished states matter; failed or cancelled work is a generic error.
                if(workInfo!=null && workInfo.getState().isFinished()){
                    if(workInfo.getState()!=WorkInfo.State.SUCCEEDED){
                        onStatusError(StatusEnum.GENERIC_ERROR_CODE);
                        return;
                    }
                    Data outputData = workInfo.getOutputData();
                    // An output equal to Data.EMPTY ends the flow without a linking check.
                    if(outputData==Data.EMPTY){
                        return;
                    }
                    deviceParams = new HashMap<>();
                    deviceParams.put("DEVICE_IP",outputData.getString("DEVICE_IP"));
                    deviceParams.put("DEVICE_MANUFACTURER",outputData.getString("DEVICE_MANUFACTURER"));
                    deviceParams.put("DEVICE_MODEL",outputData.getString("DEVICE_MODEL"));
                    // The next step is the linking check, which sends code 4700.
                    checkLinkingStatus();
                }
            }
        });

    }

}
