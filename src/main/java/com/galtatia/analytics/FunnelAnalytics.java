/*
 * Reports user-funnel events for brand pages, landing and menu screens, banners, coupons,
 * referrals, login and delivery tracking. Most methods send the same event three ways: to Firebase
 * through the passed instance, to Singular through its static event call, and to CleverTap on a
 * background thread started per call. The three delivery-tracking methods log only to Firebase.
 * The background threads capture only a WeakReference to the context, so they do not keep it
 * alive. The class has no fields, so calls share no state beyond what the libraries hold.
 */
package com.galtatia.analytics;

import android.content.Context;
import android.os.Bundle;

import com.clevertap.android.sdk.CleverTapAPI;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.galtatia.models.customer.Customer;
import com.galtatia.util.Util;
import com.singular.sdk.Singular;

import java.lang.ref.WeakReference;
import java.util.HashMap;

public class FunnelAnalytics {

    /**
     * Logs ec_branding_page with eventName as ec_membership_type and pontensiaBalance as
     * ec_membership_expiry. The same pair goes to Singular and CleverTap under the same keys.
     */
    public void eventOpenBrandPage(WeakReference<Context> context,  FirebaseAnalytics mFirebaseAnalytics, String eventName, int pontensiaBalance) {
        Bundle bundle = new Bundle();
        bundle.putString("ec_membership_type", eventName);
        bundle.putInt("ec_membership_expiry", pontensiaBalance);
        mFirebaseAnalytics.logEvent("ec_branding_page", bundle);
        Singular.event("ec_branding_page","ec_membership_type",eventName,"ec_membership_expiry",pontensiaBalance);
        // The CleverTap push runs on a new thread, so its timing relative to the Firebase and
        // Singular calls is not fixed. context.get() is read only when the thread runs, and may
        // return null by then.
        Thread thread = new Thread(()->{
            CleverTapAPI clevertap = CleverTapAPI.getDefaultInstance(context.get());
            HashMap<String, Object> prodViewedAction = new HashMap<String, Object>();
            prodViewedAction.put("ec_membership_type", eventName);
            prodViewedAction.put("ec_membership_expiry", pontensiaBalance);
            // If no CleverTap instance is returned, the push is skipped and the caller is not
            // told.
            if (clevertap != null) {
                clevertap.pushEvent("ec_branding_page", prodViewedAction);
            }
        });
        thread.start();
    }

    /**
     * Logs install_eatclub_app with membership type, expiry and screen name under identical keys
     * to all three back ends.
     */
    public void eventInstallEatClubCTA(WeakReference<Context> context, FirebaseAnalytics mFirebaseAnalytics, String ec_membership_type, int ec_membership_expiry, String screen_name) {
        Bundle bundle = new Bundle();
        bundle.putString("ec_membership_type", ec_membership_type);
        bundle.putInt("ec_membership_expiry", ec_membership_expiry);
        bundle.putString("screen_name", screen_name);
        mFirebaseAnalytics.logEvent("install_eatclub_app", bundle);
        Singular.event("install_eatclub_app","ec_membership_type",ec_membership_type,"ec_membership_expiry",ec_membership_expiry,"screen_name",screen_name);
        Thread thread = new Thread(()->{
            CleverTapAPI clevertap = CleverTapAPI.getDefaultInstance(context.get());
            HashMap<String, Object> prodViewedAction = new HashMap<String, Object>();
            prodViewedAction.put("ec_membership_type", ec_membership_type);
            prodViewedAction.put("ec_membership_expiry", ec_membership_expiry);
            prodViewedAction.put("screen_name", screen_name);
            if (clevertap != null) {
                clevertap.pushEvent("install_eatclub_app", prodViewedAction);
            }
        });
        thread.start();
    }

    /**
     * Reads the stored customer through Util.getCustomer on the calling thread. It must return a
     * customer, because its phone and email getters are called directly. The event name comes from
     * the caller.
     */
    public void eventLoginAnalytics(WeakReference<Context> context, FirebaseAnalytics mFirebaseAnalytics, String eventName) {
        Customer customer = Util.getCustomer(context.get());
        Bundle bundle = new Bundle();
        bundle.putString("phone_no",customer.getPhone_no());
        bundle.putString("email_id",customer.getEmail());
        mFirebaseAnalytics.logEvent(eventName, bundle);
        Singular.event(eventName,"phone_no",customer.getPhone_no(),"email_id",customer.getEmail());
        // The lambda captures the customer read above, so CleverTap receives the same phone and
        // email as Firebase and Singular, even if the stored customer changes before the thread
        // runs.
        Thread thread = new Thread(()->{
            CleverTapAPI clevertap = CleverTapAPI.getDefaultInstance(context.get());
            HashMap<String, Object> prodViewedAction = new HashMap<String, Object>();
            prodViewedAction.put("phone_no", customer.getPhone_no());
            prodViewedAction.put("email_id", customer.getEmail());
            if (clevertap != null) {
                clevertap.pushEvent(eventName, prodViewedAction);
            }
        });
        thread.start();
    }

