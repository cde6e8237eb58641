/*
 * Runs a LazyPay checkout for one order. startWalletPayment stores the context and request, then
 * startLazyPayPayment builds three things: a bill URL from the request, a user whose city, state
 * and zip come from the locality text, and one product entry per cart item. It hands them to
 * LazyPay.initiatePayment. The outcome arrives only through the callback set on the config:
 * failures reach onError with a StatusEnum code or the SDK's own code, success reaches
 * notifySuccess with the transaction id, and LazyPay.destroy follows each SDK callback.
 */
package com.galtatia.ponchopayments.gateways;

import android.content.Context;

import androidx.fragment.app.Fragment;

import com.belretia.sdk.Callback;
import com.belretia.sdk.CitrusUser;
import com.belretia.sdk.TransactionResponse;
import com.belretia.sdk.classes.Amount;
import com.belretia.sdk.response.CitrusError;
import com.fenrorio.lazypay.common.LazyPay;
import com.fenrorio.lazypay.common.LazyPayConfig;
import com.fenrorio.lazypay.common.LazyPayException;
import com.fenrorio.lazypay.data.ProductAttributes;
import com.fenrorio.lazypay.data.ProductSkuDetail;
import com.fenrorio.lazypay.data.Sku;
import com.google.gson.Gson;
import com.galtatia.models.customer.Address;
import com.galtatia.models.customer.Customer;
import com.galtatia.models.getCart.Cart;
import com.galtatia.networkwrapper.OkHttpTask;
import com.galtatia.ponchopayments.R;
import com.galtatia.ponchopayments.models.PaymentRequest;
import com.galtatia.ponchopayments.paymentInterface.PaymentCallback;
import com.galtatia.ponchopayments.utils.CommonUtils;
import com.galtatia.ponchopayments.utils.PaymentConstants;
import com.galtatia.ponchopayments.utils.StatusEnum;
import com.galtatia.ponchopayments.utils.TagLogger;

public class LazyPayGateway extends PaymentFlowBase {

    private PaymentRequest paymentRequest;
    private Context context;

    @Override
    public void startWalletPayment(PaymentCallback listener, Fragment fragment, Context context, PaymentRequest paymentRequest) {
        // Both fields must be set before startLazyPayPayment runs. It reads paymentRequest
        // throughout and uses context for resource strings in the cart loop and in the error
        // paths.
        this.context = context;
        this.paymentRequest = paymentRequest;
        init(paymentRequest, null, listener, context);
        startLazyPayPayment();
    }

    /**
     * This class starts no OkHttpTask of its own, so task results are ignored; the payment result
     * comes through the LazyPay callback instead.
     */
    @Override
    public void onTaskComplete(OkHttpTask okHttpTask, String s, int i, String s1) {

    }

    @Override
    public void noAvailableInternetConnection(String s, int i) {
        // The message is resolved with the context stored by startWalletPayment, so this relies on
        // that call having happened first.
        onError(StatusEnum.INTERNET_ERROR_CODE.getCode(), context.getString(StatusEnum.INTERNET_ERROR_CODE.getResourceId()));

    }


