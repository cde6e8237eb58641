/*
 * Collects the app's screen launches in one place: each static method builds an explicit Intent
 * for one target screen, puts that screen's arguments into it as extras under fixed string keys,
 * and starts it. Methods that expect a reply call startActivityForResult with a code from
 * RequestCodes, so the answer comes back to the caller's onActivityResult under that code. Most of
 * them cast the Context to Activity, so passing any other Context throws ClassCastException. Some
 * models are sent as Gson JSON strings and others are put in directly, and Address is sent both
 * ways, so the receiver must read each key the way it was written. The class keeps no state; the
 * key names and their exact casing are the only contract with each screen.
 */
package com.galtatia.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;

import androidx.fragment.app.Fragment;

import com.google.gson.Gson;
import com.galtatia.R;
import com.galtatia.activities.ActivityAccountDetails;
import com.galtatia.activities.ActivityChangePassword;
import com.galtatia.activities.ActivityCoupon;
import com.galtatia.activities.ActivityEatclubCredit;
import com.galtatia.activities.ActivityForgotPassword;
import com.galtatia.activities.ActivityLocateFromMap;
import com.galtatia.activities.ActivityMap;
import com.galtatia.activities.ActivityPass;
import com.galtatia.activities.ActivityPaymentInfo;
import com.galtatia.activities.ActivityPromotionSubscribe;
import com.galtatia.activities.ActivitySavedCards;
import com.galtatia.activities.ActivityTrackOrder;
import com.galtatia.activities.AddressActivity;
import com.galtatia.activities.BrandMigrationActivity;
import com.galtatia.activities.BulkOrderActivity;
import com.galtatia.activities.BulkOrderFormActivity;
import com.galtatia.activities.CartActivity;
import com.galtatia.activities.CorporatePickLocationActivity;
import com.galtatia.activities.CustomerChooseAddressListActivity;
import com.galtatia.activities.CustomerUpdateAddressActivity;
import com.galtatia.activities.FaqAnswerActivity;
import com.galtatia.activities.FaqQuestionActivity;
import com.galtatia.activities.LoginActivity;
import com.galtatia.activities.MainActivity;
import com.galtatia.activities.MapAddressActivity;
import com.galtatia.activities.Offers;
import com.galtatia.activities.OrderConfirmedActivity;
import com.galtatia.activities.OrderDetailActivity;
import com.galtatia.activities.OrderSummaryActivity;
import com.galtatia.activities.PaymentMethodNavigatorActivity;
import com.galtatia.activities.PersonalInfoActivity;
import com.galtatia.activities.PickLocationActivity;
import com.galtatia.activities.PlacesResultActivity;
import com.galtatia.activities.GaltatiaWebViewActivity;
import com.galtatia.activities.PreOrderActivity;
import com.galtatia.activities.ProductCustomizeActivity;
import com.galtatia.activities.ShareReferralCodeActivity;
import com.galtatia.activities.TermsConditionActivity;
import com.galtatia.categoryAndMenu.CategoryNavigatorActivity;
import com.galtatia.models.box8Notification.Box8Notification;
import com.galtatia.models.corporate.Corporate;
import com.galtatia.models.customer.Address;
import com.galtatia.models.customer.Landmark;
import com.galtatia.models.faq.Faq;
import com.galtatia.models.faq.UiElement;
import com.galtatia.models.order.CustomerOrder;
import com.galtatia.models.outletStructured.SProduct;
import com.galtatia.payment.PaymentInfoActivity;

import java.util.ArrayList;
import java.util.List;

public class Navigator {

    /**
     * Prefills the reset screen with the given email under "email" and waits for its reply under
     * START_FORGOT_PASSWORD; the context must be an Activity or the cast throws.
     */
    public static void ForgotPassword(Context context, String email){
        Intent i = new Intent(context, ActivityForgotPassword.class);
        i.putExtra("email",email);
        ((Activity)context).startActivityForResult(i,RequestCodes.START_FORGOT_PASSWORD);
    }

    public static void accountDetailsActivity(Context context){
        Intent intent = new Intent(context, ActivityAccountDetails.class);
        context.startActivity(intent);
    }