    /**
     * location_serviceable is the negation of the argument: passing true (not serviceable) logs
     * false to every back end.
     */
    public void eventOpenEatClubLandingPage(WeakReference<Context> context, FirebaseAnalytics mFirebaseAnalytics, boolean isLocationNotServiceable) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("location_serviceable", !isLocationNotServiceable);
        mFirebaseAnalytics.logEvent("ec_landing_page", bundle);
        Singular.event("ec_landing_page","location_serviceable",!isLocationNotServiceable);
        Thread thread = new Thread(()->{
            CleverTapAPI clevertap = CleverTapAPI.getDefaultInstance(context.get());
            HashMap<String, Object> prodViewedAction = new HashMap<String, Object>();
            prodViewedAction.put("location_serviceable", !isLocationNotServiceable);
            if (clevertap != null) {
                clevertap.pushEvent("ec_landing_page", prodViewedAction);
            }
        });
        thread.start();
    }

    /**
     * The caller chooses the event name, so one method serves several brand and category page
     * events. Serviceability is negated as in the landing page event, and brandName goes under
     * brand.
     */
    public void eventOpenBrandCategoryPage(WeakReference<Context> context,  FirebaseAnalytics mFirebaseAnalytics, boolean isLocationNotServiceable, String brandName, String eventName) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("location_serviceable", !isLocationNotServiceable);
        bundle.putString("brand", brandName);
        mFirebaseAnalytics.logEvent(eventName, bundle);
        Singular.event(eventName,"location_serviceable",!isLocationNotServiceable,"brand",brandName);
        Thread thread = new Thread(()->{
            CleverTapAPI clevertap = CleverTapAPI.getDefaultInstance(context.get());
            HashMap<String, Object> prodViewedAction = new HashMap<String, Object>();
            prodViewedAction.put("location_serviceable", !isLocationNotServiceable);
            prodViewedAction.put("brand", brandName);
            if (clevertap != null) {
                clevertap.pushEvent(eventName, prodViewedAction);
            }
        });
        thread.start();
    }


    /**
     * Logs menu. eventLabel goes under categoryName, eventAction under ec_membership_type,
     * pontensaiAmount under ec_membership_expiry, and serviceability is negated.
     */
    public void eventCategoryTileToMenu(WeakReference<Context> context, FirebaseAnalytics mFirebaseAnalytics, String eventLabel, boolean isLocationNotServiceable, String brandName, String eventAction, int pontensaiAmount) {
        Bundle bundle = new Bundle();
        bundle.putString("categoryName", eventLabel);
        bundle.putBoolean("location_serviceable", !isLocationNotServiceable);
        bundle.putString("ec_membership_type", eventAction);
        bundle.putInt("ec_membership_expiry", pontensaiAmount);
        bundle.putString("brand", brandName);
        mFirebaseAnalytics.logEvent("menu", bundle);
        Singular.event("menu","categoryName",eventLabel,"location_serviceable",!isLocationNotServiceable,"ec_membership_type",eventAction,"ec_membership_expiry",pontensaiAmount,"brand",brandName);
        Thread thread = new Thread(()->{
            CleverTapAPI clevertap = CleverTapAPI.getDefaultInstance(context.get());
            HashMap<String, Object> prodViewedAction = new HashMap<String, Object>();
            prodViewedAction.put("categoryName", eventLabel);
            prodViewedAction.put("location_serviceable", !isLocationNotServiceable);
            prodViewedAction.put("ec_membership_type", eventAction);
            prodViewedAction.put("ec_membership_expiry", pontensaiAmount);
            prodViewedAction.put("brand", brandName);
            if (clevertap != null) {
                clevertap.pushEvent("menu", prodViewedAction);
            }
        });
        thread.start();
    }

    /**
     * Logs banner_clicks with brand, the int index, type and screen name under the same keys to
     * all three back ends.
     */
    public void eventBannerClickAnalytics(WeakReference<Context> context, FirebaseAnalytics mFirebaseAnalytics, String brand, int index, String type, String screen_name) {
        Bundle bundle = new Bundle();
        bundle.putString("brand",brand);
        bundle.putInt("index",index);
        bundle.putString("type",type);
        bundle.putString("screen_name",screen_name);
        mFirebaseAnalytics.logEvent("banner_clicks", bundle);
        Singular.event("banner_clicks","brand",brand,"index",index,"type",type,"screen_name",screen_name);
        Thread thread = new Thread(()->{
            CleverTapAPI clevertap = CleverTapAPI.getDefaultInstance(context.get());
            HashMap<String, Object> prodViewedAction = new HashMap<String, Object>();
            prodViewedAction.put("brand", brand);
            prodViewedAction.put("index", index);
            prodViewedAction.put("type", type);
            prodViewedAction.put("screen_name", screen_name);
            if (clevertap != null) {
                clevertap.pushEvent("banner_clicks", prodViewedAction);
            }
        });
        thread.start();
    }
    /**
     * The event name is brandName with _purchase appended: brand "abc" logs abc_purchase
     * everywhere. finalPrice goes under amount, with currency fixed to INR.
     */
    public void eventBrandPurchaseInEatClubAnalytics(WeakReference<Context> context, FirebaseAnalytics mFirebaseAnalytics, String brandName, double finalPrice) {
        Bundle bundle = new Bundle();
        bundle.putDouble("amount",finalPrice);
        bundle.putString("currency","INR");
        mFirebaseAnalytics.logEvent(brandName+"_purchase", bundle);
        Singular.event(brandName+"_purchase","amount",finalPrice,"currency","INR");
        Thread thread = new Thread(()->{
            CleverTapAPI clevertap = CleverTapAPI.getDefaultInstance(context.get());
            HashMap<String, Object> prodViewedAction = new HashMap<String, Object>();
            prodViewedAction.put("amount", finalPrice);
            prodViewedAction.put("currency", "INR");
            if (clevertap != null) {
                clevertap.pushEvent(brandName+"_purchase", prodViewedAction);
            }
        });
        thread.start();
    }

    /**
     * Logs coupon_validation with success as a boolean and finalPrice under discount_value.
     */
    public void eventCouponValidationAnalytics(WeakReference<Context> context, FirebaseAnalytics mFirebaseAnalytics, boolean success, String couponCode, double finalPrice) {
        Bundle bundle = new Bundle();
        bundle.putString("coupon_code",couponCode);
        bundle.putBoolean("success",success);
        bundle.putDouble("discount_value",finalPrice);
        mFirebaseAnalytics.logEvent("coupon_validation", bundle);
        Singular.event("coupon_validation","coupon_code",couponCode,"success",success,"discount_value",finalPrice);
        Thread thread = new Thread(()->{
            CleverTapAPI clevertap = CleverTapAPI.getDefaultInstance(context.get());
            HashMap<String, Object> prodViewedAction = new HashMap<String, Object>();
            prodViewedAction.put("coupon_code", couponCode);
            prodViewedAction.put("success", success);
            prodViewedAction.put("discount_value", finalPrice);
            if (clevertap != null) {
                clevertap.pushEvent("coupon_validation", prodViewedAction);
            }
        });
        thread.start();
    }

    /**
     * Firebase only: logs delivery_boy_movement with the order id and the coordinates under lat
     * and long.
     */
    public void eventDeliveryBoyTrackingAnalytics(WeakReference<Context> context, FirebaseAnalytics mFirebaseAnalytics, String orderId, double latitude, double longitude) {
        Bundle bundle = new Bundle();
        bundle.putString("orderId",orderId);
        bundle.putDouble("lat",latitude);
        bundle.putDouble("long",longitude);
        mFirebaseAnalytics.logEvent("delivery_boy_movement", bundle);
    }

    /**
     * Firebase only: logs db_firebase_connection_reestablish keyed by order id.
     */
    public void eventDeliveryBoyTrackingConnectionAnalytics(WeakReference<Context> context, FirebaseAnalytics mFirebaseAnalytics, String orderId) {
        Bundle bundle = new Bundle();
        bundle.putString("orderId",orderId);
        mFirebaseAnalytics.logEvent("db_firebase_connection_reestablish", bundle);
    }

    /**
     * Firebase only: diff is logged unchanged as duration, in whatever unit the caller measured.
     */
    public void eventDeliveryBoyTrackingScreenTimeAnalytics(WeakReference<Context> context, FirebaseAnalytics mFirebaseAnalytics, String orderId, long diff) {
        Bundle bundle = new Bundle();
        bundle.putString("orderId",orderId);
        bundle.putLong("duration",diff);
        mFirebaseAnalytics.logEvent("delivery_boy_screen_time", bundle);
    }

    /**
     * Logs referral_share with the share medium to Firebase, Singular and CleverTap.
     */
    public void eventReferralShare(WeakReference<Context> context, FirebaseAnalytics mFirebaseAnalytics, String medium) {
        Bundle bundle = new Bundle();
        bundle.putString("medium",medium);
        mFirebaseAnalytics.logEvent("referral_share", bundle);
        Singular.event("referral_share","medium",medium);
        Thread thread = new Thread(()->{
            CleverTapAPI clevertap = CleverTapAPI.getDefaultInstance(context.get());
            HashMap<String, Object> prodViewedAction = new HashMap<String, Object>();
            prodViewedAction.put("medium", medium);
            if (clevertap != null) {
                clevertap.pushEvent("referral_share", prodViewedAction);
            }
        });
        thread.start();
    }
}
