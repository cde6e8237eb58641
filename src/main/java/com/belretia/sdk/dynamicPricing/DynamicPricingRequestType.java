package com.belretia.sdk.dynamicPricing;

/**
 * What dynamic pricing is asked for (an offer code, a surcharge, a search).
 */
public class DynamicPricingRequestType {
}