    /**
     * The corporate id travels under the key "ButtonId", the same key one loginActivityForResult
     * overload uses, and the reply comes back under START_ACCOUNT_DETAILS.
     */
    public static void accountDetailsActivityForResult(Context context,boolean isFromCorporate,int corporateId){
        Intent intent = new Intent(context, ActivityAccountDetails.class);
        intent.putExtra("isFromCorporate",isFromCorporate);
        intent.putExtra("ButtonId",corporateId);
        ((Activity)(context)).startActivityForResult(intent,RequestCodes.START_ACCOUNT_DETAILS);
    }

    /**
     * Starts without waiting for a result and passes only the isPayOnDelivery flag, so the
     * corporate keys set by the overload above are absent on the receiving side.
     */
    public static void accountDetailsActivityFromPayOnDelivery(Context context,boolean isPayOnDelivery){
        Intent intent = new Intent(context, ActivityAccountDetails.class);
        intent.putExtra("isPayOnDelivery",isPayOnDelivery);
        context.startActivity(intent);
    }

    /**
     * Reuses the generic web view with a URL and title but sets no METHOD_TYPE, so that extra is
     * absent, unlike activityGaltatiaWebViewUsingPostRequest.
     */
    public static void activityBox8LazyPayTerms(Context context, String webURL, String title){
        Intent intent = new Intent(context, GaltatiaWebViewActivity.class);
        intent.putExtra(GaltatiaWebViewActivity.LOAD_URL, webURL);
        intent.putExtra(GaltatiaWebViewActivity.TITLE, title);
        context.startActivity(intent);
    }

    public static void activityBox8MoneyTerms(Context context){
        Intent intent = new Intent(context, ActivityEatclubCredit.class);
        context.startActivity(intent);
    }

    public static void activityCart(Context context){
        Intent intent = new Intent(context, CartActivity.class);
        context.startActivity(intent);
    }
    /**
     * The reply arrives under START_CORPORATE_LOCATION; the context is cast to Activity, so an
     * application or service context throws here.
     */
    public static void activityCorporatePickLocation(Context context){
        Intent intent = new Intent(context, CorporatePickLocationActivity.class);
        ((Activity)context).startActivityForResult(intent, RequestCodes.START_CORPORATE_LOCATION);
    }

    /**
     * Takes an Activity directly, so unlike most result-returning helpers in this class it needs
     * no cast.
     */
    public static void activityPickLocation(Activity activity){
        Intent intent = new Intent(activity, PickLocationActivity.class);
        activity.startActivityForResult(intent, RequestCodes.START_PICK_LOCATION);
    }

    /**
     * Same extras as the plain web view launch plus METHOD_TYPE, which GaltatiaWebViewActivity
     * receives as the methodType string exactly as given.
     */
    public static void activityGaltatiaWebViewUsingPostRequest(Context context, String loadURL, String title, String methodType){
        Intent intent = new Intent(context, GaltatiaWebViewActivity.class);
        intent.putExtra(GaltatiaWebViewActivity.LOAD_URL, loadURL);
        intent.putExtra(GaltatiaWebViewActivity.TITLE, title);
        intent.putExtra(GaltatiaWebViewActivity.METHOD_TYPE, methodType);
        context.startActivity(intent);
    }

    /**
     * The product is put in as an object, not as JSON, and the customized result returns under
     * START_PRODUCT_CUSTOMIZATION; the context must be an Activity.
     */
    public static void activityProductCustomize(Context context, SProduct product, boolean isFromCart, String screenName, String eventCategory){
        Intent intent = new Intent(context, ProductCustomizeActivity.class);
        intent.putExtra("product", product);
        intent.putExtra("eventCategory", eventCategory);
        intent.putExtra("screenName", screenName);
        intent.putExtra("isFromCart", isFromCart);
        ((Activity)context).startActivityForResult(intent, RequestCodes.START_PRODUCT_CUSTOMIZATION);
    }

    public static void addressActivity(Context context){
        Intent intent = new Intent(context, AddressActivity.class);
        context.startActivity(intent);
    }

    public static void brandMigrationActivity(Context context){
        Intent intent = new Intent(context, BrandMigrationActivity.class);
        context.startActivity(intent);
    }

    public static void bulkOrderActivity(Context context){
        Intent intent = new Intent(context, BulkOrderActivity.class);
        context.startActivity(intent);
    }

