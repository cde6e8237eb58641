/*
 * Sends customer profiles and shopping events to the CleverTap SDK. Every public method does its
 * work on a freshly started thread: there it resolves the default CleverTap instance from the
 * weakly held context, copies its arguments into a key-value map, and hands that map to the SDK
 * only when the instance is not null. Because each call gets its own thread, nothing orders events
 * from separate calls, so an add and a quick remove may reach the SDK in either order. Every cart
 * or order event carries the fixed currency INR, and item lists are flattened into numbered keys
 * except in the charged purchase event.
 */
package com.galtatia.analytics;

import android.content.Context;
import android.os.Bundle;

import com.clevertap.android.sdk.CleverTapAPI;
import com.galtatia.models.customer.Customer;
import com.galtatia.util.Util;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Holds no state; each method reads everything it needs from its arguments and the context.
 */
public class CleverTapAnalyticsEvents {

    /**
     * Logs the stored customer in on the SDK. The customer is looked up on the calling thread, and
     * if none is stored the method returns before any thread starts; the profile map is built on
     * the worker thread.
     */
    public void cleverTapInitialization(WeakReference<Context> mContext) {
        Customer customer = Util.getCustomer(mContext.get());
        if (null == customer) {
            return;
        }
        new Thread(() -> {
            // The context is dereferenced here on the worker thread, so it reflects whatever the
            // weak reference still holds when the thread runs, which may be later than the call.
            final CleverTapAPI clevertap = CleverTapAPI.getDefaultInstance(mContext.get());
            HashMap<String, Object> profileUpdate = new HashMap<String, Object>();
            profileUpdate.put("Name", customer.getName());
            profileUpdate.put("Identity", customer.getId());
            profileUpdate.put("Email", customer.getEmail());
            // The fixed +91 prefix is joined to the value Util.validMobileNumber returns, with no
            // separator in between.
            profileUpdate.put("Phone", "+91" + Util.validMobileNumber(customer.getPhone_no()));
            if (null != clevertap) {
                // This path calls onUserLogin, while cleverTapPushProfile sends the same identity
                // fields through pushProfile.
                clevertap.onUserLogin(profileUpdate);
            }
        }).start();
    }

    /**
     * Pushes the same identity fields as cleverTapInitialization plus three messaging opt-in
     * flags; a missing customer skips the thread entirely.
     */
    public void cleverTapPushProfile(WeakReference<Context> mContext) {
        Customer customer = Util.getCustomer(mContext.get());
        if (null != customer) {
            new Thread(() -> {
                final CleverTapAPI clevertap = CleverTapAPI.getDefaultInstance(mContext.get());
                HashMap<String, Object> profileUpdate = new HashMap<String, Object>();
                profileUpdate.put("Name", customer.getName());
                profileUpdate.put("Identity", customer.getId());
                profileUpdate.put("Email", customer.getEmail());
                profileUpdate.put("Phone", "+91" + Util.validMobileNumber(customer.getPhone_no()));
                if (null != customer.getSubscription()) {
                    profileUpdate.put("MSG-email", customer.getSubscription().isAllow_mail());
                    profileUpdate.put("MSG-push", customer.getSubscription().isAllow_push());
                    profileUpdate.put("MSG-sms", customer.getSubscription().isAllow_sms());
                } else {
                    profileUpdate.put("MSG-email", Boolean.TRUE);
                    profileUpdate.put("MSG-push", Boolean.TRUE);
                    profileUpdate.put("MSG-sms", Boolean.TRUE);
                }
                if (null != clevertap){
                    clevertap.pushProfile(profileUpdate);
                }

            }).start();
        }
    }

    /**
     * Forwards an arbitrary named event. The String-valued params are copied into an Object-valued
     * map because pushEvent takes that type; the copy runs on the worker thread, so changes the
     * caller makes to params after the call can race with it, and a null params throws inside that
     * thread rather than in the caller.
     */
    public void customClickEvent(WeakReference<Context> mContext,String eventName,HashMap<String,String> params){
        new Thread(() -> {
            final CleverTapAPI clevertap = CleverTapAPI.getDefaultInstance(mContext.get());
            HashMap<String,Object> eventParams=new HashMap<>();
            for (Map.Entry<String,String> entry:params.entrySet()){
                eventParams.put(entry.getKey(),entry.getValue());
            }
            if (null != clevertap){
                clevertap.pushEvent(eventName,eventParams);
            }

        }).start();
    }

