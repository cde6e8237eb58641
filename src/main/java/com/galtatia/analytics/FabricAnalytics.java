/*
 * Static hooks for favourite, cart, upsell, checkout, login, sign-up, app-shortcut and
 * caught-crash events. Every method has an empty body, so a call returns at once, records nothing
 * and accepts any argument, including null.
 */
package com.galtatia.analytics;

import com.galtatia.models.outlet.Product;

public class FabricAnalytics {

  public static void eventUnMarkFavourite(String id, int type) {
  }

  public static void eventMarkFavourite(String id, int type) {
  }

  /**
   * Accepts the product array without reading it, so a null or empty array causes no error.
   */
  public static void eventTransactionSuccess(Product[] productList) {
  }

  public static void eventAddProduct(String screenName, String id, String variant, String catId) {
  }

  public static void eventAddProductInFavourite(String screenName, String id, String variant) {
  }

  public static void eventRemoveProductInFavourite(String screenName, String id, String variant) {
  }

  public static void eventAddProductInUpsell(String screenName, String id, String variant) {
  }

  public static void eventRemoveProductInUpsell(String screenName, String id, String variant) {
  }

  public static void eventCheckout(String screenName, int time) {
  }

  public static void eventLogin(String tag, boolean status) {
  }

  public static void eventSignUp(String tag, boolean status) {
  }

  public static void eventAppShortcuts(String storeId) {
  }

  public static void eventCrashCatch(String exception, String userId) {
  }
}
