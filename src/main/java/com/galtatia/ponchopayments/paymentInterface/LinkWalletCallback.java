package com.galtatia.ponchopayments.paymentInterface;

import com.galtatia.ponchopayments.models.LinkWalletResponse;

/**
 * Implemented by the host of a LinkFragment: receives the outcome of a link, unlink, balance or
 * add-money request for the given payment option code.
 */
public interface LinkWalletCallback {
    void onWalletLinking(String paymentCode, LinkWalletResponse linkWalletResponse);
}