    /**
     * Reports a single item added to the cart. Price comes before quantity here, while the cart
     * methods in BranchAnalyticsEvents take quantity first.
     */
    public void eventAddedToCart(WeakReference<Context> context,
                                 String itemId,
                                 String itemName,
                                 String itemVariant,
                                 String itemCategory,
                                 Double itemPrice,
                                 Double itemQuantity,
                                 String screenName,
                                 String itemBrand){
        new Thread(() -> {
            final CleverTapAPI clevertap = CleverTapAPI.getDefaultInstance(context.get());
            HashMap<String, Object> eventValue = new HashMap<>();
            eventValue.put("item_id", itemId);
            eventValue.put("item_name", itemName);
            eventValue.put("item_variant", itemVariant);
            eventValue.put("item_category", itemCategory);
            eventValue.put("item_price", itemPrice);
            eventValue.put("item_quantity", itemQuantity);
            eventValue.put("screen_name", screenName);
            // Currency is fixed; the cart methods take no currency argument.
            eventValue.put("currency", "INR");
            eventValue.put("item_brand", itemBrand);
            if (null != clevertap) {
                clevertap.pushEvent("add_to_cart", eventValue);
            }
        }).start();
    }


    /**
     * Reports the payment-info step as the add_payment_info event. Parameters go under the keys
     * written below as they stand; for instance the currency argument fills payment_method, while
     * the currency key is always INR.
     */
    public void eventCheckout(WeakReference<Context> context,
                              double total_amount,
                              int items,
                              String couponCode,
                              double taxAmount,
                              String currency,
                              int loyaltyPoint,
                              boolean isCOD,
                              boolean isFirstOrder,
                              int onboardingStep,
                              ArrayList<Bundle> bundleArrayList,
                              String serviceType){
        new Thread(() -> {
            final CleverTapAPI clevertap = CleverTapAPI.getDefaultInstance(context.get());
            HashMap<String, Object> eventValue = new HashMap<>();
            eventValue.put("amount", total_amount);
            eventValue.put("currency", "INR");
            eventValue.put("quantity",items);
            eventValue.put("coupon_code",couponCode);
            eventValue.put("tax_amount",taxAmount);
            eventValue.put("payment_method",currency);
            eventValue.put("virtual_currency_value",loyaltyPoint);
            eventValue.put("pay_on_delivery",isCOD);
            eventValue.put("is_virtual_currency_value_used",isFirstOrder);
            eventValue.put("step_count",onboardingStep);
            eventValue.put("brand", serviceType);
            // Each bundle adds five numbered keys starting at 1: two bundles give item_name_1 and
            // item_name_2, and so on. Quantity is read with getString and price with getDouble, so
            // bundles must store them as those types; a missing or mistyped price reads as 0.0 and
            // a mistyped quantity as null.
            for (int i=0; i<bundleArrayList.size();i++){
                eventValue.put("item_name_"+(i+1), bundleArrayList.get(i).getString("item_name"));
                eventValue.put("item_id_"+(i+1), bundleArrayList.get(i).getString("item_id"));
                eventValue.put("item_quantity_"+(i+1), bundleArrayList.get(i).getString("quantity"));
                eventValue.put("item_brand_"+(i+1), bundleArrayList.get(i).getString("item_brand"));
                eventValue.put("item_price_"+(i+1), bundleArrayList.get(i).getDouble("price"));
            }
            if (null != clevertap){

                    clevertap.pushEvent("add_payment_info",eventValue);
            }
        }).start();
    }

