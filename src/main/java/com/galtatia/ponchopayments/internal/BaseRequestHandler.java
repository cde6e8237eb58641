/*
 * Turns the failures and results of a payment request into calls on whichever callback was passed
 * to init, so subclasses must call init first, because every helper reads the fields it sets. Each
 * error helper works out an integer code and a message. It then calls PaymentCallback.onError if
 * that callback is set; otherwise it wraps the pair in a Status inside a LinkWalletResponse and
 * passes that, with the payment-method code, to LinkWalletCallback. parseResponse sits in front of
 * this path: it deserialises a raw response with Gson and sends a failed parse or a returned Meta
 * block into the error path. Each helper catches and prints any exception, so a failure inside it
 * produces no callback rather than a crash.
 */
package com.galtatia.ponchopayments.internal;

import android.content.Context;

import com.google.gson.Gson;
import com.galtatia.models.meta.Meta;
import com.galtatia.ponchopayments.UnipayModels.UnipayResponseModel;
import com.galtatia.ponchopayments.PaymentApi;
import com.galtatia.ponchopayments.models.CardOptions;
import com.galtatia.ponchopayments.models.LinkWalletResponse;
import com.galtatia.ponchopayments.models.PaymentRequest;
import com.galtatia.ponchopayments.models.Status;
import com.galtatia.ponchopayments.paymentInterface.LinkWalletCallback;
import com.galtatia.ponchopayments.paymentInterface.PaymentCallback;
import com.galtatia.ponchopayments.utils.StatusEnum;

import java.lang.ref.WeakReference;

/**
 * Abstract base holding the shared state (PaymentRequest, callbacks, context)
 * and the error/success notification helpers.
 */
public abstract class BaseRequestHandler {

    /**
     * All four fields are set together by init. When both callbacks are set, the error helpers use
     * paymentCallback and ignore linkWalletCallback.
     */
    protected PaymentRequest paymentRequest;
    protected PaymentCallback paymentCallback;
    /**
     * The Context is held weakly so the handler does not keep it alive. Once it is collected,
     * get() returns null and the message lookups throw, and the surrounding catch blocks only
     * print that exception.
     */
    protected WeakReference<Context> contextRef;
    protected LinkWalletCallback linkWalletCallback;

    /** Derives the payment-method code used in LinkWalletResponse callbacks. */
    private String paymentMethodCode() {
        // A CardOptions request reports "card". Any other request reports the code of its payment
        // option, so that option must be non-null here.
        return paymentRequest instanceof CardOptions
                ? "card"
                : paymentRequest.getPaymentOption().getCode();
    }

