package com.galtatia.analytics;

import android.os.Bundle;

import com.singular.sdk.Singular;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * The app's events for Singular, with the same event names and values as CleverTapAnalyticsEvents.
 * Singular takes the event name followed by alternating keys and values.
 */
public class SingularAnalyticsEvents {

    public void customClickEvent(String eventName, String previousScreen, String currentScreen, String objectName, String objectType) {
        Singular.event(eventName, "previous_screen", previousScreen, "screen_name", currentScreen,
                "object_name", objectName, "object_type", objectType);
    }

    public void customClickEvent(String eventName, String previousScreen, String currentScreen, String objectName, String objectType, String action) {
        Singular.event(eventName, "previous_screen", previousScreen, "screen_name", currentScreen,
                "object_name", objectName, "object_type", objectType, "action", action);
    }

    public void customClickEvent(String eventName, HashMap<String, String> params) {
        ArrayList<Object> args = new ArrayList<>();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            args.add(entry.getKey());
            args.add(entry.getValue());
        }
        Singular.event(eventName, args.toArray());
    }

    public void eventAddedToCart(String itemId, String itemName, String itemVariant, String itemCategory,
                                 double itemPrice, double itemQuantity, String itemBrand, String screenName) {
        Singular.event("add_to_cart", "item_id", itemId, "item_name", itemName, "item_variant", itemVariant,
                "item_category", itemCategory, "item_price", itemPrice, "item_quantity", itemQuantity,
                "item_brand", itemBrand, "screen_name", screenName, "currency", "INR");
    }

    public void eventRemovedFromCart(String itemId, String itemName, String itemVariant, String itemCategory,
                                     double itemPrice, double itemQuantity, String itemBrand, String screenName) {
        Singular.event("remove_from_cart", "item_id", itemId, "item_name", itemName, "item_variant", itemVariant,
                "item_category", itemCategory, "item_price", itemPrice, "item_quantity", itemQuantity,
                "item_brand", itemBrand, "screen_name", screenName, "currency", "INR");
    }

    // Like CleverTap, only "cart" and "Make Payment" send an event.
    public void eventInitiateCheckout(String cartActivityStatus, int cartQuantity, double cartValue, ArrayList<Bundle> items,
                                      String brand, String couponCode, double taxAmount, double discount) {
        String eventName;
        if ("cart".equals(cartActivityStatus)) {
            eventName = "initiate_cart";
        } else if ("Make Payment".equals(cartActivityStatus)) {
            eventName = "initiate_purchase";
        } else {
            return;
        }
        Singular.event(eventName, "Amount", cartValue, "currency", "INR", "quantity", cartQuantity, "brand", brand,
                "coupon_code", couponCode, "tax_amount", taxAmount, "discount", discount, "items", itemIds(items));
    }

    public void eventPurchased(double totalAmount, int quantity, String transactionId, ArrayList<Bundle> items,
                               String brand, double taxAmount, String couponCode) {
        Singular.event("purchase", "Amount", totalAmount, "currency", "INR", "quantity", quantity,
                "transaction_id", transactionId, "brand", brand, "tax_amount", taxAmount, "coupon_code", couponCode,
                "items", itemIds(items));
    }

    public void eventPurchasedPass(double totalAmount, int quantity, String transactionId, ArrayList<Bundle> items,
                                   String brand, double taxAmount, String couponCode) {
        Singular.event("purchase_pass", "Amount", totalAmount, "currency", "INR", "quantity", quantity,
                "transaction_id", transactionId, "brand", brand, "tax_amount", taxAmount, "coupon_code", couponCode,
                "items", itemIds(items));
    }

    public void eventUserAcquisition(double totalAmount, int quantity, String transactionId, ArrayList<Bundle> items,
                                     String couponCode, double taxAmount) {
        Singular.event("user_acquisition", "Amount", totalAmount, "currency", "INR", "quantity", quantity,
                "transaction_id", transactionId, "tax_amount", taxAmount, "coupon_code", couponCode,
                "items", itemIds(items));
    }

    // "id1,id2,..." from the item bundles
    private static String itemIds(ArrayList<Bundle> items) {
        StringBuilder ids = new StringBuilder();
        for (Bundle item : items) {
            if (ids.length() > 0) {
                ids.append(",");
            }
            ids.append(item.getString("item_id"));
        }
        return ids.toString();
    }
}
