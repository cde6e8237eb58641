package com.belretia.sdk;

/**
 * The gateway's details of one saved payment option.
 */
public class PaymentOptionResponse {
}
