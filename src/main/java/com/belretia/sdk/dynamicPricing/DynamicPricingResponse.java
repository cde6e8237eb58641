package com.belretia.sdk.dynamicPricing;

/**
 * The gateway's price for a bill after offers or surcharges.
 */
public class DynamicPricingResponse {
}
