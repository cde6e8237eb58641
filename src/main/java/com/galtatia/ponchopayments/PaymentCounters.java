/*
 * Holds two mutable static integers shared process-wide; activeCount starts at one.
 */
package com.galtatia.ponchopayments;

public class PaymentCounters {

    public static int defaultVersion;

    public static int activeCount = 1;

}
