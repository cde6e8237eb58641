/*
 * Runs Unipay wallet linking and payment over request codes 3700 (unlink), 3701 (check_linking)
 * and 3702 (initiate_payment). Both entry points store the context, fragment and request, then
 * call init. onTaskComplete passes every result to handleResponse, which parses it and switches on
 * the code. A 3701 result is routed by fragment type: a link screen gets the linked status, and an
 * eligible payment screen sends 3702. A successful 3702 opens a web view for result 5003.
 */
package com.galtatia.ponchopayments.wallet;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.galtatia.networkwrapper.OkHttpTask;
import com.galtatia.ponchopayments.LinkFragment;
import com.galtatia.ponchopayments.PaymentApi;
import com.galtatia.ponchopayments.PaymentFragment;
import com.galtatia.ponchopayments.UnipayModels.UnipayResponseModel;
import com.galtatia.ponchopayments.models.LinkWalletResponse;
import com.galtatia.ponchopayments.models.PaymentRequest;
import com.galtatia.ponchopayments.models.Status;
import com.galtatia.ponchopayments.paymentInterface.LinkWalletCallback;
import com.galtatia.ponchopayments.paymentInterface.PaymentCallback;
import com.galtatia.ponchopayments.utils.PaymentHelper;
import com.galtatia.ponchopayments.utils.StatusEnum;

public class UnipayWalletHandler extends BaseLinkWalletHandler {
    private Context context;
    private Fragment fragment;
    private PaymentRequest paymentRequest;
    /**
     * Set to "redirection" just before the 3702 request, and read when that response builds the
     * web view intent.
     */
    private String paymentMode;

    private void handlePaymentResponse(UnipayResponseModel responseModel) {
        // A null eligibility flag is treated like false and reported as an error with the flag
        // true.
        if (responseModel.getEligible() != null && responseModel.getEligible()) {
            paymentMode = "redirection";
            PaymentApi.sendPreparedUnsignedRequest(context, this,
                    paymentRequest.getAuthToken(), 3702,
                    paymentMode, "initiate_payment",
                    null);
        } else {
            handleResponseErrorWithFlag(responseModel, responseModel.getMeta(), true);
        }
    }

    private void handleLinkResponse(UnipayResponseModel unipayResponseModel) {
        LinkWalletResponse linkWalletResponse;
        // A null linked flag means the response cannot be read as link status, so it goes to the
        // error path.
        if (unipayResponseModel.getLinked() != null) {
            if (unipayResponseModel.getLinked()) {
                Status status = new Status(StatusEnum.SUCCESS_CODE.getCode(), unipayResponseModel.getMessage() != null && !unipayResponseModel.getMessage().isEmpty() ?
                        unipayResponseModel.getMessage() : context.getString(StatusEnum.SUCCESS_CODE.getResourceId()));
                // Linked gives an empty value and false; not linked gives ACCOUNT_NOT_LINKED with
                // "-999" and true.
                linkWalletResponse = new LinkWalletResponse(status, "", false);
            } else {
                Status status = new Status(StatusEnum.ACCOUNT_NOT_LINKED.getCode(), unipayResponseModel.getMessage() != null && !unipayResponseModel.getMessage().isEmpty() ?
                        unipayResponseModel.getMessage() : context.getString(StatusEnum.ACCOUNT_NOT_LINKED.getResourceId()));

                linkWalletResponse = new LinkWalletResponse(status, "-999", true);
            }
            notifyWalletLinking(linkWalletResponse);
        } else {
            handleResponseErrorWithFlag(unipayResponseModel, unipayResponseModel.getMeta(), true);
        }
    }

    private void handleFragmentResponse(UnipayResponseModel unipayResponseModel) {
        // Fragments of any other type ignore the check_linking result.
        if (fragment instanceof LinkFragment) {
            handleLinkResponse(unipayResponseModel);
        } else if (fragment instanceof PaymentFragment) {
            handlePaymentResponse(unipayResponseModel);
        }
    }

    private void handleRedirectSuccess(UnipayResponseModel unipayResponseModel) {
        if (unipayResponseModel.getSuccess() != null && unipayResponseModel.getSuccess()) {
            // The intent is built from the response, the request and the stored paymentMode, then
            // launched with request code 5003.
            Intent intent = PaymentHelper.createWebViewIntent(context, unipayResponseModel, paymentRequest, paymentMode);
            launchForResult(intent, fragment, 5003);
        } else {
            handleResponseErrorWithFlag(unipayResponseModel, unipayResponseModel.getMeta(),
                    true);
        }
    }