    /**
     * Starts the bulk order form for a result under START_BULK_FORM, while bulkOrderActivity above
     * starts its screen without one.
     */
    public static void bulkOrderFormActivity(Context context){
        Intent intent = new Intent(context, BulkOrderFormActivity.class);
        ((Activity)context).startActivityForResult(intent, RequestCodes.START_BULK_FORM);
    }

    public static void changePasswordActivity(Context context){
        Intent intent = new Intent(context, ActivityChangePassword.class);
        context.startActivity(intent);
    }

    /**
     * The address is serialized to a JSON string with Gson rather than put in as an object, so the
     * coupon screen must parse it back with Gson; a null address becomes the text "null".
     * pAuthLastActiveId is sent under "payment_option_id".
     */
    public static void couponActivity(Context context, String pay_method, Address address, int pAuthLastActiveId){
        Intent intent = new Intent(context, ActivityCoupon.class);
        intent.putExtra("payment_method", pay_method);
        intent.putExtra("address", new Gson().toJson( address));
        intent.putExtra("payment_option_id", pAuthLastActiveId);
        context.startActivity(intent);
    }

    public static void customerChooseAddressListActivity(Context context, boolean isFromProfile){
        Intent intent = new Intent(context, CustomerChooseAddressListActivity.class);
        intent.putExtra("isFromProfile", isFromProfile);
        context.startActivity(intent);
    }

    /**
     * Five overloads of customerUpdateAddressActivity open the same screen and all reply under
     * START_UPDATE_ADDRESS; they differ only in which extras are set, and any extra an overload
     * leaves out is simply absent for the receiver.
     */
    public static void customerUpdateAddressActivity(Context context,Address address,boolean isFromProfile, boolean isHome, boolean isWork, boolean isFromProfileEdit){
        Intent intent = new Intent(context, CustomerUpdateAddressActivity.class);
        intent.putExtra("address", address);
        intent.putExtra("isHome", isHome);
        intent.putExtra("isWork", isWork);
        intent.putExtra("isFromProfile", isFromProfile);
        intent.putExtra("isFromProfileEdit", isFromProfileEdit);
        ((Activity)context).startActivityForResult(intent,RequestCodes.START_UPDATE_ADDRESS);
    }

    /**
     * Same extras as the previous overload plus "latitude" and "longitude" as primitive doubles.
     */
    public static void customerUpdateAddressActivity(Context context,Address address,boolean isFromProfile, boolean isHome, boolean isWork, boolean isFromProfileEdit, double latitude, double longitude){
        Intent intent = new Intent(context, CustomerUpdateAddressActivity.class);
        intent.putExtra("address", address);
        intent.putExtra("isHome", isHome);
        intent.putExtra("isWork", isWork);
        intent.putExtra("isFromProfile", isFromProfile);
        intent.putExtra("isFromProfileEdit", isFromProfileEdit);
        intent.putExtra("latitude", latitude);
        intent.putExtra("longitude", longitude);
        ((Activity)context).startActivityForResult(intent,RequestCodes.START_UPDATE_ADDRESS);
    }

    /**
     * Passes the corporate and landmark to CustomerUpdateAddressActivity to prefill the address
     */
    public static void customerUpdateAddressActivity(Context context, boolean isFrmCorpOrder, Corporate corporate, Landmark landmark){
        Intent intent = new Intent(context, CustomerUpdateAddressActivity.class);
        intent.putExtra("isFromCorporate", isFrmCorpOrder);
        intent.putExtra("corporate", corporate);
        // No address is passed here; the corporate goes in as an object while the landmark is Gson
        // JSON, so the two keys need different decoding.
        intent.putExtra("landmark",new Gson().toJson(landmark));
        ((Activity)context).startActivityForResult(intent,RequestCodes.START_UPDATE_ADDRESS);
    }

    /**
     * The address goes in as an object but the landmark as Gson JSON; no coordinates or
     * "isFromProfileEdit" are sent.
     */
    public static void customerUpdateAddressActivity(Context context, Address address, Landmark landmark, boolean isFromProfile, boolean isHome, boolean isWork){
        Intent intent = new Intent(context, CustomerUpdateAddressActivity.class);
        intent.putExtra("isFromProfile",isFromProfile);
        intent.putExtra("address",address);
        intent.putExtra("isHome", isHome);
        intent.putExtra("isWork", isWork);
        intent.putExtra("landmark", new Gson().toJson(landmark));
        ((Activity)context).startActivityForResult(intent,RequestCodes.START_UPDATE_ADDRESS);
    }

