package com.galtatia.ponchopayments.wallet;

import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.WindowManager;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.galtatia.networkwrapper.OkHttpTask;
import com.galtatia.ponchopayments.LinkFragment;
import com.galtatia.ponchopayments.PaymentApi;
import com.galtatia.ponchopayments.PaymentFragment;
import com.galtatia.ponchopayments.GaltatiaClient;
import com.galtatia.ponchopayments.ProgressLoader;
import com.galtatia.ponchopayments.R;
import com.galtatia.ponchopayments.UnipayModels.UnipayResponseModel;
import com.galtatia.ponchopayments.dialogs.OtpDialog;
import com.galtatia.ponchopayments.fragments.PhonePeBottomSheetFragment;
import com.galtatia.ponchopayments.models.LinkWalletResponse;
import com.galtatia.ponchopayments.models.PaymentRequest;
import com.galtatia.ponchopayments.models.Status;
import com.galtatia.ponchopayments.paymentInterface.LinkWalletCallback;
import com.galtatia.ponchopayments.paymentInterface.PaymentCallback;
import com.galtatia.ponchopayments.utils.CommonUtils;
import com.galtatia.ponchopayments.utils.FragmentErrorNotifier;
import com.galtatia.ponchopayments.utils.PaymentConstants;
import com.galtatia.ponchopayments.utils.StatusEnum;

import java.util.HashMap;
import java.util.Map;

/**
 * Drives the PhonePe wallet flows (link, unlink, balance check, add money, debit) as server calls
 * with request codes 5100 to 5104. Every answer comes back through onTaskComplete and is routed by
 * dispatchResponse.
 */
public class PhonePeLinkHandler extends BaseLinkWalletHandler implements PhonePeBottomSheetFragment.PhonePeSheetListener {

    private Fragment fragment;
    private LinkWalletCallback walletCallback;
    private PaymentRequest paymentRequest;
    private Context context;
    /**
     * Stays -1 when PhonePe's version code cannot be read; both launch methods stop with an
     * app-not-found error in that case.
     */
    long versionCode = -1L;
    /**
     * "-999" stands for no known balance, both here and as the default when the cached balance is
     * read.
     */
    private String balance = "-999";
    private PaymentCallback errorCallback;
    private ProgressLoader progressLoader;

    private OtpDialog otpDialog;
    /**
     * However the OTP dialog is closed, an error is reported to whichever callback is set.
     */
    private void onOtpDismissed(DialogInterface dialog) {
        dialog.dismiss();
        FragmentErrorNotifier.reportError(fragment, context, paymentRequest.getPaymentOption().getCode(), walletCallback, errorCallback, false);
    }

    /**
     * A balance is recorded only when the wallet is linked and a usable balance is present;
     * otherwise the status becomes a generic error.
     */
    private void handleCheckLinkResponse(UnipayResponseModel model) {
        if (model.getLinked() && model.getData() != null && model.getData().getUsableBalance() != null) {
            statusCode = StatusEnum.SUCCESS_CODE.getCode();
            statusMessage = context.getString(StatusEnum.SUCCESS_CODE.getResourceId());
            // intValue() drops any fraction before dividing by 100, so 12345 becomes "123.45".
            balance = String.valueOf((model.getData().getUsableBalance().intValue()) / 100.0);
            CommonUtils.setValue(context, "PREF_PHONEPE_WALLET_BALANCE", balance);
            if (fragment instanceof PaymentFragment) {
                // The sheet opens only if a debit or a top-up is possible; otherwise the flow ends
                // as a failure.
                if (model.getData().getDebitPossible() || model.getData().getTopupPossible()) {
                    showBottomSheet();
                } else {
                    handleResponseError(model, model.getMeta());
                }
            }
        } else {
            statusCode = StatusEnum.GENERIC_ERROR_CODE.getCode();
            statusMessage = context.getString(StatusEnum.GENERIC_ERROR_CODE.getResourceId());
            if (fragment instanceof PaymentFragment) {
                // Before the OTP is verified, an unlinked answer starts linking again. After
                // verification, the same answer is a failure, so link and check cannot loop.
                if (!otpVerified)
                    linkAccount();
                else
                    handleResponseError(model, model.getMeta());
            }
        }
        // The link screen always gets a response here, whichever branch above ran.
        if (fragment instanceof LinkFragment) {
            Status status = new Status(statusCode, statusMessage);
            notifyWalletLinking(new LinkWalletResponse(status, balance, !model.getLinked()));
        }
    }

