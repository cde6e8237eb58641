/*
 * Runs a Credpay payment and checks the account's linking status, routing each server reply by the
 * request code it was sent with. startWalletPayment leads to initiatePayment, which sends an
 * unsigned "initiate_payment" request with code 5900. launchLinkWallet with the fetch-balance type
 * leads to fetchBalance, which sends a signed "check_linking" request with code 5901. Both replies
 * reach handleUnipayResponse through onTaskComplete. For 5900, it opens a deep link, a web view or
 * a confirmation popup, and those activities report back to the stored fragment under codes 5012
 * to 5014. For 5901, it reports the linking result. The entry methods set context, fragment and
 * paymentRequest, while merchantOrderId comes from a successful payment reply.
 */
package com.galtatia.ponchopayments.wallet;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import androidx.fragment.app.Fragment;

import com.galtatia.networkwrapper.OkHttpTask;
import com.galtatia.ponchopayments.LinkFragment;
import com.galtatia.ponchopayments.PaymentApi;
import com.galtatia.ponchopayments.PaymentFragment;
import com.galtatia.ponchopayments.UnipayModels.UnipayResponseModel;
import com.galtatia.ponchopayments.activity.AxisPopupActivity;
import com.galtatia.ponchopayments.activity.AxisUpiActivtiy;
import com.galtatia.ponchopayments.dialogs.PaymentStatusDialog;
import com.galtatia.ponchopayments.models.LinkWalletResponse;
import com.galtatia.ponchopayments.models.PaymentRequest;
import com.galtatia.ponchopayments.models.Status;
import com.galtatia.ponchopayments.paymentInterface.LinkWalletCallback;
import com.galtatia.ponchopayments.paymentInterface.LinkWalletFlow;
import com.galtatia.ponchopayments.paymentInterface.PaymentCallback;
import com.galtatia.ponchopayments.utils.CommonUtils;
import com.galtatia.ponchopayments.utils.PaymentConstants;
import com.galtatia.ponchopayments.utils.PaymentHelper;
import com.galtatia.ponchopayments.utils.StatusEnum;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CredpayPaymentHandler extends BaseWalletFragmentHandler implements PaymentStatusDialog.ResultListener, LinkWalletFlow {

    private Fragment fragment;
    private PaymentRequest paymentRequest;
    private Context context;
    /**
     * Assigned only in handleLinkResult's success branch, so popups and status dialogs opened
     * before that get null.
     */
    private String merchantOrderId;

    private void launchPopup(UnipayResponseModel response) {
        // The reply carries no TTL for this popup (its meta holds none), so the popup's own
        // default applies.
        launchPopupWithCode(response, null);
    }

    private void launchPopupWithCode(UnipayResponseModel response, Integer timeToConfirmTtl) {
        Intent intentAxis = new Intent(context, AxisPopupActivity.class);
        intentAxis.putExtra(AxisUpiActivtiy.EXTRA_MERCHANT_ORDER_ID, merchantOrderId);
        intentAxis.putExtra(AxisUpiActivtiy.EXTRA_TTL, timeToConfirmTtl);
        intentAxis.putExtra("payment_option_id","Credpay");
        // Request code 5014 identifies the popup's result when it returns to the fragment.
        fragment.startActivityForResult(intentAxis, 5014);
    }

    //launch client's deep link
    private void launchDeepLink(UnipayResponseModel response, String deepLink) {
        Uri deepLinkUri = Uri.parse(deepLink);
        // Restricts resolution to the Credpay package, so no other app can receive the deep link.
        String[] whitelistedPackages = new String[]{PaymentConstants.CREDPAY_PACKAGE};
        List<ResolveInfo> whitelistedApps = CommonUtils.getWhitelistedApps(context,whitelistedPackages,deepLinkUri);
        ResolveInfo[] whitelistedArray = whitelistedApps.toArray(new ResolveInfo[whitelistedApps.size()]);
        try {
            Intent deepLinkIntent = new Intent(Intent.ACTION_VIEW, deepLinkUri);
            // Opens the target activity as its own document task.
            deepLinkIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
            // Uses the first whitelisted match. When none resolves, the array is empty, indexing
            // it throws, and the catch below falls back to the popup.
            deepLinkIntent.setComponent(new ComponentName(whitelistedArray[0].activityInfo.packageName, whitelistedArray[0].activityInfo.name));
            fragment.startActivityForResult(deepLinkIntent, 5013);
        } catch (Exception e) {
            launchPopup(response);
            e.printStackTrace();
        }
    }

    /**
     * Always reports a success status with linking set to true. The promo text is included only
     * when the reply is eligible and carries data.
     */
    private void sendLinkSuccess(UnipayResponseModel response) {
        Status status = new Status(StatusEnum.SUCCESS_CODE.getCode(), context.getString(StatusEnum.SUCCESS_CODE.getResourceId()));
        String promo = null;
        if(response.getEligible()) {
            if(response.getData() != null)
                promo = response.getData().getOffer_subtext();
        }
        notifyWalletLinking(new LinkWalletResponse(status, null, true,promo));
    }

    private void handleLinkResult(UnipayResponseModel response) {
        // A null success flag counts as failure.
        boolean success = Boolean.TRUE.equals(response.getSuccess());
        if (success && response.getData() != null) {
            String deepLink = response.getData().getLink();
            String redirectUrl = response.getData().getUrl();
            Integer timeToConfirmTtl = response.getData().getTtl();
            merchantOrderId = response.getMerchant_order_id();

            // Preference order is deep link, then redirect URL, then popup with the data TTL, then
            // popup with the default TTL.
            if (deepLink != null && !deepLink.isEmpty()) {
                launchDeepLink(response, deepLink);
            } else if (redirectUrl != null && !redirectUrl.isEmpty()) {
                redirectToUrl(response);
            } else if (timeToConfirmTtl != null && response.getMerchant_order_id() != null && !response.getMerchant_order_id().isEmpty()) {
                launchPopupWithCode(response, timeToConfirmTtl);
            } else {
                launchPopup(response);
            }
        } else {
            // A failed reply or one without data still opens the popup with no TTL, leaving
            // merchantOrderId unchanged.
            launchPopup(response);
        }
    }

    private void redirectToUrl(UnipayResponseModel response) {
        // Request code 5012 identifies the web view's result.
        Intent intentAxis = PaymentHelper.createWebViewIntent(context, response, paymentRequest, "redirection");
        fragment.startActivityForResult(intentAxis, 5012);
    }

    /**
     * Returns false when the package manager throws NameNotFoundException for the name.
     */
    private boolean isPackageInstalled(String packagename) {
        boolean found;
        try {
            context.getPackageManager().getPackageInfo(packagename, 0);
            found = true;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            found = false;
        }
        return found;
    }

    @Override
    public void launchLinkWallet(Context context, LinkWalletCallback googlePayGatewayWallet, String requestType, Fragment baseFragmentForWallet, PaymentRequest paymentRequest) {
        this.context = context;
        this.linkWalletCallback = googlePayGatewayWallet;
        this.fragment = baseFragmentForWallet;
        this.paymentRequest = paymentRequest;
        init(paymentRequest, googlePayGatewayWallet, null, context);
        // Any other request type only stores the state and sends nothing.
        if (requestType.equalsIgnoreCase(LinkFragment.WALLET_REQUEST.WALLET_FETCH_BALANCE.name()))
            fetchBalance();
    }

    public void startLinkingTask(Intent intent) {
        // Opens a status dialog for the stored merchantOrderId with this handler as its listener.
        // The intent argument is not read.
        new PaymentStatusDialog(new WeakReference<Context>(context), merchantOrderId, this, 180, PaymentStatusDialog.GatewayType.CREDPAY, "", paymentRequest);
    }

    @Override
    public void startWalletPayment(PaymentCallback paymentFragment, Fragment fragment, Context context, PaymentRequest paymentRequest) {
        this.fragment = fragment;
        this.paymentRequest = paymentRequest;
        this.context = context;
        init(paymentRequest, null, paymentFragment, context);
        initiatePayment();
    }

    @Override
    public void onFinished(Boolean paymentSuccess) {
    }

    @Override
    public void onPaymentComplete(String response) {
        // Wraps the raw response under a fixed key and forwards it. The cast requires the stored
        // fragment to be a PaymentFragment.
        Intent intent = new Intent();
        intent.putExtra("UNIPAY_RESPONSE_FORWARDED", response);
        ((PaymentFragment) fragment).onPaymentConfirmation(intent, "UNIPAY_RESPONSE_FORWARDED");
    }

    public void handleUnipayResponse(String result, int resultCode) {
        UnipayResponseModel unipayResponse = parseResponse(result);
        // A reply that fails to parse becomes a generic error and is not routed by code.
        if (unipayResponse == null) {
            onStatusError(StatusEnum.GENERIC_ERROR_CODE);
            return;
        }
        // Matches the codes sent by initiatePayment (5900) and fetchBalance (5901). Any other code
        // opens the popup.
        switch (resultCode) {
            case 5900:
                handleLinkResult(unipayResponse);
                break;
            case 5901:
                sendLinkSuccess(unipayResponse);
                break;
            default:
                launchPopup(unipayResponse);
                break;
        }
    }

    @Override
    public void unlinkAccount() {
    }


    @Override
    public void fetchBalance() {
        boolean appPresent = isPackageInstalled(PaymentConstants.CREDPAY_PACKAGE);

        Map<String, Object> params = new HashMap<>();
        params.put("app_present", appPresent);
        params.put("device", "mobile");
        params.put("os", "android");
        params.put("channel", "app");
        // The cash order id is sent only when it is present and non-empty.
        if (paymentRequest.getCashOrderId() != null && !paymentRequest.getCashOrderId().isEmpty()) {
            params.put("cash_order_id", paymentRequest.getCashOrderId());
        }
        PaymentApi.sendSignedRequest(context, this, paymentRequest.getAuthToken(), 5901, "s2s", "check_linking", params);
    }


    @Override
    public void linkAccount() {
    }

    @Override
    public void noAvailableInternetConnection(String tag, int reqCode) {
        onStatusError(StatusEnum.INTERNET_ERROR_CODE);
    }

    @Override
    public void onTaskComplete(OkHttpTask task, String result, int resultCode, String tag) {
        // Every reply goes to the same router whatever its tag, so the result code alone decides
        // the handling.
        handleUnipayResponse(result, resultCode);
    }

    public void initiatePayment() {
        boolean appPresent = isPackageInstalled(PaymentConstants.CREDPAY_PACKAGE);
        Map<String, Object> params = new HashMap<>();
        // Requires the request to carry a customer, because its phone number is read without a
        // null check.
        params.put("client_phone_number", paymentRequest.getCustomer().getPhone_no());
        params.put("app_present", appPresent);
        params.put("device", "mobile");
        params.put("os", "android");
        params.put("channel", "app");
        params.put("remark", "NA");
        PaymentApi.sendPreparedUnsignedRequest(context, this, paymentRequest.getAuthToken(), 5900, "redirection", "initiate_payment", params);
    }


}
