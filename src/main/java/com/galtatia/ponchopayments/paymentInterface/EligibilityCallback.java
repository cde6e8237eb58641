/*
 * Receives the result of an eligibility check as an EligibilityResponse.
 */
package com.galtatia.ponchopayments.paymentInterface;

import com.galtatia.ponchopayments.models.EligibilityResponse;

public interface EligibilityCallback {
    void onEligibilityResult(EligibilityResponse eligibilityResponse);
}
