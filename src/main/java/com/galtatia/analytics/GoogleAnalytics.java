/*
 * Sends Google Analytics hits through a caller-supplied Tracker: plain event hits for app load,
 * login, signup, add/remove and checkout, and Enhanced Ecommerce screen-view hits for cart add,
 * cart remove, checkout and purchase. Each method builds one hit and sends it at once, and the
 * class keeps no state of its own. The ecommerce methods also write the screen name and the
 * "event" and "eventName" keys onto the tracker itself. Those values therefore stay on the tracker
 * and travel with later hits until another call overwrites them. Numeric inputs arrive as strings
 * and are parsed here, so a malformed string throws before anything is sent.
 */
package com.galtatia.analytics;

import android.content.Context;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.google.android.gms.analytics.ecommerce.Product;
import com.google.android.gms.analytics.ecommerce.ProductAction;
import com.galtatia.util.LogUtils;

/**
 * Holds only static methods, so any Tracker instance can be passed on each call.
 */
public class GoogleAnalytics {

    //===========================================================================================================
    /*  APP_LOADED STARTS */

    public static void eventAppLoaded(Context context, Tracker tracker, String eventAction, String eventValue) {

        // The category is fixed and eventValue must be a whole-number string: "1500" becomes the
        // event value 1500, while "15.5", an empty string or null make Long.parseLong throw
        // NumberFormatException before the hit is sent.
        tracker.send(new HitBuilders.EventBuilder()
                .setCategory("App Loaded")
                .setAction(eventAction)
                .setValue(Long.parseLong(eventValue))
                .build());
    }

    /* APP_LOADED ENDS */
    //===========================================================================================================

    //===========================================================================================================
    /*  LOGIN STARTS */

    public static void eventLogin(Context context, Tracker tracker, String eventCategory, String eventAction, String eventLabel) {

        // Category, action and label come straight from the caller and no value is attached.
        tracker.send(new HitBuilders.EventBuilder()
                .setCategory(eventCategory)
                .setAction(eventAction)
                .setLabel(eventLabel)
                .build());
    }

    /* LOGIN ENDS */
    //===========================================================================================================

    //===========================================================================================================
    /*  SIGNUP STARTS */

    public static void eventSignup(Context context, Tracker tracker, String eventCategory, String eventAction, String eventLabel) {

        // Same hit shape as eventLogin, so login and signup hits differ only by the strings the
        // caller passes.
        tracker.send(new HitBuilders.EventBuilder()
                .setCategory(eventCategory)
                .setAction(eventAction)
                .setLabel(eventLabel)
                .build());
    }

    /* SIGNUP ENDS */
    //===========================================================================================================

    //===========================================================================================================
    /*  CUSTOM ADD/REMOVE EVENT STARTS */

    public static void eventCustomAddRemove(Tracker tracker, String eventCategory, String eventAction, String eventLabel, int eventValue) {

        // The int value widens to the long the builder takes, so unlike the string-valued methods
        // nothing is parsed here and nothing can fail on format.
        tracker.send(new HitBuilders.EventBuilder()
                .setCategory(eventCategory)
                .setAction(eventAction)
                .setLabel(eventLabel)
                .setValue(eventValue)
                .build());
    }

    /* CUSTOM ADD/REMOVE EVENT ENDS */
    //===========================================================================================================

    //===========================================================================================================
    /*  CHECKOUT STARTS */

    public static void eventCheckout(Context context, Tracker tracker, String eventCategory, String eventAction, String eventLabel, String eventValue) {

        // eventValue is parsed as in eventAppLoaded, so an integral string such as "499" is
        // accepted while "499.00" throws NumberFormatException.
        tracker.send(new HitBuilders.EventBuilder()
                .setCategory(eventCategory)
                .setAction(eventAction)
                .setLabel(eventLabel)
                .setValue(Long.parseLong(eventValue))
                .build());
    }

    /* CHECKOUT ENDS */
    //===========================================================================================================

    //===========================================================================================================
    /*  ADD_PRODUCT STARTS */

    public static void eventAddProduct(Context context, Tracker tracker, String productName, String productId, String productPrice, String productCategory, String productVariant, int productQuantity ) {

        // The price string is parsed as a double, so "249.50" becomes 249.5. A non-numeric string
        // throws NumberFormatException and null throws NullPointerException, both before any hit
        // is built. The brand is the same fixed string for every product.
        Product productAdd = new Product()
                .setName(productName)
                .setId(productId)
                .setPrice(Double.parseDouble(productPrice))
                .setBrand("ExampleBrand")
                .setCategory(productCategory)
                .setVariant(productVariant)
                .setQuantity(productQuantity);

        // Logs the raw input strings rather than the parsed price, so the log shows exactly what
        // the caller passed.
        LogUtils.debug("Google Analytics", "Name : " + productName + ", Id :" + productId + ", Price :" + productPrice + ", Category :" + productCategory + ", Variant :" + productVariant);

        // The "add" action marks this hit as an add-to-cart, and the action list name ties it to
        // the "products" list.
        ProductAction productAction = new ProductAction("add").setProductActionList("products");
        HitBuilders.ScreenViewBuilder screenViewBuilder = new HitBuilders.ScreenViewBuilder();

        // &cu is the Measurement Protocol currency parameter. Setting INR on the builder applies
        // to this hit only, unlike the tracker.set calls below.
        screenViewBuilder.addProduct(productAdd).setProductAction(productAction).set("&cu", "INR");

        // These three tracker-level settings persist on the Tracker and go with every later hit
        // from it. For example, a plain event sent afterwards still carries the screen "addToCart"
        // until something resets it.
        tracker.setScreenName("addToCart");
        tracker.set("event", "EnhancedEcommerce");
        tracker.set("eventName", "addToCart");
        tracker.send(screenViewBuilder.build());

    }