    private void handleWalletSuccessResponse(UnipayResponseModel responseModel) {
        LinkWalletResponse linkWalletResponse;
        // A null success flag raises the error with the flag false, unlike the other handlers
        // here, which pass true.
        if (responseModel.getSuccess() != null) {
            if (responseModel.getSuccess()) {
                Status status = new Status(StatusEnum.SUCCESS_CODE.getCode(), responseModel.getMessage());
                // A successful unlink is reported as "-999" and true, the same shape that
                // handleLinkResponse uses for an unlinked wallet.
                linkWalletResponse = new LinkWalletResponse(status, "-999", true);
            } else {
                Status status = new Status(StatusEnum.GENERIC_ERROR_CODE.getCode(), responseModel.getMessage());
                linkWalletResponse = new LinkWalletResponse(status, "", false);
            }
            notifyWalletLinking(linkWalletResponse);
        } else {
            handleResponseErrorWithFlag(responseModel, responseModel.getMeta(), false);
        }
    }

    @Override
    public void launchLinkWallet(Context context, LinkWalletCallback linkWalletCallback, String value, Fragment parentFragment, PaymentRequest request) {
        this.context = context;
        this.fragment = parentFragment;
        this.paymentRequest = request;
        init(request, linkWalletCallback, null, context);
        // Request names are matched without regard to case; unknown names send nothing.
        if (value.equalsIgnoreCase(LinkFragment.WALLET_REQUEST.WALLET_LINK.name())) {
            linkAccount();
        } else if (value.equalsIgnoreCase(LinkFragment.WALLET_REQUEST.WALLET_UNLINK.name())) {
            unlinkAccount();
        } else if (value.equalsIgnoreCase(LinkFragment.WALLET_REQUEST.WALLET_FETCH_BALANCE.name())) {
            fetchBalance();
        }
    }

    @Override
    public void startWalletPayment(PaymentCallback paymentCallback, Fragment paymentFragment, Context context, PaymentRequest request) {
        this.fragment = paymentFragment;
        this.context = context;
        this.paymentRequest = request;
        init(request, null, paymentCallback, context);
        // A request outside the Unipay flow calls the onInvalidPaymentOption hook first, then
        // reports INVALID_PAYMENT_OPTION_CODE.
        if (!this.paymentRequest.isUnipayFlow()) {
            onInvalidPaymentOption();
            onError(StatusEnum.INVALID_PAYMENT_OPTION_CODE.getCode(), this.context.getString(StatusEnum.INVALID_PAYMENT_OPTION_CODE.getResourceId()));
        } else {
            // A payment starts with a link check; its 3701 response reaches handlePaymentResponse
            // because the fragment is a PaymentFragment.
            retryLinkingCheck();
        }
    }

    @Override
    public void linkAccount() {
    }

    @Override
    public void unlinkAccount() {
        PaymentApi.sendPreparedSignedRequest(context, this,
                paymentRequest.getAuthToken(), 3700,
                "s2s", "unlink",
                null);
    }

    @Override
    public void fetchBalance() {
        // Balance fetching sends the same check_linking call (3701) as retryLinkingCheck, so a
        // link screen receives the linked status as its result.
        PaymentApi.sendSignedRequest(context, this,
                paymentRequest.getAuthToken(), 3701,
                "s2s", "check_linking",
                null);
    }

    @Override
    public void onTaskComplete(OkHttpTask task, String value, int requestCode, String apiEndPoint) {
        handleResponse(value, requestCode);
    }

    @Override
    public void noAvailableInternetConnection(String apiEndPoint, int requestCode) {
        onError(StatusEnum.INTERNET_ERROR_CODE.getCode(), context.getString(StatusEnum.INTERNET_ERROR_CODE.getResourceId()));
    }

    public void onInvalidPaymentOption() {

    }

    public void handleResponse(String response, int requestCode) {
        // Responses that parse to null are dropped with no callback.
        UnipayResponseModel unipayResponseModel = parseResponse(response);
        if (unipayResponseModel != null) {
            // 3700: unlink, 3701: link check, 3702: initiate payment
            switch (requestCode) {
                case 3700:
                    handleWalletSuccessResponse(unipayResponseModel);
                    break;
                case 3701:
                    handleFragmentResponse(unipayResponseModel);
                    break;
                case 3702:
                    handleRedirectSuccess(unipayResponseModel);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Repeats the 3701 check_linking request; the response is again routed by fragment type.
     */
    public void retryLinkingCheck() {
        PaymentApi.sendSignedRequest(context, this,
                paymentRequest.getAuthToken(), 3701,
                "s2s", "check_linking",
                null);
    }
}
