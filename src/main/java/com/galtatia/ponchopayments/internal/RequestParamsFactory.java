/*
 * Builds UnipayRequestModel objects. Each takes its gateway from the payment option of the
 * PaymentRequest given to the constructor, and its request_type from the caller. Payloads come in
 * three shapes. The cart-args shape from buildPayload adds currency redemption, address, outlet
 * type, and an optional cash order id and order time. The flow shape holds only flow_type and
 * payment_option_id. The status shape holds only merchant_order_id and payment_option_id. The
 * cart-args and flow shapes then pass through applyParams, which copies map entries onto the
 * payload by fixed key names, and each call returns a new model.
 */
package com.galtatia.ponchopayments.internal;

import com.galtatia.ponchopayments.UnipayModels.Payload;
import com.galtatia.ponchopayments.UnipayModels.UnipayRequestModel;
import com.galtatia.ponchopayments.models.PaymentRequest;
import com.galtatia.ponchopayments.models.PaytmParamsAppInvoke;

import java.util.Map;

/**
 * Factory for building Unipay request models from a PaymentRequest.
 */
public class RequestParamsFactory {

    /**
     * Never reassigned after construction. Every public method reads its payment option, directly
     * or through buildRequestModel, so that option must be non-null.
     */
    private PaymentRequest paymentRequest;

    public RequestParamsFactory(PaymentRequest paymentRequest) {
        this.paymentRequest = paymentRequest;
    }

    // ── Private builder helpers ───────────────────────────────────────────────

    /**
     * Builds a Payload with the cart-args defaults plus all optional entries from
     * {@code paramsMap}.
     */
    private Payload buildPayload(String flowType, Map<String, Object> paramsMap) {
        Payload payload = new Payload();
        payload.setFlow_type(flowType);
        payload.setCurrency_redeem(paymentRequest.isCurrencyReedemed());
        // Ids that are not positive are sent as zero: an address id of -3 becomes 0, while 12
        // stays 12. getAddress() itself must be non-null.
        payload.setAddress_id(paymentRequest.getAddress().getId() > 0 ? paymentRequest.getAddress().getId() : 0);
        payload.setOutlet_service_type(paymentRequest.getOutletServiceType());
        // isEmpty is called without a null check, so the cash order id and order time must be
        // non-null here. An empty value leaves the payload field unset.
        if (!paymentRequest.getCashOrderId().isEmpty()) {
            payload.setCash_order_id(paymentRequest.getCashOrderId());
        }
        if (!paymentRequest.getOrderTime().isEmpty()) {
            payload.setOrder_time(paymentRequest.getOrderTime());
        }
        // The numeric option id is sent as text, so 7 becomes "7".
        payload.setPayment_option_id(String.valueOf(paymentRequest.getPaymentOption().getId()));
        // Runs last, so a non-null cash_order_id in the map replaces the request's value set
        // above. A missing or null entry keeps that value.
        applyParams(payload, paramsMap);
        return payload;
    }

    private UnipayRequestModel buildRequestModel(Payload payload, String requestType) {
        UnipayRequestModel model = new UnipayRequestModel();
        model.setPayload(payload);
        // request_type is taken as given, with no check on its value.
        model.setRequest_type(requestType);
        model.setGateway(paymentRequest.getPaymentOption().getGateway());
        return model;
    }