    /**
     * Sets "isFromCart" instead of the profile flags, and adds the coordinates as primitive
     * doubles.
     */
    public static void customerUpdateAddressActivity(Context context,Address address, boolean isFromCart, double latitude, double longitude, boolean isHome, boolean isWork){
        Intent intent = new Intent(context, CustomerUpdateAddressActivity.class);
        intent.putExtra("isFromCart", isFromCart);
        intent.putExtra("address", address);
        intent.putExtra("isHome", isHome);
        intent.putExtra("isWork", isWork);
        intent.putExtra("latitude", latitude);
        intent.putExtra("longitude", longitude);
        ((Activity)context).startActivityForResult(intent,RequestCodes.START_UPDATE_ADDRESS);
    }

    public static void faqAnsActivity(Context context,  String question, String answer, List<UiElement> ui_elements){
        Intent intent = new Intent(context, FaqAnswerActivity.class);
        intent.putExtra("question", question);
        intent.putExtra("answer", answer);
        // The List parameter is cast to ArrayList, so callers must pass an actual ArrayList of
        // UiElement objects; any other List implementation throws ClassCastException here.
        intent.putParcelableArrayListExtra("ui_elements", (ArrayList<? extends Parcelable>) ui_elements);
        context.startActivity(intent);
    }

    public static void faqQuesActivity(Context context, ArrayList<Faq> faqList){
        Intent intent = new Intent(context, FaqQuestionActivity.class);
        // An ArrayList matches putExtra's Serializable overload, so the list is stored as a
        // Serializable extra.
        intent.putExtra("faqList",faqList);
        context.startActivity(intent);
    }

    /**
     * Passes only an id under "faqId"; between the two faqQuesActivity overloads the screen gets
     * "faqList" or "faqId", never both.
     */
    public static void faqQuesActivity(Context context, int faqId){
        Intent intent = new Intent(context, FaqQuestionActivity.class);
        intent.putExtra("faqId",faqId);
        context.startActivity(intent);
    }

    public static void locateFromMapActivity(Context context){
        Intent i = new Intent(context, ActivityLocateFromMap.class);
        ((Activity)context).startActivityForResult(i,RequestCodes.START_LOCATE_FROM_MAP);
    }

    /**
     * Adds "isUseMyLocation", which the one-argument overload above omits; both reply under
     * START_LOCATE_FROM_MAP.
     */
    public static void locateFromMapActivity(Context context, boolean isUseMyLocation){
        Intent i = new Intent(context, ActivityLocateFromMap.class);
        i.putExtra("isUseMyLocation", isUseMyLocation);
        ((Activity)context).startActivityForResult(i,RequestCodes.START_LOCATE_FROM_MAP);
    }

    public static void loginActivity(Context context){
        Intent intent = new Intent(context, LoginActivity.class);
        context.startActivity(intent);
    }

    /**
     * The three loginActivityForResult overloads all reply under START_LOGIN but set different
     * keys: the corporate flag, the corporate flag with "ButtonId", or "isforresult" with "tabid".
     */
    public static void loginActivityForResult(Context context, boolean isFromCorporate){
        Intent intent = new Intent(context, LoginActivity.class);
        intent.putExtra("isFromCorporate",isFromCorporate);
        ((Activity)context).startActivityForResult(intent,RequestCodes.START_LOGIN);
    }

    public static void loginActivityForResult(Context context, boolean isFromCorporate, int corporateId){
        Intent intent = new Intent(context, LoginActivity.class);
        intent.putExtra("isFromCorporate",isFromCorporate);
        intent.putExtra("ButtonId", corporateId);
        ((Activity)context).startActivityForResult(intent,RequestCodes.START_LOGIN);
    }

    public static void loginActivityForResult(Context context, int tabID){
        Intent intent = new Intent(context, LoginActivity.class);
        intent.putExtra("isforresult", true);
        intent.putExtra("tabid", tabID);
        ((Activity)context).startActivityForResult(intent,RequestCodes.START_LOGIN);
    }

    /**
     * Starts login without a result and sets "noRedirection" to true, the only helper here that
     * sets that key.
     */
    public static void loginActivityNoRedirection(Context context){
        Intent i = new Intent(context, LoginActivity.class);
        i.putExtra("noRedirection", true);
        context.startActivity(i);
    }