    /**
     * The loader is removed first so it never outlives this response, whatever the status.
     */
    private void handleRedirectResponse(UnipayResponseModel model) {
        if (progressLoader != null) {
            progressLoader.dismiss();
            progressLoader = null;
        }
        switch (model.getStatus()) {
            // The cast needs the fragment to be a PaymentFragment, or a ClassCastException is
            // thrown.
            case "SUCCESS":
            case "FAILED":
                ((PaymentFragment) fragment).unipayPaymentConfirmation(model);
                break;
            case "PENDING":
                // cancelled is set by debitWithCancel, so a pending answer then ends as a cancel
                // and PhonePe is not opened.
                if (cancelled) {
                    onStatusError(StatusEnum.PAYMENT_CANCEL_CODE);
                    return;
                } else if (model.getMerchant_order_id() == null || model.getMerchant_order_id().isEmpty() || model.getData() == null || model.getData().getLink() == null || model.getData().getLink().isEmpty()) {
                    onStatusError(StatusEnum.PARSING_ERROR_CODE);
                    return;
                }
                if (bottomSheet != null)
                    bottomSheet.dismiss();
                Uri uri = Uri.parse(model.getData().getLink());
                // Index 0 is taken without a check, so at least one PhonePe activity must resolve
                // the link.
                ResolveInfo[] whiteListedApps = CommonUtils.getWhitelistedApps(context, new String[]{PaymentConstants.PHONEPE_PACKAGE}, uri).toArray(new ResolveInfo[0]);
                Intent phonepeintent = new Intent(Intent.ACTION_VIEW, uri);
                phonepeintent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
                // The explicit component means only that PhonePe activity can receive the link.
                phonepeintent.setComponent(new ComponentName(whiteListedApps[0].activityInfo.packageName, whiteListedApps[0].activityInfo.name));
                // 5106 is the request code the fragment's activity result will carry.
                fragment.startActivityForResult(phonepeintent, 5106);
                break;
            default:
                break;
        }
    }

    private void handleInitiateLinkResponse(UnipayResponseModel model) {
        if (model.getSuccess())
            showOtpDialog();
        else {
            handleResponseErrorWithFlag(model, model.getMeta(), true);
        }
    }

    private void handleUnlinkResponse(UnipayResponseModel model) {
        if (model.getSuccess()) {
            statusMessage = model.getMessage() != null && !model.getMessage().isEmpty() ? model.getMessage() : context.getString(StatusEnum.SUCCESS_CODE.getResourceId());
            Status status = new Status(StatusEnum.SUCCESS_CODE.getCode(), statusMessage);
            notifyWalletLinking(new LinkWalletResponse(status, "-999", true));
        } else {
            handleResponseErrorWithFlag(model, model.getMeta(), false);
        }
    }

    /**
     * After a valid OTP, linking is checked again. A still-unlinked answer is then treated as a
     * failure instead of a retry.
     */
    private void handleValidateOtpResponse(UnipayResponseModel model) {
        if (model.getSuccess()) {
            this.otpVerified = true;
            fetchBalance();
        } else
            handleResponseErrorWithFlag(model, model.getMeta(), true);
    }

    /**
     * Routes a response by its request code. An unparseable body ends in a generic error, and any
     * other code is handled as a failure.
     */
    public void dispatchResponse(String result, int requestCode) {
        UnipayResponseModel model = parseResponse(result);
        if (model == null) {
            onStatusError(StatusEnum.GENERIC_ERROR_CODE);
            return;
        }
        switch (requestCode) {
            case 5100:
                handleCheckLinkResponse(model);
                break;
            case 5101:
                handleInitiateLinkResponse(model);
                break;
            case 5102:
                handleValidateOtpResponse(model);
                break;
            case 5103:
                handleUnlinkResponse(model);
                break;
            case 5104:
                handleRedirectResponse(model);
                break;
            default:
                handleResponseError(model, model.getMeta());
        }
    }

    @Override
    public void onTaskComplete(OkHttpTask okHttpTask, String result, int apiCode, String requestType) {
        dispatchResponse(result, apiCode);
    }

    @Override
    public void unlinkAccount() {
        // Here a cancel means an unlink, whose answer arrives as 5103.
        Map map = buildParams();
        PaymentApi.sendPreparedSignedRequest(context, this, paymentRequest.getAuthToken(), 5103, "s2s", "unlink", map);
    }

    /**
     * Every request carries the channel and the PhonePe version code. The map is new on each call,
     * so callers can add keys freely.
     */
    private Map buildParams() {
        Map map = new HashMap();
        map.put("channel", "ANDROID");
        map.put("version_code", String.valueOf(versionCode));
        return map;
    }

    private void showOtpDialog() {
        // The dialog is built only once. A resend leads back here, and then only the keyboard mode
        // is applied again.
        if (otpDialog == null) {
            otpDialog = new OtpDialog(context, paymentRequest.getCustomer(), new OtpDialog.OtpListener() {
                @Override
                public void onResendRequested() {
                    linkAccount();
                }

                @Override
                public void onOtpSubmitted(String otp) {
                    Map map = buildParams();
                    map.put("otp", otp);
                    PaymentApi.sendPreparedHeaderRequest(context, PhonePeLinkHandler.this, paymentRequest.getAuthToken(), 5102, "s2s", "validate_linking", map);
                }
            });
            otpDialog.setOnDismissListener(dialog -> onOtpDismissed(dialog));
            if (otpDialog.getWindow() != null)
                otpDialog.show();
        }
        // The keyboard is forced visible each time so the OTP can be typed at once.
        if (otpDialog.getWindow() != null)
            otpDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
    }