    /**
     * Copies all known optional keys from {@code paramsMap} into {@code payload}.
     * Null-safe: silently skips if paramsMap is null.
     * Keys absent from the map are set to null.
     */
    private void applyParams(Payload payload, Map<String, Object> paramsMap) {
        // With a null map, the payload keeps only what the caller already set.
        if (paramsMap == null) return;

        // Each value is cast to its setter's type, so a map value of another type throws
        // ClassCastException, and nothing in this class catches it.
        payload.setOtp((String) paramsMap.get("otp"));
        payload.setToken((String) paramsMap.get("token"));
        payload.setMerchant_order_id((String) paramsMap.get("merchant_order_id"));
        payload.setPage((String) paramsMap.get("page"));
        payload.setMagnus_id((String) paramsMap.get("magnus_id"));
        payload.setTXN_AMOUNT((String) paramsMap.get("TXN_AMOUNT"));
        payload.setAUTH_MODE((String) paramsMap.get("AUTH_MODE"));
        payload.setCHANNEL_ID((String) paramsMap.get("CHANNEL_ID"));
        payload.setPAYMENT_TYPE_ID((String) paramsMap.get("PAYMENT_TYPE_ID"));
        payload.setWEBSITE((String) paramsMap.get("WEBSITE"));
        payload.setTHEME((String) paramsMap.get("THEME"));
        payload.setBANK_CODE((String) paramsMap.get("BANK_CODE"));
        payload.setCustomer_vpa((String) paramsMap.get("customer_vpa"));
        payload.setUpi_flow_type((String) paramsMap.get("upi_flow_type"));
        payload.setClient_phone_number((String) paramsMap.get("client_phone_number"));
        payload.setChannel((String) paramsMap.get("channel"));
        payload.setId((String) paramsMap.get("id"));
        payload.setPAYMENT_DETAILS((String) paramsMap.get("PAYMENT_DETAILS"));
        payload.setIS_SAVED_CARD((String) paramsMap.get("IS_SAVED_CARD"));
        // STORE_CARD must be an Integer and the saved-card switches must be Booleans. Autoboxed
        // int and boolean literals put into the map meet these casts.
        payload.setSTORE_CARD((Integer) paramsMap.get("STORE_CARD"));
        payload.setUse_saved_card((Boolean) paramsMap.get("use_saved_card"));
        payload.setRemove_saved_card((Boolean) paramsMap.get("remove_saved_card"));
        payload.setDeviceInfo((String) paramsMap.get("DeviceInfo"));
        payload.setAccount_transaction_id((String) paramsMap.get("account_transaction_id"));
        payload.setORDERID((String) paramsMap.get("ORDERID"));
        payload.setDevice_manufacturer((String) paramsMap.get("device_manufacturer"));
        payload.setDevice_model((String) paramsMap.get("device_model"));
        payload.setDevice_ip((String) paramsMap.get("device_ip"));
        payload.setCode((String) paramsMap.get("code"));
        payload.setRedirect_uri((String) paramsMap.get("redirect_uri"));
        payload.setCode_verifier((String) paramsMap.get("code_verifier"));
        payload.setOrderTotalCurrencyCode((String) paramsMap.get("orderTotalCurrencyCode"));
        payload.setCustomInformation((String) paramsMap.get("customInformation"));
        payload.setOrderTotalAmount((String) paramsMap.get("orderTotalAmount"));
        payload.setDescription((String) paramsMap.get("description"));
        payload.setReasonCode((String) paramsMap.get("reasonCode"));
        payload.setTransactionDate((String) paramsMap.get("transactionDate"));
        payload.setSellerOrderId((String) paramsMap.get("sellerOrderId"));
        payload.setStatus((String) paramsMap.get("status"));
        payload.setSignature((String) paramsMap.get("signature"));
        payload.setPaytm_present((Boolean) paramsMap.get("paytm_present"));
        payload.setPaytm_version((String) paramsMap.get("paytm_version"));
        payload.setPaytm_params((PaytmParamsAppInvoke) paramsMap.get("paytm_params"));
        // Unlike the other keys, this one is guarded, so a missing cash_order_id does not erase a
        // value already placed by buildPayload or buildCashOrderRequest.
        if (paramsMap.get("cash_order_id") != null) {
            payload.setCash_order_id((String) paramsMap.get("cash_order_id"));
        }
        payload.setApp_present((Boolean) paramsMap.get("app_present"));
        payload.setDevice((String) paramsMap.get("device"));
        payload.setOs((String) paramsMap.get("os"));
        payload.setRemark((String) paramsMap.get("remark"));
        payload.setVersion_code((String) paramsMap.get("version_code"));
        // amount must be boxed as a Float. The literal 10.5 autoboxes to Double and fails the
        // cast, while 10.5f passes.
        payload.setAmount((Float) paramsMap.get("amount"));
    }

    // ── Public factory methods ────────────────────────────────────────────────

    /**
     * Builds a status request: {@code {merchant_order_id, payment_option_id}}.
     */
    public UnipayRequestModel buildStatusRequest(String merchantOrderId) {
        // Skips buildPayload and applyParams, so flow_type and every map-driven field stay unset.
        Payload payload = new Payload();
        payload.setMerchant_order_id(merchantOrderId);
        payload.setPayment_option_id(String.valueOf(paymentRequest.getPaymentOption().getId()));
        return buildRequestModel(payload, "status");
    }

    /**
     * Builds a bare request with {@code payload == null}.
     * The flowType parameter is accepted but not used.
     */
    public UnipayRequestModel buildBareRequest(String flowType, String nextType) {
        // The model carries only request_type and the gateway.
        return buildRequestModel(null, nextType);
    }

    /**
     * Builds a request carrying a transaction id, with a flow_type + payment_option_id Payload.
     */
    public UnipayRequestModel buildTransactionRequest(String requestType, String flowType, String transactionId) {
        Payload payload = new Payload();
        payload.setFlow_type(flowType);
        payload.setPayment_option_id(String.valueOf(paymentRequest.getPaymentOption().getId()));

        // Assembled inline instead of through buildRequestModel, because this model also carries
        // the transaction id.
        UnipayRequestModel model = new UnipayRequestModel();
        model.setPayload(payload);
        model.setRequest_type(requestType);
        model.setGateway(paymentRequest.getPaymentOption().getGateway());
        model.setTransactionId(transactionId);
        return model;
    }

