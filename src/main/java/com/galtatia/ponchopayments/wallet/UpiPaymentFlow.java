package com.galtatia.ponchopayments.wallet;

/**
 * UPI102: pays by UPI through the gateway's UPI bill and the UPI app chooser, the flow
 * PaytmPaymentFlow runs.
 */
public class UpiPaymentFlow extends PaytmPaymentFlow {
}