    /**
     * Reports entry into the cart or the payment screen; cartActivityStatus chooses the event
     * name.
     */
    public void eventInitiateCheckout(WeakReference<Context> mContext,
                                      String cartActivityStatus,
                                      int cartQuantity,
                                      double cartValue,
                                      ArrayList<Bundle> list,
                                      String serviceType,
                                      String orderStatus,
                                      double taxAmount,
                                      double discountedPrice) {
        new Thread(() -> {
            final CleverTapAPI clevertap = CleverTapAPI.getDefaultInstance(mContext.get());
            HashMap<String, Object> eventValue = new HashMap<>();
            // Amount is capitalised here and in the purchase events, while eventCheckout uses
            // lowercase amount, so the two reach the SDK as different keys.
            eventValue.put("Amount", cartValue);
            eventValue.put("currency", "INR");
            eventValue.put("quantity",cartQuantity);
            eventValue.put("brand",serviceType);
            eventValue.put("coupon_code", orderStatus);
            eventValue.put("tax_amount", taxAmount);
            eventValue.put("discount", discountedPrice);
            // Per item, category and achievement_id are sent instead of price; achievement_id
            // lands under item_comparable_ids_N.
            for(int i=0;i<list.size();i++){
                eventValue.put("item_name_"+(i+1), list.get(i).getString("item_name"));
                eventValue.put("item_id_"+(i+1), list.get(i).getString("item_id"));
                eventValue.put("item_quantity_"+(i+1),list.get(i).getString("quantity"));
                eventValue.put("item_brand_"+(i+1),list.get(i).getString("item_brand"));
                eventValue.put("item_category_"+(i+1),list.get(i).getString("item_category"));
                eventValue.put("item_comparable_ids_"+(i+1),list.get(i).getString("achievement_id"));
            }
            if (null != clevertap) {
                // Only the exact, case-sensitive values cart and Make Payment push an event; any
                // other value builds the map and sends nothing, and a null value throws when the
                // switch runs.
                switch (cartActivityStatus){
                    case "cart":clevertap.pushEvent("initiate_cart",eventValue);
                        break;
                    case "Make Payment":clevertap.pushEvent("initiate_purchase",eventValue);
                        break;
                }
            }
        }).start();
    }

    /**
     * Reports a completed order through pushChargedEvent, which takes the order details and a
     * separate list of item maps.
     */
    public void eventPurchased(WeakReference<Context> mContext,
                               double totalAmount,
                               int quantity,
                               String transactionId,
                               ArrayList<Bundle> bundleArrayList,
                               String serviceType,
                               double taxAmount,
                               String couponCode) {
        new Thread(() -> {
            final CleverTapAPI clevertap = CleverTapAPI.getDefaultInstance(mContext.get());
            HashMap<String, Object> eventValue = new HashMap<>();
            eventValue.put("Amount", totalAmount);
            eventValue.put("currency", "INR");
            eventValue.put("quantity",quantity);
            eventValue.put("Charged ID",transactionId);
            eventValue.put("coupon_code", couponCode);
            eventValue.put("tax_amount", taxAmount);
            eventValue.put("brand", serviceType);

            // Unlike the other order events, items stay separate: each bundle becomes its own map
            // with unnumbered keys, kept in list order.
            ArrayList<HashMap<String, Object>> listOfProdHashMap = new ArrayList<>();
            for (Bundle bundle : bundleArrayList) {
                HashMap<String, Object> mapProd = new HashMap<>();
                mapProd.put("item_name", bundle.getString("item_name"));
                mapProd.put("item_id",bundle.getString("item_id"));
                mapProd.put("item_quantity",bundle.getString("quantity"));
                mapProd.put("item_brand",bundle.getString("item_brand"));
                mapProd.put("item_price",bundle.getDouble("price"));
                listOfProdHashMap.add(mapProd);
            }

            if (null != clevertap) {
                clevertap.pushChargedEvent(eventValue,listOfProdHashMap);
            }
        }).start();
    }