    /**
     * Builds a request with the standard cart-args payload defaults + all optional entries from
     * {@code paramsMap}.
     */
    public UnipayRequestModel buildParamsRequest(String flowType, String nextType, Map<String, Object> paramsMap) {
        return buildRequestModel(buildPayload(flowType, paramsMap), nextType);
    }

    /**
     * Builds a request using the bare Payload constructor (no cart-args defaults).
     * Only flow_type, payment_option_id, cash_order_id + all applyParams extras.
     */
    public UnipayRequestModel buildCashOrderRequest(String flowType, String nextType, Map<String, Object> paramsMap) {
        Payload payload = new Payload();
        payload.setFlow_type(flowType);
        payload.setPayment_option_id(String.valueOf(paymentRequest.getPaymentOption().getId()));
        // Null-checked here, unlike in buildPayload, so a request without a cash order id simply
        // leaves the field out. applyParams may still set it from the map.
        if (paymentRequest.getCashOrderId() != null && !paymentRequest.getCashOrderId().isEmpty()) {
            payload.setCash_order_id(paymentRequest.getCashOrderId());
        }
        applyParams(payload, paramsMap);
        return buildRequestModel(payload, nextType);
    }

    /**
     * Builds a request using the cart-args defaults Payload.
     * Semantically identical to buildParamsRequest; kept as a distinct named method.
     */
    public UnipayRequestModel buildNestedParamsRequest(String flowType, String nextType, Map<String, Object> paramsMap) {
        return buildRequestModel(buildPayload(flowType, paramsMap), nextType);
    }

    /**
     * Generic builder for "flow" pattern requests.
     * Payload: flow_type + payment_option_id + applyParams(paramsMap).
     */
    public UnipayRequestModel buildFlowRequest(String flowType, String nextType,
                                               Map<String, Object> paramsMap) {
        // The flow shape has no currency, address, outlet type or order time, so any further
        // fields can come only from the map.
        Payload payload = new Payload();
        payload.setFlow_type(flowType);
        payload.setPayment_option_id(String.valueOf(paymentRequest.getPaymentOption().getId()));
        // applyParams has no key for flow_type or payment_option_id, so the map cannot overwrite
        // the two values set above.
        applyParams(payload, paramsMap);
        return buildRequestModel(payload, nextType);
    }

    /**
     * Builds a request using the cart-args defaults Payload. Identical to buildParamsRequest
     * in semantics; provided as a distinct named method.
     */
    public UnipayRequestModel buildAltParamsRequest(String flowType, String nextType,
                                                    Map<String, Object> paramsMap) {
        return buildRequestModel(buildPayload(flowType, paramsMap), nextType);
    }

    /**
     * Payload: flow_type + payment_option_id + applyParams(paramsMap).
     * No cart-args defaults.
     */
    public UnipayRequestModel buildAltFlowRequest(String flowType, String nextType,
                                                  Map<String, Object> paramsMap) {
        Payload payload = new Payload();
        payload.setFlow_type(flowType);
        payload.setPayment_option_id(String.valueOf(paymentRequest.getPaymentOption().getId()));
        applyParams(payload, paramsMap);
        return buildRequestModel(payload, nextType);
    }

    /**
     * Same structure as buildAltFlowRequest (flow_type + payment_option_id + applyParams, no defaults).
     */
    public UnipayRequestModel buildThirdFlowRequest(String flowType, String nextType,
                                                    Map<String, Object> paramsMap) {
        Payload payload = new Payload();
        payload.setFlow_type(flowType);
        payload.setPayment_option_id(String.valueOf(paymentRequest.getPaymentOption().getId()));
        applyParams(payload, paramsMap);
        return buildRequestModel(payload, nextType);
    }

    /**
     * Same structure as buildAltFlowRequest (flow_type + payment_option_id + applyParams, no defaults).
     */
    public UnipayRequestModel buildFourthFlowRequest(String flowType, String nextType,
                                                     Map<String, Object> paramsMap) {
        Payload payload = new Payload();
        payload.setFlow_type(flowType);
        payload.setPayment_option_id(String.valueOf(paymentRequest.getPaymentOption().getId()));
        applyParams(payload, paramsMap);
        return buildRequestModel(payload, nextType);
    }

    /**
     * Same structure as buildAltFlowRequest (flow_type + payment_option_id + applyParams, no defaults).
     */
    public UnipayRequestModel buildFifthFlowRequest(String flowType, String nextType,
                                                    Map<String, Object> paramsMap) {
        // For the same arguments, this builds the same model as buildFlowRequest,
        // buildAltFlowRequest, buildThirdFlowRequest and buildFourthFlowRequest.
        Payload payload = new Payload();
        payload.setFlow_type(flowType);
        payload.setPayment_option_id(String.valueOf(paymentRequest.getPaymentOption().getId()));
        applyParams(payload, paramsMap);
        return buildRequestModel(payload, nextType);
    }
}