    protected void onError(int code, String message) {
        try {
            if (paymentCallback != null) {
                paymentCallback.onError(code, message);
            } else if (linkWalletCallback != null) {
                Status status = new Status(code, message);
                LinkWalletResponse response = new LinkWalletResponse(status);
                linkWalletCallback.onWalletLinking(paymentMethodCode(), response);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    protected void handleResponseError(UnipayResponseModel unipayResponseModel, Meta meta) {
        try {
            int code;
            String message;

            // Three cases pick the code and message. With no model and no meta, the parsing error
            // is used and its text is formatted with the payment option's label. With a meta, its
            // code is used, with its message or, if that is null or empty, the generic resource
            // text. With only a model, the generic code is used, with the model's message or the
            // generic text. For example, a meta with code 401 and an empty message yields 401 and
            // the generic text.
            if (unipayResponseModel == null && meta == null) {
                code = StatusEnum.PARSING_ERROR_CODE.getCode();
                message = contextRef.get().getString(
                        StatusEnum.PARSING_ERROR_CODE.getResourceId(),
                        paymentRequest.getPaymentOption().getLabel());
            } else {
                code = meta == null
                        ? StatusEnum.GENERIC_ERROR_CODE.getCode()
                        : meta.getCode();
                if (meta == null) {
                    message = (unipayResponseModel.getMessage() == null || unipayResponseModel.getMessage().isEmpty())
                            ? contextRef.get().getString(StatusEnum.GENERIC_ERROR_CODE.getResourceId())
                            : unipayResponseModel.getMessage();
                } else {
                    message = (meta.getMessage() == null || meta.getMessage().isEmpty())
                            ? contextRef.get().getString(StatusEnum.GENERIC_ERROR_CODE.getResourceId())
                            : meta.getMessage();
                }
            }

            if (paymentCallback != null) {
                paymentCallback.onError(code, message);
            } else if (linkWalletCallback != null) {
                Status status = new Status(code, message);
                LinkWalletResponse response = new LinkWalletResponse(status);
                linkWalletCallback.onWalletLinking(paymentMethodCode(), response);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Picks the code and message exactly as handleResponseError does. The flag matters only on the
     * link-wallet branch: true builds the response with "-999" and true, false with an empty
     * string and false.
     */
    protected void handleResponseErrorWithFlag(UnipayResponseModel unipayResponseModel, Meta meta, boolean flag) {
        try {
            int code;
            String message;

            if (unipayResponseModel == null && meta == null) {
                code = StatusEnum.PARSING_ERROR_CODE.getCode();
                message = contextRef.get().getString(
                        StatusEnum.PARSING_ERROR_CODE.getResourceId(),
                        paymentRequest.getPaymentOption().getLabel());
            } else {
                code = meta == null
                        ? StatusEnum.GENERIC_ERROR_CODE.getCode()
                        : meta.getCode();
                if (meta == null) {
                    message = (unipayResponseModel.getMessage() == null || unipayResponseModel.getMessage().isEmpty())
                            ? contextRef.get().getString(StatusEnum.GENERIC_ERROR_CODE.getResourceId())
                            : unipayResponseModel.getMessage();
                } else {
                    message = (meta.getMessage() == null || meta.getMessage().isEmpty())
                            ? contextRef.get().getString(StatusEnum.GENERIC_ERROR_CODE.getResourceId())
                            : meta.getMessage();
                }
            }

            if (paymentCallback != null) {
                paymentCallback.onError(code, message);
            } else if (linkWalletCallback != null) {
                Status status = new Status(code, message);
                LinkWalletResponse response = new LinkWalletResponse(
                        status,
                        flag ? "-999" : "",
                        flag);
                linkWalletCallback.onWalletLinking(paymentMethodCode(), response);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    protected void notifyWalletLinking(LinkWalletResponse response) {
        try {
            if (linkWalletCallback != null) {
                linkWalletCallback.onWalletLinking(paymentMethodCode(), response);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    protected void init(PaymentRequest paymentRequest, LinkWalletCallback linkWalletCallback,
                        PaymentCallback paymentCallback, Context context) {
        this.paymentRequest = paymentRequest;
        this.linkWalletCallback = linkWalletCallback;
        this.paymentCallback = paymentCallback;
        this.contextRef = new WeakReference<>(context);
        // Runs after the fields are assigned, so PaymentApi receives the request this handler now
        // holds.
        PaymentApi.initRequestParams(this.paymentRequest);
    }

    protected void onStatusError(StatusEnum statusEnum) {
        try {
            if (paymentCallback != null) {
                // Here the resource text takes no format arguments, unlike the parsing-error
                // message built in handleResponseError.
                paymentCallback.onError(statusEnum.getCode(),
                        contextRef.get().getString(statusEnum.getResourceId()));
            } else if (linkWalletCallback != null) {
                Status status = new Status(statusEnum.getCode(),
                        contextRef.get().getString(statusEnum.getResourceId()));
                LinkWalletResponse response = new LinkWalletResponse(status);
                linkWalletCallback.onWalletLinking(paymentMethodCode(), response);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Deserialises a raw Unipay response string into UnipayResponseModel.
     * On parse failure the error callback is dispatched and null is returned.
     * When the response contains a Meta block its error is forwarded as well.
     */
    protected UnipayResponseModel parseResponse(String dataString) {
        UnipayResponseModel responseModel = null;
        try {
            // On a malformed string Gson throws; the exception is printed and responseModel stays
            // null. Gson also returns null for null or empty input.
            responseModel = new Gson().fromJson(dataString, UnipayResponseModel.class);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Both cases report through the flagged path with flag true. A response carrying Meta is
        // still returned, so the caller gets a non-null model after the error callback has already
        // fired.
        if (responseModel == null) {
            handleResponseErrorWithFlag(null, null, true);
        } else if (responseModel.getMeta() != null) {
            handleResponseErrorWithFlag(null, responseModel.getMeta(), true);
        }

        return responseModel;
    }

    protected void notifySuccess(String dataString) {
        try {
            // Success reaches only paymentCallback. A handler given just a LinkWalletCallback is
            // notified through notifyWalletLinking.
            if (paymentCallback != null) {
                paymentCallback.onSuccess(dataString);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