    void startLazyPayPayment() {

        // The redeem flag is sent as the literal text true or false.
        String isRedeemed = paymentRequest.isCurrencyReedemed() ? "true" : "false";
        Address address = paymentRequest.getAddress();
        Customer customer = paymentRequest.getCustomer();
        Cart cart;
        String lazy_pay_bill_url = "", address_id = "", outletServiceCode = "";

        // An id of zero or less leaves addressId out of the URL entirely, so id 0 adds nothing,
        // while a positive id adds the parameter.
        if (address.getId() > 0) {
            address_id = "&addressId=" + address.getId();
        }

        outletServiceCode = "&outlet_service_type=" + address.getOutletServiceCode();

        // Produces e.g. "<bill
        // endpoint>?sessionId=<token>&addressId=42&outlet_service_type=<code>&channel=app&remark=&paymentMode=Citrus_LazyPay&currencyRedeem=false&order_time=<time>".
        // The remark is always sent empty.
        lazy_pay_bill_url = PaymentConstants.ENDPOINT_GET_BILL_GENERATOR + "?sessionId=" + paymentRequest.getAuthToken() + address_id + outletServiceCode +

                "&channel=app&remark=&paymentMode=Citrus_LazyPay&currencyRedeem=" + isRedeemed + "&order_time=" + paymentRequest.getOrderTime();

        String city, state, zip_code;

        // Cities are tried in this order on the lowercased locality and the first match wins.
        // "Baner, Pune" gives Pune, Maharashtra, "Sector 29 Gurgaon" gives Gurugram, Haryana, and
        // a locality containing both "pune" and "delhi" gives Pune. A locality that matches none
        // falls through to Bangalore, Karnataka.
        if (address.getFormatted_locality().toLowerCase().contains("mumbai")) {

            city = "Mumbai";
            state = "Maharashtra";
            zip_code = CommonUtils.validZipCode(CommonUtils.City.MUMBAI, address.getFormatted_locality());

        } else if (address.getFormatted_locality().toLowerCase().contains("pune")) {

            city = "Pune";
            state = "Maharashtra";
            zip_code = CommonUtils.validZipCode(CommonUtils.City.PUNE, address.getFormatted_locality());

        } else if (address.getFormatted_locality().toLowerCase().contains("gurugram") || address.getFormatted_locality().toLowerCase().contains("gurgaon")) {

            city = "Gurugram";
            state = "Haryana";
            zip_code = CommonUtils.validZipCode(CommonUtils.City.GURUGRAM, address.getFormatted_locality());

        } else if (address.getFormatted_locality().toLowerCase().contains("delhi")) {

            city = "Delhi ";
            state = "Delhi ";
            zip_code = CommonUtils.validZipCode(CommonUtils.City.DELHI, address.getFormatted_locality());

        } else {
            city = "Bangalore";
            state = "Karnataka";
            zip_code = CommonUtils.validZipCode(CommonUtils.City.BANGALORE, address.getFormatted_locality());
        }

        // The SDK address takes the raw address line and the locality as its first two fields,
        // with the country fixed to India.
        CitrusUser.Address address1 = new CitrusUser.Address(address.getAddress_line(), address.getFormatted_locality(), city, state, "India", zip_code);

        // The customer's email, phone and name are passed with the constant "title" in the fourth
        // position.
        CitrusUser citrusUser = new CitrusUser(customer.getEmail(), customer.getPhone_no(),
                customer.getName(), "title", address1);

        LazyPayConfig lazyPayConfig = new LazyPayConfig();

        try {

            cart = paymentRequest.getCart();

            // The array has one slot per cart item, and the loop fills the slots in order, so its
            // length matches the item list; an empty cart yields an empty array.
            ProductSkuDetail[] productSkuDetails = new ProductSkuDetail[cart.getItems().size()];

            for (int i = 0; i < cart.getItems().size(); i++) {

                ProductSkuDetail skuDetail = new ProductSkuDetail();
                skuDetail.setProductId(cart.getItems().get(i).getId());
                skuDetail.setDescription(cart.getItems().get(i).getName());
                ProductAttributes attributes = new ProductAttributes();
                // The size attribute carries the item quantity as text, so quantity 3 becomes "3".
                // The same attributes object is shared by the product entry and its single SKU.
                attributes.setSize("" + cart.getItems().get(i).getQuantity());
                attributes.setColor("32");
                skuDetail.setAttributes(attributes);
                skuDetail.setImageUrl(context.getString(R.string.msg_download_link));
                skuDetail.setShippable(true);
                Sku sku = new Sku();
                // Math.abs makes the price non-negative, so a cost stored as negative is sent as
                // its magnitude. The SKU id is the item's pricable id, not its product id.
                sku.setPrice("" + Math.abs(cart.getItems().get(i).getCost()));
                sku.setSkuId("" + cart.getItems().get(i).getPricable_id());
                sku.setAttributes(attributes);
                skuDetail.setSkus(new Sku[]{sku});
                productSkuDetails[i] = skuDetail;

                TagLogger.logVerbose("CART DETAILS : ", new Gson().toJson(skuDetail));
            }

            // The charged amount comes from the request's payable amount, not from a sum of the
            // SKU prices.
            lazyPayConfig.setAmount(new Amount(paymentRequest.getPayableAmount()));
            lazyPayConfig.setBillUrl(lazy_pay_bill_url);
            lazyPayConfig.setCitrusUser(citrusUser);
            lazyPayConfig.setProductDetails(productSkuDetails);



            lazyPayConfig.setLpPaySuccessfulCallback(new Callback<TransactionResponse>() {
                @Override
                public void success(final TransactionResponse transactionResponse) {

                    // Status names are compared case-insensitively. These four count as failures,
                    // and any other status takes the success branch.
                    if (transactionResponse.getTransactionStatus().name().equalsIgnoreCase("FAILED") ||
                            transactionResponse.getTransactionStatus().name().equalsIgnoreCase("CANCELLED") ||
                            transactionResponse.getTransactionStatus().name().equalsIgnoreCase("PG_REJECTED") ||
                            transactionResponse.getTransactionStatus().name().equalsIgnoreCase("UNKNOWN")) {

                        onError(StatusEnum.PAYMENT_FAILED_CODE.getCode(), transactionResponse.getMessage());

                        LazyPay.destroy();

                    } else {

                        // notifySuccess runs on a new thread. LazyPay.destroy is called right
                        // after that thread starts, without waiting for it to finish.
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                notifySuccess(transactionResponse.getTransactionId());
                            }
                        }).start();

                        LazyPay.destroy();

                    }
                }

                @Override
                public void error(CitrusError citrusError) {

                    // A null error falls back to the generic code and its string resource;
                    // otherwise the SDK's status code and message are passed through unchanged.
                    int errorCode = citrusError == null ? StatusEnum.GENERIC_ERROR_CODE.getCode() : citrusError.getStatusCode();

                    String error = citrusError == null ? context.getString(StatusEnum.GENERIC_ERROR_CODE.getResourceId()) : citrusError.getMessage();

                    onError(errorCode, error);

                    LazyPay.destroy();

                }
            });

            // Nothing is reported at this point; the result arrives later through the callback
            // registered above.
            LazyPay.initiatePayment(context, lazyPayConfig);

        } catch (LazyPayException e) {
            // A LazyPayException raised anywhere in the try block is reported as a generic error
            // with its string resource.
            e.printStackTrace();
            onError(StatusEnum.GENERIC_ERROR_CODE.getCode(), context.getString(StatusEnum.GENERIC_ERROR_CODE.getResourceId()));
        }
    }


}
