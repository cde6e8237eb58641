package com.galtatia.ponchopayments;

import static org.junit.Assert.assertTrue;

import com.galtatia.ponchopayments.wallet.AirtelWalletManager;
import com.galtatia.ponchopayments.wallet.AmazonWalletFlow;
import com.galtatia.ponchopayments.wallet.FenroRioTmHandler;
import com.galtatia.ponchopayments.wallet.PaytmWalletHandler;

import org.junit.Test;

/** The option codes the factory maps as the rest of the app reads them (WAL106 wallet, WAL107 wallet, net banking). */
public class PaymentOptionFactoryTest {

    @Test
    public void codesBuildTheHandlersTheAppExpects() {
        assertTrue(PaymentOptionFactory.createPaymentOption("WAL106") instanceof AmazonWalletFlow);
        assertTrue(PaymentOptionFactory.createPaymentOption("WAL107") instanceof AirtelWalletManager);
        assertTrue(PaymentOptionFactory.createPaymentOptionById("WAL106") instanceof AmazonWalletFlow);
        assertTrue(PaymentOptionFactory.createPaymentOptionById("WAL107") instanceof AirtelWalletManager);
        assertTrue(PaymentOptionFactory.createPaymentOption("NETBANK") instanceof FenroRioTmHandler);
        assertTrue(PaymentOptionFactory.createPaymentOptionById("PAYL105") instanceof PaytmWalletHandler);
    }
}
