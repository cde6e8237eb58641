/*
 * Runs a cash checkout for a payment request and turns the server's order reply into a success or
 * error callback. startWalletPayment stores the request and context, calls init, then
 * startCashCheckout. startCashCheckout either rejects the request with an error and a dialog, or
 * posts the checkout with this handler as the network listener. The reply comes back through
 * onTaskComplete or noAvailableInternetConnection. Both read the stored context, so they depend on
 * startWalletPayment having run first.
 */
package com.galtatia.ponchopayments.wallet;

import android.content.Context;

import androidx.fragment.app.Fragment;

import com.google.gson.Gson;
import com.galtatia.dialogbox.AlertDialogBox;
import com.galtatia.models.ordercheckout.GetOrder;
import com.galtatia.networkwrapper.OkHttpTask;
import com.galtatia.ponchopayments.PaymentApi;
import com.galtatia.ponchopayments.R;
import com.galtatia.ponchopayments.models.PaymentRequest;
import com.galtatia.ponchopayments.paymentInterface.PaymentCallback;
import com.galtatia.ponchopayments.utils.StatusEnum;

public class CashPaymentHandler extends BaseWalletFragmentHandler {
    private Context context;
    private PaymentRequest paymentRequest;


    private void startCashCheckout() {

        // Keeps only the text before the first dot. For example, "150.75" gives "150" and "0.50"
        // gives "0", so a pre-order whose payable amount is below one whole unit still passes the
        // check below.
        String amount = this.paymentRequest.getPayableAmount().split("\\.")[0];
        // A pre-order may use cash only when the whole part of its payable amount is zero.
        if (this.paymentRequest.getIsPreOrder() && Integer.parseInt(amount) != 0) {
            // The error is reported to the callback before the dialog is shown.
            onStatusError(StatusEnum.INVALID_PAYMENT_OPTION_CODE);

            new AlertDialogBox.Builder()
                    .setTitle(context.getString(R.string.msg_pre_order_cash_checkout_error_toast))
                    .setTextPositiveAction(context.getString(R.string.ok_button))
                    .setTitleTextFont("Regular")
                    .setPositiveActionButtonFont("Bold")
                    .buildDialog(context);


            // Returns so that no checkout request is posted after the rejection.
            return;
        }

        String remark = this.paymentRequest.getRemarks();
        // Passing this as the listener routes the server reply to onTaskComplete below.
        PaymentApi.postCashCheckout(this, this.paymentRequest.getAuthToken(), this.paymentRequest.getAddress(),
                remark, this.paymentRequest.isCurrencyReedemed(), context);

    }

    @Override
    public void startWalletPayment(PaymentCallback paymentFragment, Fragment fragment, Context context, PaymentRequest paymentRequest) {
        // Both fields must be set before startCashCheckout runs, because it and the later
        // callbacks read them.
        this.paymentRequest = paymentRequest;
        this.context = context;
        init(paymentRequest, null, paymentFragment, context);
        startCashCheckout();

    }

    @Override
    public void noAvailableInternetConnection(String tag, int reqCode) {
        onError(StatusEnum.INTERNET_ERROR_CODE.getCode(), this.context.getString(StatusEnum.INTERNET_ERROR_CODE.getResourceId()));
    }

    @Override
    public void onTaskComplete(OkHttpTask task, String result, int resultCode, String tag) {
        // Only replies with result code 1100 are acted on here.
        if (resultCode == 1100) {
                try {
                    GetOrder getOrder = new Gson().fromJson(result, GetOrder.class);
                    if (getOrder != null && getOrder.getMeta() != null) {
                        // A meta without an error flag counts as success, and the order's
                        // transaction id is passed on.
                        if (!getOrder.getMeta().isError()) {
                            notifySuccess(getOrder.getOrder().getTransaction_id());
                        } else {
                            // Reports the server's own meta code and message.
                            onError(getOrder.getMeta() == null ? StatusEnum.GENERIC_ERROR_CODE.getCode() : getOrder.getMeta().getCode(),
                                    getOrder.getMeta() == null ? this.context.getString(StatusEnum.GENERIC_ERROR_CODE.getResourceId()) : getOrder.getMeta().getMessage());

                        }
                    } else if (getOrder == null) {
                        // Gson returns null for an empty reply body, which is reported as a failed
                        // payment whose message is formatted with "Cash".
                        onError(StatusEnum.PAYMENT_FAILED_CODE.getCode(), this.context.getString(StatusEnum.PAYMENT_FAILED_CODE.getResourceId(), "Cash"));
                    } else {
                        onError(StatusEnum.GENERIC_ERROR_CODE.getCode(), this.context.getString(StatusEnum.GENERIC_ERROR_CODE.getResourceId()));
                    }
                } catch (Exception ex) {
                    // Malformed JSON, or a success meta with a null order, ends here as a generic
                    // error.
                    ex.printStackTrace();
                    onError(StatusEnum.GENERIC_ERROR_CODE.getCode(), this.context.getString(StatusEnum.GENERIC_ERROR_CODE.getResourceId()));
                }
            }


    }
}
