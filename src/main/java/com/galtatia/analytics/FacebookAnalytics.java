/*
 * Builds parameter Bundles for Facebook App Events and logs them through an AppEventsLogger that
 * the caller obtains from getInstance and passes back in. Success flags are reduced to 1 or 0,
 * several content IDs are joined into a JSON-style array, and amounts arrive as strings that are
 * parsed into numbers before logging. Currency is fixed to INR throughout.
 */
package com.galtatia.analytics;

import android.content.Context;
import android.os.Bundle;

import com.facebook.appevents.AppEventsLogger;

import java.math.BigDecimal;
import java.util.Currency;

public class FacebookAnalytics {

  /**
   * Creates a new logger on each call; callers keep the returned instance and pass it to the event
   * methods.
   */
  public static AppEventsLogger getInstance(Context context) {
   return AppEventsLogger.newLogger(context);
  }

  /**
   * fb_success is 1 only when status equals success ignoring case; any other text gives 0 and a
   * null status throws. Login reuses the registration-method key.
   */
  public static void eventLogin(Context mContext, AppEventsLogger facebookInstance, String methodType, String status) {
    Bundle facebookParameters = new Bundle();
    facebookParameters.putString("fb_registration_method", methodType);
    facebookParameters.putString("fb_success",
        status.equalsIgnoreCase("success") ? "1" : "0");
    facebookInstance.logEvent("fb_mobile_login", facebookParameters);
  }

  public static void eventRegistration(Context mContext, AppEventsLogger facebookInstance, String methodType, String status) {
    Bundle facebookParameters = new Bundle();
    facebookParameters.putString("fb_registration_method", methodType);
    facebookParameters.putString("fb_success",
        status.equalsIgnoreCase("success") ? "1" : "0");
    facebookInstance.logEvent("fb_mobile_complete_registration", facebookParameters);
  }

  /**
   * With IDs a and b the id becomes ["a","b"] and the type product_group; a single ID is sent bare
   * with type product; an empty array leaves both as empty strings.
   */
  public static void eventInitiateCheckout(Context mContext, AppEventsLogger facebookInstance, String[] contentIDs,
                                           int numItems, String currencyAmount) {
    Bundle parameters = new Bundle();
    String content_type = "";
    String content_Id = "";
    if (contentIDs.length > 1) {
      content_Id = "[\"" + contentIDs[0] + "\"";
      for (int a = 1; a < contentIDs.length; a++) {
        content_Id += ",\"" + contentIDs[a] + "\"";
      }
      content_Id += "]";
      content_type = "product_group";
    } else if (contentIDs.length == 1) {
      content_Id = contentIDs[0];
      content_type = "product";
    }
    parameters.putString("fb_currency", "INR");
    parameters.putString("fb_content_type", content_type);
    parameters.putString("fb_content_id", content_Id);
    parameters.putInt("fb_num_items", numItems);

    // Payment info is always reported as unavailable at this step.
    parameters.putString("fb_payment_info_available", "0");
    // currencyAmount must be decimal text; Double.parseDouble throws NumberFormatException on
    // other text and NullPointerException on null.
    facebookInstance.logEvent("fb_mobile_initiated_checkout",
        Double.parseDouble(currencyAmount), parameters);
  }

  public static void eventNotificationService(AppEventsLogger facebookInstance, String responseCode,
                                              String responseMessage) {
    Bundle parameters = new Bundle();
    parameters.putString("response_code", responseCode);
    parameters.putString("responseMessage", responseMessage);
    facebookInstance.logEvent("fb_notification_service", parameters);
  }

  /**
   * The currency argument is parsed as a double and logged as the event's value, and gender fills
   * fb_description.
   */
  public static void eventAddedToCart(AppEventsLogger facebookInstance, String id, String name, int quantity,
                                      String currency, String gender) {
    Bundle parameters = new Bundle();
    parameters.putString("fb_content_type", "product");
    parameters.putString("fb_content_id", id);
    parameters.putInt("fb_num_items", quantity);
    parameters.putString("fb_description", gender);
    parameters.putString("fb_currency", "INR");
    facebookInstance.logEvent("fb_mobile_add_to_cart", Double.parseDouble(currency),
        parameters);
  }

  /**
   * Logs a custom-named event with no value sum; the cart value travels as a plain string
   * parameter.
   */
  public static void eventActivityInCart(Context mContext, AppEventsLogger facebookInstance, int quantity,
                                         String cartvalue, String screenName, String checkoutname) {
    Bundle parameters = new Bundle();
    parameters.putString("fb_currency", "INR");
    parameters.putInt("fb_num_items", quantity);
    parameters.putString("Cart Value", cartvalue);
    parameters.putString("Activity Flag", checkoutname);
    parameters.putString("fb_description", screenName);
    facebookInstance.logEvent("Activity In cart", parameters);
  }

  /**
   * Uses the same ID formatting as eventInitiateCheckout, then logs a purchase whose amount is new
   * BigDecimal(currency), so currency must be decimal text such as 249.50 or the constructor
   * throws NumberFormatException.
   */
  public static void eventCheckout(Context mContext, AppEventsLogger facebookInstance, int numItems,
                                   String currency, String description, boolean isPurchased,
                                   String[] contentIDs, String IsFavourite) {
    Bundle parameters = new Bundle();
    String content_type = "";
    String content_Id = "";
    if (contentIDs.length > 1) {
      content_Id = "[\"" + contentIDs[0] + "\"";
      for (int a = 1; a < contentIDs.length; a++) {
        content_Id += ",\"" + contentIDs[a] + "\"";
      }
      content_Id += "]";
      content_type = "product_group";
    } else if (contentIDs.length == 1) {
      content_Id = contentIDs[0];
      content_type = "product";
    }
    parameters.putString("fb_currency", "INR");
    parameters.putString("fb_content_type", content_type);
    parameters.putString("fb_content_id", content_Id);
    parameters.putInt("fb_num_items", numItems);
    parameters.putString("fb_box8_coupon", IsFavourite);
    // isPurchased is sent as the string 1 or 0 rather than as a boolean.
    if (isPurchased) {
      parameters.putString("fb_box8_money", "1");
    } else {
      parameters.putString("fb_box8_money", "0");
    }
    facebookInstance.logPurchase(new BigDecimal(currency), Currency.getInstance("INR"), parameters);
  }
}
