package com.belretia.sdk.classes;

/**
 * A bill the gateway makes for loading prepaid money.
 */
public class CitrusPrepaidBill {
}
