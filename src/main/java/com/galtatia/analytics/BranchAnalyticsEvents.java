/*
 * Declares checkout, purchase, acquisition and cart event hooks that parallel the CleverTap event
 * methods but take their data through their own parameter lists. Every method body is empty, so a
 * call returns at once with no effect and accepts any argument, including null lists and contexts.
 * Callers can invoke these alongside the other analytics classes without any setup or ordering.
 */
package com.galtatia.analytics;

import android.content.Context;
import android.os.Bundle;

import java.util.ArrayList;

/**
 * Has no instance state, so any instance behaves the same as any other.
 */
public class BranchAnalyticsEvents {
    /**
     * Built once at class load by upper-casing a one-letter string and appending the rest of the
     * word; shared by all instances.
     */
    private static String brandName = "s".toUpperCase().concat("amplebrand");
    /**
     * Static and shared by all instances; set once when the class loads.
     */
    private static String customEventCategory = "customEventCategory";

    /**
     * Takes the total quantity and amount as whole numbers, unlike eventCheckout, which takes the
     * amount as a double.
     */
    public void eventInitiateCheckout(Context mContext, int totalQuantity ,
                                      int totalAmount ,
                                      ArrayList<Bundle> bundles ,
                                      String type
    ) {
    }

    /**
     * Carries a long named itemsString and a free-form productString alongside the bundle list;
     * with the body empty, none of these values is read.
     */
    public void eventCheckout(Context mContext,
                              int values,
                              double total_amount,
                              String coupon_code,
                              double tax_amount,
                              boolean isOrderFirstpurchase,
                              int step,
                              ArrayList<Bundle> bundle,
                              boolean isVirtual,
                              String paymentMode,
                              long itemsString,
                              String productString) {

    }

    public void eventPurchased(Context mContext,
                               int quantity,
                               double totalAmount,
                               String discription,
                               double tax_amount,
                               String coupon_code,
                               ArrayList<Bundle> bundles) {
    }

    public void eventUserAcquisition(Context mContext,
                                     double total_amount,
                                     String transaction_id,
                                     double tax_amount,
                                     String coupon_code,
                                     ArrayList<Bundle> bundles) {

    }

    /**
     * Takes quantity before price, the reverse of the CleverTap eventAddedToCart order, so
     * arguments cannot be forwarded positionally between the two.
     */
    public void eventAddedToCart(Context context ,
                                 String itemId ,
                                 String itemName ,
                                 String itemVariant ,
                                 String itemCategory ,
                                 Double quantity ,
                                 Double price ,
                                 String screenName,
                                 String itemBrand){

    }

    public void eventRemovedFromCart(Context context ,
                                     String itemId ,
                                     String itemName ,
                                     String itemVariant ,
                                     String itemCategory ,
                                     Double quantity ,
                                     Double price ,
                                     String screenName,
                                     String itemBrand){


    }

    public void eventPurchasedPass(Context mContext, double total_amount, String transaction_id,
                                   double tax_amount, String coupon_code, ArrayList<Bundle> bundles) {

    }
}
