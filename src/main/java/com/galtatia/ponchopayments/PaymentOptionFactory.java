/*
 * Maps a payment option id string to a new handler instance, with one static method per handler
 * interface. Each call builds a fresh object, and an id with no mapping yields null, so callers
 * must check the result. The same id can map to different classes in different methods: PAYL105
 * gives PaytmPaymentFlow in createPaymentOption but PaytmWalletHandler in createPaymentOptionById.
 */
package com.galtatia.ponchopayments;

import com.galtatia.ponchopayments.gateways.CitrusWalletFlow;
import com.galtatia.ponchopayments.gateways.LazyPayGateway;
import com.galtatia.ponchopayments.gateways.PayPalGateway;
import com.galtatia.ponchopayments.gateways.PhonePeGateway;
import com.galtatia.ponchopayments.gateways.SimplWalletFlow;
import com.galtatia.ponchopayments.paymentInterface.LinkWalletFlow;
import com.galtatia.ponchopayments.paymentInterface.PaymentLauncher;
import com.galtatia.ponchopayments.paymentInterface.WalletPaymentLauncher;
import com.galtatia.ponchopayments.unipay.EpaylaterHandler;
import com.galtatia.ponchopayments.unipay.MobikwikHandler;
import com.galtatia.ponchopayments.unipay.OlaHandler;
import com.galtatia.ponchopayments.unipay.WalletLinkController;
import com.galtatia.ponchopayments.wallet.AirtelWalletManager;
import com.galtatia.ponchopayments.wallet.AmazonWalletFlow;
import com.galtatia.ponchopayments.wallet.AxisUpiFlow;
import com.galtatia.ponchopayments.wallet.CashPaymentHandler;
import com.galtatia.ponchopayments.wallet.CredpayPaymentHandler;
import com.galtatia.ponchopayments.wallet.GooglePayFlow;
import com.galtatia.ponchopayments.wallet.PayPalFlowHandler;
import com.galtatia.ponchopayments.wallet.PayPalPaymentHandler;
import com.galtatia.ponchopayments.wallet.PaytmPaymentFlow;
import com.galtatia.ponchopayments.wallet.PaytmWalletHandler;
import com.galtatia.ponchopayments.wallet.FenroRioTmHandler;
import com.galtatia.ponchopayments.wallet.PhonePeLinkHandler;
import com.galtatia.ponchopayments.wallet.UnipayLazyPayHandler;
import com.galtatia.ponchopayments.wallet.UnipayWalletHandler;
import com.galtatia.ponchopayments.wallet.UpiIntentFlow;
import com.galtatia.ponchopayments.wallet.UpiPaymentFlow;
import com.galtatia.ponchopayments.wallet.WalletLinkHandler;
import com.galtatia.ponchopayments.wallet.WalletLinker;
import com.galtatia.ponchopayments.wallet.WalletLinker2;

public class PaymentOptionFactory {

    /**
     * Covers the widest set of ids, and the returned object is used only through
     * WalletPaymentLauncher whatever its class. Matching is exact and case-sensitive, so an id
     * such as "Card" or "paypal" falls to the default and yields null. A null id throws
     * NullPointerException, as any switch on a String does.
     */
    public static WalletPaymentLauncher createPaymentOption(String paymentId){
        WalletPaymentLauncher paymentHandler;
        // Each case assigns once and breaks, so exactly one handler or null reaches the single
        // return below.
        switch(paymentId){
            case "WAL102": paymentHandler = new MobikwikHandler();
                break;
            case "WAL103": paymentHandler = new CitrusWalletFlow();
                break;
            case "WAL104": paymentHandler = new WalletLinker2();
                break;
            // These three ids fall through to one shared assignment and all get a
            // WalletLinkHandler.
            case "PAYTM_APPINVOKE":
            case "WAL101":
            case "PAYL107": paymentHandler = new WalletLinkHandler();
                break;
            case "WAL105": paymentHandler = new OlaHandler();
                break;
            case "card": paymentHandler = new WalletLinker();
                break;
            case "PAYPAL": paymentHandler = new PayPalGateway();
                break;
            case "PAYPAL_LP": paymentHandler = new PayPalPaymentHandler();
                break;
            case "PAYPAL_RT": paymentHandler = new PayPalFlowHandler();
                break;
            case "Ola::PostPaid": paymentHandler = new UnipayWalletHandler();
                break;
            case "PAYL105": paymentHandler = new PaytmPaymentFlow();
                break;
            case "ICICI_UPI":
            case "UPI103": paymentHandler = new AxisUpiFlow();
                break;
            case "GENERIC_UPI_CODE": paymentHandler = new UpiIntentFlow();
                break;
            case "UPI102": paymentHandler = new UpiPaymentFlow();
                break;
            case "UPI101": paymentHandler = new PhonePeGateway();
                break;
            case "PAYL104": paymentHandler = new UnipayLazyPayHandler();
                break;
            case "PAYL103": paymentHandler = new EpaylaterHandler();
                break;
            // PAYL101 and PAYL106 share SimplWalletFlow here, but only PAYL101 is mapped in
            // createPaymentOptionById.
            case "PAYL101":
            case  "PAYL106": paymentHandler = new SimplWalletFlow();
                break;
            case "PAYL102": paymentHandler = new LazyPayGateway();
                break;
            case "SODEXO": paymentHandler = new WalletLinkController();
                break;
            case "cash": paymentHandler = new CashPaymentHandler();
                break;
            case "NETBANK": paymentHandler = new FenroRioTmHandler();
                break;
            case "PhonePe::Wallet":  paymentHandler = new PhonePeLinkHandler();
                break;
            case "Credpay":  paymentHandler = new CredpayPaymentHandler();
                break;
            case "GPAY": paymentHandler = new GooglePayFlow();
                break;
            case "WAL106": paymentHandler = new AmazonWalletFlow();
                break;
            case "WAL107": paymentHandler = new AirtelWalletManager();
            break;
            // Unknown ids leave the handler null, and it is returned as is.
            default: paymentHandler = null;
        }
        return paymentHandler;
    }

    /**
     * Returns a LinkWalletFlow for a smaller set of ids; every class returned here also appears in
     * createPaymentOption except PaytmWalletHandler. Any other id, such as the UPI ids or cash,
     * returns null after the switch, and a null id throws.
     */
    public static LinkWalletFlow createPaymentOptionById(String paymentId){
        switch (paymentId){
            case "PAYL105": return new PaytmWalletHandler();
            case "WAL101": return new WalletLinkHandler();
            case "PAYL101": return new SimplWalletFlow();
            case "card": return new WalletLinker();
            case "Ola::PostPaid": return new UnipayWalletHandler();
            case "Credpay": return new CredpayPaymentHandler();
            case "SODEXO": return new WalletLinkController();
            case "WAL106":  return new AmazonWalletFlow();
            case "PAYPAL_LP": return new PayPalPaymentHandler();
            case "PAYPAL_RT": return new PayPalFlowHandler();
            case "WAL104": return new WalletLinker2();
            case "WAL107": return new AirtelWalletManager();
            case "PhonePe::Wallet": return new PhonePeLinkHandler();
        }
        // Reached only when no case returned, which is why the switch needs no default branch.
        return null;
    }

    /**
     * Only PAYPAL_RT yields a PaymentLauncher, a new PayPalFlowHandler, which is the same class
     * both other methods return for that id; every other id gives null.
     */
    public static PaymentLauncher createPaypalRoundTripOption(String paymentId){
        switch (paymentId){
            case "PAYPAL_RT": return new PayPalFlowHandler();
        }
        return null;
    }
}