    /* ADD_PRODUCT ENDS */
    //===========================================================================================================

    //===========================================================================================================
    /*  REMOVE_PRODUCT STARTS */

    public static void eventRemoveProduct(Context context, Tracker tracker, String productName, String productId, String productPrice, String productCategory, String productVariant, int productQuantity) {

        // Mirrors eventAddProduct field for field, with the same parse failures on the price
        // string.
        Product productRemove = new Product()
                .setName(productName)
                .setId(productId)
                .setPrice(Double.parseDouble(productPrice))
                .setBrand("ExampleBrand")
                .setCategory(productCategory)
                .setVariant(productVariant)
                .setQuantity(productQuantity);

        LogUtils.debug("Google Analytics", "Name : " + productName + ", Id :" + productId + ", Price :" + productPrice + ", Category :" + productCategory + ", Variant :" + productVariant);

        // Only the action name here and the screen and event names below differ from the add path.
        ProductAction productAction = new ProductAction("remove").setProductActionList("products");
        HitBuilders.ScreenViewBuilder screenViewBuilder = new HitBuilders.ScreenViewBuilder();

        screenViewBuilder.addProduct(productRemove).setProductAction(productAction).set("&cu", "INR");

        // Leaves the tracker's screen name and event keys set to the removal values for any later
        // hits.
        tracker.setScreenName("removeFromCart");
        tracker.set("event", "EnhancedEcommerce");
        tracker.set("eventName", "removeFromCart");
        tracker.send(screenViewBuilder.build());

    }

    /* REMOVE_PRODUCT ENDS */
    //===========================================================================================================

    //===========================================================================================================
    /*  ANALYTICS FOR CHECKOUT STARTS */

    public static void eventCheckoutForRemarketing(Context context, Tracker tracker, Product[] productList, String step, String revenue, String tax, String coupon_code) {

        // The checkout step number is always 1, and the step argument is recorded as the checkout
        // option text instead. Revenue and tax are parsed as doubles, for example "1180.00" and
        // "180.00", and if either parse throws, nothing is sent.
        ProductAction productAction = new ProductAction("checkout")
                // Add  step number (1) and some option on the checkout step
                .setCheckoutStep(1)
                .setCheckoutOptions(step)
                .setTransactionRevenue(Double.parseDouble(revenue))
                .setTransactionTax(Double.parseDouble(tax))
                .setTransactionCouponCode(coupon_code);

        HitBuilders.ScreenViewBuilder screenViewBuilder = new HitBuilders.ScreenViewBuilder().setProductAction(productAction);

        // Products are added exactly as the caller built them, so their name, price, quantity and
        // brand come from the caller. An empty array sends a checkout with no products, and a null
        // array throws NullPointerException.
        for(Product product : productList) {

            screenViewBuilder.addProduct(product);

        }
        // As in the cart methods, the screen name and event keys remain on the tracker after this
        // send.
        tracker.setScreenName("checkout");
        tracker.set("event", "EnhancedEcommerce");
        tracker.set("eventName", "checkout");
        tracker.send(screenViewBuilder.build());
    }

    /*  ANALYTICS FOR CHECKOUT ENDS */
    //===========================================================================================================

    //===========================================================================================================
    /*  ANALYTICS FOR TRANSACTION SUCCESS STARTS */

    public static void eventTransactionSuccess(Context context, Tracker tracker, Product[] productList, String transactionId, String revenue, String tax, String coupon_code) {

        // The purchase action carries the transaction id along with revenue and tax parsed from
        // strings. Values like "1180" or "1180.5" work, while an empty string throws before
        // sending.
        ProductAction productAction = new ProductAction("purchase")
                .setTransactionId(transactionId)
                .setTransactionRevenue(Double.parseDouble(revenue))
                .setTransactionTax(Double.parseDouble(tax))
                .setTransactionCouponCode(coupon_code);

        HitBuilders.ScreenViewBuilder screenViewBuilder = new HitBuilders.ScreenViewBuilder().setProductAction(productAction);

        // Same loop as the checkout method: every array element is added and none is filtered.
        for(Product product : productList) {

            screenViewBuilder.addProduct(product);

        }
        tracker.setScreenName("purchase");
        tracker.set("event", "EnhancedEcommerce");
        tracker.set("eventName", "purchase");
        tracker.send(screenViewBuilder.build());
    }

    /* ANALYTICS FOR TRANSACTION SUCCESS ENDS */
    //===========================================================================================================

}