    /**
     * Both flags are reset at the start of every flow.
     */
    boolean cancelled = false;
    boolean otpVerified = false;

    @Override
    public void launchLinkWallet(Context context, LinkWalletCallback linkWalletCallback, String wallet_request, Fragment fragment, PaymentRequest paymentRequest) {
        this.context = context;
        this.walletCallback = linkWalletCallback;
        this.fragment = fragment;
        this.paymentRequest = paymentRequest;
        otpVerified = false;

        // A -1 result means the PhonePe app was not found, and nothing is sent.
        if ((versionCode = GaltatiaClient.getAppVersionCode(PaymentConstants.PHONEPE_PACKAGE, context)) == -1L) {
            onError(StatusEnum.INVALID_PAYMENT_OPTION_CODE.getCode(), this.context.getString(R.string.phonepe_app_not_found));
            return;
        }

        init(paymentRequest, linkWalletCallback, null, context);
        // The request is compared case-insensitively with the enum names; an unknown value does
        // nothing.
        if (wallet_request.equalsIgnoreCase(LinkFragment.WALLET_REQUEST.WALLET_LINK.name()))
            linkAccount();
        else if (wallet_request.equalsIgnoreCase(LinkFragment.WALLET_REQUEST.WALLET_UNLINK.name()))
            unlinkAccount();
        else if (wallet_request.equalsIgnoreCase(LinkFragment.WALLET_REQUEST.WALLET_FETCH_BALANCE.name()))
            fetchBalance();
    }

    @Override
    public void onPayWithPhonePe() {
        startAddMoney();
    }

    @Override
    public void fetchBalance() {
        Map map = buildParams();
        // The amount is sent only in the payment flow. A payable amount that is not numeric throws
        // NumberFormatException.
        if (fragment instanceof PaymentFragment)
            map.put("amount", Float.parseFloat(paymentRequest.getPayableAmount()));
        PaymentApi.sendSignedRequest(context, this, paymentRequest.getAuthToken(), 5100, "s2s", "check_linking", map);
    }

    @Override
    public void onDismissed() {
        FragmentErrorNotifier.reportError(fragment, context, paymentRequest.getPaymentOption().getCode(), walletCallback, errorCallback, false);
    }

    @Override
    public void linkAccount() {
        Map map = buildParams();
        PaymentApi.sendPreparedRequest(context, this, paymentRequest.getAuthToken(), 5101, "s2s", "initiate_linking", map);
    }

    @Override
    public void startWalletPayment(PaymentCallback paymentCallback, Fragment fragment, Context context, PaymentRequest paymentRequest) {
        this.fragment = fragment;
        this.errorCallback = paymentCallback;
        this.paymentRequest = paymentRequest;
        this.context = context;
        cancelled = false;
        otpVerified = false;

        if ((versionCode = GaltatiaClient.getAppVersionCode(PaymentConstants.PHONEPE_PACKAGE, context)) == -1L) {
            onError(StatusEnum.INVALID_PAYMENT_OPTION_CODE.getCode(), this.context.getString(R.string.phonepe_app_not_found));
            return;
        }

        init(paymentRequest, null, paymentCallback, context);

        refreshBalance();
    }

    @Override
    public void noAvailableInternetConnection(String result, int which) {
        handleInternetError(walletCallback, errorCallback, fragment, context);
    }

    public void startAddMoney() {
        Map map = buildParams();
        // add_money and debit share 5104, so both answers end up in handleRedirectResponse.
        PaymentApi.sendFormRequestWithMap(context, this, paymentRequest.getAuthToken(), 5104, "redirection", "add_money", map);
    }

    public void startDebit() {
        Map map = buildParams();
        PaymentApi.sendUnsignedRequest(context, this, paymentRequest.getAuthToken(), 5104, "redirection", "debit", map);
    }

    public void debitWithCancel() {
        // Set before the debit goes out, so its pending answer ends as a cancel.
        cancelled = true;
        startDebit();
        showProgressLoader();
    }

    public void refreshBalance() {
        fetchBalance();
    }

    private PhonePeBottomSheetFragment bottomSheet;

    private void showBottomSheet() {
        // Reads the cached preference, not the field, and falls back to "-999" if nothing was
        // stored.
        String balance = CommonUtils.getValue(context, "PREF_PHONEPE_WALLET_BALANCE", "-999");
        bottomSheet = new PhonePeBottomSheetFragment();
        bottomSheet.configure(this, paymentRequest.getPayableAmount(), balance);
        FragmentTransaction ft = fragment.getChildFragmentManager().beginTransaction();
        ft.add(bottomSheet, bottomSheet.getTag());
        ft.commitAllowingStateLoss();
    }

    private void showProgressLoader() {
        // Keeps at most one loader on screen.
        if (progressLoader != null)
            return;
        this.progressLoader = new ProgressLoader();
        FragmentTransaction ft = fragment.getChildFragmentManager().beginTransaction();
        ft.add(progressLoader, progressLoader.getTag());
        ft.commitAllowingStateLoss();
    }
}