    /**
     * Same order fields as eventPurchased, but items are flattened into numbered keys and sent
     * through pushEvent under its own event name rather than as a charged event.
     */
    public void eventPurchasedPass(WeakReference<Context> mContext,
                                   double totalAmount,
                                   int quantity,
                                   String transactionId,
                                   ArrayList<Bundle> bundleArrayList,
                                   String serviceType,
                                   double taxAmount,
                                   String couponCode) {
        new Thread(()->{
                final CleverTapAPI clevertap = CleverTapAPI.getDefaultInstance(mContext.get());
                HashMap<String, Object> eventValue = new HashMap<>();
                eventValue.put("Amount", totalAmount);
                eventValue.put("currency", "INR");
                eventValue.put("quantity",quantity);
                eventValue.put("Charged ID",transactionId);
                eventValue.put("coupon_code", couponCode);
                eventValue.put("tax_amount", taxAmount);
                eventValue.put("brand", serviceType);
                for (int i=0; i<bundleArrayList.size(); i++) {
                    eventValue.put("item_name_"+(i+1),bundleArrayList.get(i).getString("item_name"));
                    eventValue.put("item_id_"+(i+1),bundleArrayList.get(i).getString("item_id"));
                    eventValue.put("item_quantity_"+(i+1),bundleArrayList.get(i).getString("quantity"));
                    eventValue.put("item_brand_"+(i+1),bundleArrayList.get(i).getString("item_brand"));
                    eventValue.put("item_price_"+(i+1),bundleArrayList.get(i).getDouble("price"));
                }
                if (null != clevertap) {
                    clevertap.pushEvent("ecommerce_purchase_8pass", eventValue);
                }
        }).start();

    }

    /**
     * Builds the same map as eventPurchasedPass and sends it as user_acquisition; an empty list
     * sends only the order-level keys.
     */
    public void eventUserAcquisition(WeakReference<Context> mContext,
                                     double totalAmount,
                                     int totalProduct,
                                     String transactionId,
                                     ArrayList<Bundle> arrayList,
                                     String brand,
                                     double taxAmount,
                                     String couponCode) {
        new Thread(()->{
            final CleverTapAPI clevertap = CleverTapAPI.getDefaultInstance(mContext.get());
            HashMap<String, Object> eventValue = new HashMap<>();
            eventValue.put("Amount", totalAmount);
            eventValue.put("currency", "INR");
            eventValue.put("quantity",totalProduct);
            eventValue.put("Charged ID",transactionId);
            eventValue.put("coupon_code", couponCode);
            eventValue.put("tax_amount", taxAmount);
            eventValue.put("brand", brand);
            for (int i=0; i<arrayList.size(); i++) {
                eventValue.put("item_name_"+(i+1),arrayList.get(i).getString("item_name"));
                eventValue.put("item_id_"+(i+1),arrayList.get(i).getString("item_id"));
                eventValue.put("item_quantity_"+(i+1),arrayList.get(i).getString("quantity"));
                eventValue.put("item_brand_"+(i+1),arrayList.get(i).getString("item_brand"));
                eventValue.put("item_price_"+(i+1),arrayList.get(i).getDouble("price"));
            }
                if (null != clevertap) {
                    clevertap.pushEvent("user_acquisition", eventValue);
                }
        }).start();
    }

    /**
     * Mirrors eventAddedToCart with the same keys and argument order, sent as remove_from_cart.
     */
    public void eventRemovedFromCart(WeakReference<Context> context, String item_id, String item_name,
                                     String item_variant, String item_category, Double item_price,
                                     Double item_quantity, String screen_name, String item_brand) {
        new Thread(()->{
            final CleverTapAPI clevertap = CleverTapAPI.getDefaultInstance(context.get());
            HashMap<String, Object> eventValue = new HashMap<>();
            eventValue.put("item_id",item_id);
            eventValue.put("item_name",item_name);
            eventValue.put("item_variant",item_variant);
            eventValue.put("item_category",item_category);
            eventValue.put("item_price",item_price);
            eventValue.put("item_quantity",item_quantity);
            eventValue.put("screen_name",screen_name);
            eventValue.put("currency","INR");
            eventValue.put("item_brand",item_brand);

            if (null != clevertap){
                clevertap.pushEvent("remove_from_cart",eventValue);
            }
        }).start();
    }
}
