package com.galtatia.ponchopayments.UnipayModels;

import com.galtatia.ponchopayments.models.PaytmParamsAppInvoke;

/**
 * Body of a Unipay request: the order fields and the gateway-specific parameters. Gson leaves
 * out the fields left null.
 */
public class Payload {
    private String flow_type;
    private boolean currency_redeem;
    private int address_id;
    private String outlet_service_type;
    private String cash_order_id;
    private String order_time;
    private String payment_option_id;
    private String otp;
    private String token;
    private String merchant_order_id;
    private String page;
    private String magnus_id;
    private String TXN_AMOUNT;
    private String AUTH_MODE;
    private String CHANNEL_ID;
    private String PAYMENT_TYPE_ID;
    private String WEBSITE;
    private String THEME;
    private String BANK_CODE;
    private String customer_vpa;
    private String upi_flow_type;
    private String client_phone_number;
    private String channel;
    private String id;
    private String PAYMENT_DETAILS;
    private String IS_SAVED_CARD;
    private Integer STORE_CARD;
    private Boolean use_saved_card;
    private Boolean remove_saved_card;
    private String DeviceInfo;
    private String account_transaction_id;
    private String ORDERID;
    private String device_manufacturer;
    private String device_model;
    private String device_ip;
    private String code;
    private String redirect_uri;
    private String code_verifier;
    private String orderTotalCurrencyCode;
    private String customInformation;
    private String orderTotalAmount;
    private String description;
    private String reasonCode;
    private String transactionDate;
    private String sellerOrderId;
    private String status;
    private String signature;
    private Boolean paytm_present;
    private String paytm_version;
    private PaytmParamsAppInvoke paytm_params;
    private Boolean app_present;
    private String device;
    private String os;
    private String remark;
    private String version_code;
    private Float amount;

    public void setFlow_type(String flow_type) {
        this.flow_type = flow_type;
    }

    public void setCurrency_redeem(boolean currency_redeem) {
        this.currency_redeem = currency_redeem;
    }

    public void setAddress_id(int address_id) {
        this.address_id = address_id;
    }

    public void setOutlet_service_type(String outlet_service_type) {
        this.outlet_service_type = outlet_service_type;
    }

    public void setCash_order_id(String cash_order_id) {
        this.cash_order_id = cash_order_id;
    }

    public void setOrder_time(String order_time) {
        this.order_time = order_time;
    }

    public void setPayment_option_id(String payment_option_id) {
        this.payment_option_id = payment_option_id;
    }

    public void setOtp(String otp) {
        this.otp = otp;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setMerchant_order_id(String merchant_order_id) {
        this.merchant_order_id = merchant_order_id;
    }

    public void setPage(String page) {
        this.page = page;
    }

    public void setMagnus_id(String magnus_id) {
        this.magnus_id = magnus_id;
    }

    public void setTXN_AMOUNT(String TXN_AMOUNT) {
        this.TXN_AMOUNT = TXN_AMOUNT;
    }

    public void setAUTH_MODE(String AUTH_MODE) {
        this.AUTH_MODE = AUTH_MODE;
    }

    public void setCHANNEL_ID(String CHANNEL_ID) {
        this.CHANNEL_ID = CHANNEL_ID;
    }

    public void setPAYMENT_TYPE_ID(String PAYMENT_TYPE_ID) {
        this.PAYMENT_TYPE_ID = PAYMENT_TYPE_ID;
    }

    public void setWEBSITE(String WEBSITE) {
        this.WEBSITE = WEBSITE;
    }

    public void setTHEME(String THEME) {
        this.THEME = THEME;
    }

    public void setBANK_CODE(String BANK_CODE) {
        this.BANK_CODE = BANK_CODE;
    }

    public void setCustomer_vpa(String customer_vpa) {
        this.customer_vpa = customer_vpa;
    }

    public void setUpi_flow_type(String upi_flow_type) {
        this.upi_flow_type = upi_flow_type;
    }

    public void setClient_phone_number(String client_phone_number) {
        this.client_phone_number = client_phone_number;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setPAYMENT_DETAILS(String PAYMENT_DETAILS) {
        this.PAYMENT_DETAILS = PAYMENT_DETAILS;
    }

    public void setIS_SAVED_CARD(String IS_SAVED_CARD) {
        this.IS_SAVED_CARD = IS_SAVED_CARD;
    }

    public void setSTORE_CARD(Integer STORE_CARD) {
        this.STORE_CARD = STORE_CARD;
    }

    public void setUse_saved_card(Boolean use_saved_card) {
        this.use_saved_card = use_saved_card;
    }

    public void setRemove_saved_card(Boolean remove_saved_card) {
        this.remove_saved_card = remove_saved_card;
    }

    public void setDeviceInfo(String DeviceInfo) {
        this.DeviceInfo = DeviceInfo;
    }

    public void setAccount_transaction_id(String account_transaction_id) {
        this.account_transaction_id = account_transaction_id;
    }

    public void setORDERID(String ORDERID) {
        this.ORDERID = ORDERID;
    }

    public void setDevice_manufacturer(String device_manufacturer) {
        this.device_manufacturer = device_manufacturer;
    }

    public void setDevice_model(String device_model) {
        this.device_model = device_model;
    }

    public void setDevice_ip(String device_ip) {
        this.device_ip = device_ip;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setRedirect_uri(String redirect_uri) {
        this.redirect_uri = redirect_uri;
    }

    public void setCode_verifier(String code_verifier) {
        this.code_verifier = code_verifier;
    }

    public void setOrderTotalCurrencyCode(String orderTotalCurrencyCode) {
        this.orderTotalCurrencyCode = orderTotalCurrencyCode;
    }

    public void setCustomInformation(String customInformation) {
        this.customInformation = customInformation;
    }

    public void setOrderTotalAmount(String orderTotalAmount) {
        this.orderTotalAmount = orderTotalAmount;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setReasonCode(String reasonCode) {
        this.reasonCode = reasonCode;
    }

    public void setTransactionDate(String transactionDate) {
        this.transactionDate = transactionDate;
    }

    public void setSellerOrderId(String sellerOrderId) {
        this.sellerOrderId = sellerOrderId;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public void setPaytm_present(Boolean paytm_present) {
        this.paytm_present = paytm_present;
    }

    public void setPaytm_version(String paytm_version) {
        this.paytm_version = paytm_version;
    }

    public void setPaytm_params(PaytmParamsAppInvoke paytm_params) {
        this.paytm_params = paytm_params;
    }

    public void setApp_present(Boolean app_present) {
        this.app_present = app_present;
    }

    public void setDevice(String device) {
        this.device = device;
    }

    public void setOs(String os) {
        this.os = os;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setVersion_code(String version_code) {
        this.version_code = version_code;
    }

    public void setAmount(Float amount) {
        this.amount = amount;
    }
}
