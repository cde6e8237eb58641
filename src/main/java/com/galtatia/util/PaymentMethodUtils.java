package com.galtatia.util;

import android.content.Context;

import com.fr.settings.AppSettings;
import com.galtatia.Box8Application;
import com.galtatia.models.payment.PaymentMethod;
import com.galtatia.models.payment.PaymentMethodType;
import com.galtatia.models.payment.PaymentOption;
import com.galtatia.models.paytm.CardDetail;
import com.galtatia.ponchopayments.models.LinkWalletResponse;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * The outlet's payment methods and the saved instruments, kept as JSON in the app settings.
 * Methods without a context read the application's settings.
 */
public class PaymentMethodUtils {

    private static final String PREF_PAYTM_SAVED_CARDS = "PREF_PAYTM_SAVED_CARDS";
    private static final String PREF_CITRUS_WALLET_OPTIONS = "PREF_CITRUS_WALLET_OPTIONS";

    public static void savePaymentMethods(Context context, List<PaymentMethod> paymentMethods) {
        AppSettings.setValue(context, AppSettings.PREF_PAYMENT_METHODS, new Gson().toJson(paymentMethods));
    }

    // never null; empty when nothing is saved
    public static ArrayList<PaymentMethod> getPaymentMethods(Context context) {
        ArrayList<PaymentMethod> paymentMethods = new Gson().fromJson(
                AppSettings.getValue(context, AppSettings.PREF_PAYMENT_METHODS, ""),
                new TypeToken<ArrayList<PaymentMethod>>() {}.getType());
        return paymentMethods == null ? new ArrayList<>() : paymentMethods;
    }

    // The saved method holding the option with this code, or null.
    public static PaymentMethod getPaymentMethodFromPaymentOptionCode(String optionCode) {
        for (PaymentMethod paymentMethod : getPaymentMethods(Box8Application.getInstance())) {
            if (findOption(paymentMethod, optionCode) != null) {
                return paymentMethod;
            }
        }
        return null;
    }

    public static PaymentOption getPaymentOptionFromCode(String optionCode) {
        for (PaymentMethod paymentMethod : getPaymentMethods(Box8Application.getInstance())) {
            PaymentOption option = findOption(paymentMethod, optionCode);
            if (option != null) {
                return option;
            }
        }
        return null;
    }

    private static PaymentOption findOption(PaymentMethod paymentMethod, String optionCode) {
        if (paymentMethod.getPayment_options() != null) {
            for (PaymentOption option : paymentMethod.getPayment_options()) {
                if (option.getCode() != null && option.getCode().equalsIgnoreCase(optionCode)) {
                    return option;
                }
            }
        }
        return null;
    }

    // Drops the option with this code; a method left without options is dropped too.
    public static ArrayList<PaymentMethod> removePaymentOption(String optionCode, ArrayList<PaymentMethod> paymentMethods) {
        Iterator<PaymentMethod> methodIterator = paymentMethods.iterator();
        while (methodIterator.hasNext()) {
            PaymentMethod paymentMethod = methodIterator.next();
            if (paymentMethod.getPayment_options() != null) {
                paymentMethod.getPayment_options().removeIf(option -> option.getCode() != null && option.getCode().equalsIgnoreCase(optionCode));
            }
            if (paymentMethod.getPayment_options() == null || paymentMethod.getPayment_options().isEmpty()) {
                methodIterator.remove();
            }
        }
        return paymentMethods;
    }

    // Option codes of the saved wallet methods and PayPal, whose balances or linking the payment screens fetch.
    public static List<String> getWalletCodesForPresence() {
        List<String> walletCodes = new ArrayList<>();
        for (PaymentMethod paymentMethod : getPaymentMethods(Box8Application.getInstance())) {
            if ("WALLET".equalsIgnoreCase(paymentMethod.getCode()) && paymentMethod.getPayment_options() != null) {
                for (PaymentOption option : paymentMethod.getPayment_options()) {
                    walletCodes.add(option.getCode());
                }
            }
        }
        // PayPal comes last: its answer (linked, eligible) is what the PayPal flow reads at checkout.
        if (!getPaypalOptionCode().isEmpty()) walletCodes.add(getPaypalOptionCode());
        return walletCodes;
    }

    // The code of the saved PayPal option (PAYPAL_RT or PAYPAL_LP), "" when there is none.
    public static String getPaypalOptionCode() {
        for (PaymentMethod paymentMethod : getPaymentMethods(Box8Application.getInstance())) {
            if (paymentMethod.getPayment_options() != null) {
                for (PaymentOption option : paymentMethod.getPayment_options()) {
                    if (option.getCode() != null && option.getCode().toUpperCase().startsWith("PAYPAL")) {
                        return option.getCode();
                    }
                }
            }
        }
        return "";
    }

    // Options served by the unified payment gateway are paid through the server's Unipay flow.
    public static boolean followUnipayPaymentFlow(PaymentOption paymentOption) {
        return paymentOption != null && "unipay".equalsIgnoreCase(paymentOption.getGateway());
    }

    // True when one of the saved options is paid through the card SDK.
    public static boolean isCitrusEnabled(Context context) {
        for (PaymentMethod paymentMethod : getPaymentMethods(context)) {
            if (paymentMethod.getPayment_options() != null) {
                for (PaymentOption option : paymentMethod.getPayment_options()) {
                    if ("citrus".equalsIgnoreCase(option.getGateway())) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    public static void saveCitrusPaymentMethodTypes(Context context, List<PaymentMethodType> paymentMethodTypes) {
        AppSettings.setValue(context, AppSettings.PREF_CITRUS_CARDS, new Gson().toJson(paymentMethodTypes));
    }

    // wallet options answered by the card SDK
    public static void saveWalletPaymentOptions(Context context, List<?> paymentOptions) {
        AppSettings.setValue(context, PREF_CITRUS_WALLET_OPTIONS, new Gson().toJson(paymentOptions));
    }

    public static void saveWalletPaymentOptionsInPayTm(Context context, List<CardDetail> cardDetails) {
        AppSettings.setValue(context, PREF_PAYTM_SAVED_CARDS, new Gson().toJson(cardDetails));
    }

    public static void clearPaytmSavedCard(Context context) {
        AppSettings.setValue(context, PREF_PAYTM_SAVED_CARDS, "");
    }

    // The Sodexo balance answer carries the saved cards as the JSON text of its data array.
    public static void getSodexoSavedCard(Context context, LinkWalletResponse linkWalletResponse) {
        if (linkWalletResponse != null && linkWalletResponse.getUsefulData() instanceof String) {
            AppSettings.setValue(context, AppSettings.PREF_SODEXO_SAVED_CARD, (String) linkWalletResponse.getUsefulData());
        }
    }
}