    public static void mainActivity(Context context){
        Intent intent = new Intent(context, MainActivity.class);
        context.startActivity(intent);
    }

    public static void mainActivityWithAppShortcut(Context context, String extra){
        Intent intent = new Intent(context, MainActivity.class);
        intent.putExtra("appShortcut", extra);
        context.startActivity(intent);
    }

    public static void mainActivityWithExtra(Context context, Box8Notification notification){
        Intent intent = new Intent(context, MainActivity.class);
        intent.putExtra("notification", notification);
        // The flag values are combined with + rather than |; each is a distinct single bit, so the
        // sum equals their bitwise OR.
        int action = Intent.FLAG_ACTIVITY_CLEAR_TOP;
        int category = Intent.FLAG_ACTIVITY_NEW_TASK;
        // setFlags replaces any flags already on the intent; NEW_TASK with CLEAR_TASK empties the
        // existing task, so MainActivity starts as the root of a cleared task, carrying the
        // notification extra.
        intent.setFlags(action+category+Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
    }

    public static void mainActivityWithFacebookDeepLink(Context context, String url){
        Intent intent = new Intent(context, MainActivity.class);
        intent.putExtra("facebookDeepLink", url);
        context.startActivity(intent);
    }

    public static void mainActivityWithFirebaseDeepLink(Context context, int brandId){
        Intent intent = new Intent(context, MainActivity.class);
        // The extra key is read from a string resource at call time, so MainActivity must look it
        // up through the same resource to find the brand id.
        intent.putExtra(context.getString(R.string.intent_firebase_deeplink), brandId);
        context.startActivity(intent);
    }

    public static void mainActivityWithFirebaseDeepLinkAndCategory(Context context, int brandId, String categoryCodeString){
        Intent intent = new Intent(context, MainActivity.class);
        intent.putExtra(context.getString(R.string.intent_firebase_deeplink), brandId);
        // The category code goes under a literal key next to the resource-named brand key; the
        // brand-only overload above leaves it absent.
        intent.putExtra("FIREBASE_CATEGORY_CODE", categoryCodeString);
        context.startActivity(intent);
    }

    /**
     * From Profile
     */
    public static void mapActivity(Context context, boolean isFromCart, boolean isEdit , Double mCartLatitude, Double mCartLongitude, Address address) {
        Intent mapActivity = new Intent(context, ActivityMap.class);
        // The isFromCart parameter is stored under the key "isFromProfile", matching the method's
        // note. The latitude and longitude are boxed Double values, so putExtra takes its
        // Serializable overload and a null coordinate is stored as null instead of failing to
        // unbox.
        mapActivity.putExtra("isFromProfile", isFromCart);
        mapActivity.putExtra("isEdit", isEdit);
        mapActivity.putExtra("latitude", mCartLatitude);
        mapActivity.putExtra("longitude", mCartLongitude);
        mapActivity.putExtra("address", address);
        ((Activity)context).startActivityForResult(mapActivity, RequestCodes.START_MAP);
    }

    /**
     * This overload stores its first flag under "isFromCart" and sends no coordinates; all three
     * mapActivity overloads reply under START_MAP.
     */
    public static void mapActivity(Context context, boolean isFromCart, boolean isEdit, Address address) {
        Intent mapActivity = new Intent(context, ActivityMap.class);
        mapActivity.putExtra("isFromCart", isFromCart);
        mapActivity.putExtra("isEdit", isEdit);
        mapActivity.putExtra("address", address);
        ((Activity)context).startActivityForResult(mapActivity, RequestCodes.START_MAP);
    }

    /**
     * The flag goes under "isFromCorporate" and no address is sent.
     */
    public static void mapActivity(Context context, boolean isFromCorporate, boolean isEdit, Double latitude, Double longitude) {
        Intent mapActivity = new Intent(context, ActivityMap.class);
        mapActivity.putExtra("isFromCorporate", isFromCorporate);
        mapActivity.putExtra("isEdit", isEdit);
        mapActivity.putExtra("latitude", latitude);
        mapActivity.putExtra("longitude", longitude);
        ((Activity)context).startActivityForResult(mapActivity, RequestCodes.START_MAP);
    }

    /**
     * Uses snake_case keys ("map_entry", "is_home", "is_work") unlike the camelCase "isHome" and
     * "isWork" of the update-address helpers, and shares the START_MAP code with mapActivity, so
     * the caller's onActivityResult cannot tell the two screens apart by code alone.
     */
    public static void mapAddressActivity(Context context,String mapEntryScreen,Address address, boolean isHome, boolean isWork){
        Intent intent = new Intent(context, MapAddressActivity.class);
        intent.putExtra("map_entry", mapEntryScreen);
        intent.putExtra("address", address);
        intent.putExtra("is_home", isHome);
        intent.putExtra("is_work", isWork);
        ((Activity)context).startActivityForResult(intent, RequestCodes.START_MAP);
    }

    /**
     * Opens MapAddressActivity with the given corporate
     */
    public static void mapAddressActivity(Context context,String mapEntryScreen, Corporate corporate){
        Intent intent = new Intent(context, MapAddressActivity.class);
        intent.putExtra("map_entry", mapEntryScreen);
        intent.putExtra("corporate",corporate);
        // Unlike the address overload, this one starts the map screen without waiting for a
        // result, so no reply reaches the caller.
        context.startActivity(intent);
    }

    public static void offerActivity(Context context){
        // The context is cast to Activity even though only startActivity is called, so a
        // non-Activity context throws ClassCastException.
        Intent intent=new Intent(context,Offers.class);
        ((Activity)context).startActivity(intent);
    }

    public static void opeMainActivityAndClearAllStackedActivity(Context mContext, String extra) {
        Intent intent = new Intent(mContext, MainActivity.class);
        // Together the three flags clear the existing task and start MainActivity as the root of a
        // fresh one, dropping the screens that were open in that task.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        // A null extra is skipped, so MainActivity then finds no "extra" key at all.
        if(extra != null)
            intent.putExtra("extra", extra);
        mContext.startActivity(intent);
    }

    public static void openCategoryNavigator(Fragment fragment, int selectedBrandId){
        // getContext() is null when the fragment is not attached to a host; the launch is then
        // skipped silently and no result will arrive.
        if(fragment.getContext() == null) return;
        Intent intent = new Intent(fragment.getContext(), CategoryNavigatorActivity.class);
        intent.putExtra("brandId", selectedBrandId);
        // Starting through the fragment rather than its activity routes the
        // START_CATEGORY_NAVIGATOR result to the fragment's own onActivityResult.
        fragment.startActivityForResult(intent, RequestCodes.START_CATEGORY_NAVIGATOR);
    }

    /**
     * Same screen and request code as openCategoryNavigator, but sends "isForPrimaryBrand" with a
     * category id instead of "brandId".
     */
    public static void openCategoryNavigatorForPrimary(Fragment fragment, int categoryId){
        if(fragment.getContext() == null) return;
        Intent intent = new Intent(fragment.getContext(), CategoryNavigatorActivity.class);
        intent.putExtra("isForPrimaryBrand", true);
        intent.putExtra("categoryId", categoryId);
        fragment.startActivityForResult(intent, RequestCodes.START_CATEGORY_NAVIGATOR);
    }

    public static void orderConfirmedActivity(Context context, boolean isCashPayment, String preOrderDate){
        Intent intent = new Intent(context,OrderConfirmedActivity.class);
        intent.putExtra("cash_payment", isCashPayment);
        // preOrderDate must not be null, or isEmpty throws; an empty string leaves
        // "pre_order_date" unset.
        if(!preOrderDate.isEmpty()) {
            intent.putExtra("pre_order_date", preOrderDate);
        }
        context.startActivity(intent);
    }

    public static void orderDetailsFromFeedbackActivity(Context context,CustomerOrder pastOrder){
        Intent orderDetailsIntent = new Intent(context, OrderDetailActivity.class);
        // The order is sent as Gson JSON under "pastOrder", the same encoding as
        // pastOrderDetailsActivity; only the "fromFeedback" flag tells the two launches apart.
        orderDetailsIntent.putExtra("pastOrder", new Gson().toJson(pastOrder));
        orderDetailsIntent.putExtra("fromFeedback", true);
        context.startActivity(orderDetailsIntent);
    }

    public static void orderSummaryActivityWithIntentExtra(Context context,String isFromPayMethod,int amount,String preOrderTime,String preOrderDate){
        Intent i=new Intent(context,OrderSummaryActivity.class);
        i.putExtra("isFromPayMethod",isFromPayMethod);
        // Only a positive amount is sent: amount 150 puts 150 under "box8money", while 0 or a
        // negative value leaves the key absent.
        if(amount>0){
            i.putExtra("box8money",amount);
        }
        // The pre-order time and date are put even when null or empty, unlike
        // orderConfirmedActivity, which skips an empty date.
        i.putExtra("pre_order_time",preOrderTime);
        i.putExtra("pre_order_date",preOrderDate);
        context.startActivity(i);
    }

    public static void passActivity(Context context){
        Intent intent = new Intent(context, ActivityPass.class);
        context.startActivity(intent);
    }

    public static void pastOrderDetailsActivity(Context context,CustomerOrder pastOrder){
        Intent orderDetailsIntent = new Intent(context, OrderDetailActivity.class);
        orderDetailsIntent.putExtra("pastOrder", new Gson().toJson(pastOrder));
        context.startActivity(orderDetailsIntent);
    }

    public static void paymenetInfoActivity(Context context){
        Intent intent=new Intent(context, ActivityPaymentInfo.class);
        context.startActivity(intent);
    }

    /**
     * The target is PaymentInfoActivity from the payment package, not the ActivityPaymentInfo that
     * paymenetInfoActivity opens.
     */
    public static void paymentInfoActivity(Context context, boolean isCreditsSelected){
        Intent intent=new Intent(context, PaymentInfoActivity.class);
        intent.putExtra("isCreditsSelected",isCreditsSelected);
        context.startActivity(intent);
    }

    @Deprecated
    public static void paymentMethodNavigatorActivity(Context context){
        Intent intent = new Intent(context, PaymentMethodNavigatorActivity.class);
        context.startActivity(intent);
    }

    public static void personalinfoactivty(Context context){
        Intent intent=new Intent(context,PersonalInfoActivity.class);
        context.startActivity(intent);
    }

    public static void placesResultActivity(Context context){
        // The reply arrives under START_PLACE_ACTIVITY; the context must be an Activity.
        Intent placesActivity = new Intent(context, PlacesResultActivity.class);
        ((Activity)context).startActivityForResult(placesActivity, RequestCodes.START_PLACE_ACTIVITY);
    }

    public static void postPaymentConfirmedActivity(Context context, boolean isPostPayment, boolean isFromOrderDetail){
        // Targets the same confirmation screen as orderConfirmedActivity but sets "post_payment"
        // and "is_from_past_order" instead of "cash_payment" and a date.
        Intent intent = new Intent(context,OrderConfirmedActivity.class);
        intent.putExtra("post_payment",isPostPayment);
        intent.putExtra("is_from_past_order",isFromOrderDetail);
        context.startActivity(intent);
    }

    public static void preorderActivity(Context context) {
        Intent intent = new Intent(context,PreOrderActivity.class);
        context.startActivity(intent);
    }

    public static void savedCardsActivity(Context context, boolean isForResult){
        Intent intent=new Intent(context, ActivitySavedCards.class);
        // When false, the screen is started plainly with no extras; when true, "isFromProfile" is
        // set to true and a result is awaited under START_CARD_LIST, which requires an Activity
        // context.
        if(!isForResult)
        context.startActivity(intent);
        else{
            intent.putExtra("isFromProfile", isForResult);
            ((Activity)context).startActivityForResult(intent, RequestCodes.START_CARD_LIST);
        }
    }

    public static void shareReferralCode(Context context){
        Intent intent = new Intent(context, ShareReferralCodeActivity.class);
        context.startActivity(intent);
    }

    public static void subscribePromotionActivity(Context context){
        Intent intent = new Intent(context, ActivityPromotionSubscribe.class);
        context.startActivity(intent);
    }

    public static void termsActivity(Context context){
        Intent intent=new Intent(context,TermsConditionActivity.class);
        context.startActivity(intent);
    }

    public static void trackOrderActivity(Context context, String trackingId, boolean isFromConfirmation){
        Intent trackIntent = new Intent(context, ActivityTrackOrder.class);
        // The tracking id is passed as given under "active_order_tracking_id"; a null id is stored
        // as a null extra.
        trackIntent.putExtra("active_order_tracking_id", trackingId);
        trackIntent.putExtra("is_from_confirmation", isFromConfirmation);
        context.startActivity(trackIntent);
    }
}
