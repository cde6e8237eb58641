/*
 * Collects static helpers the app calls from many screens: input checks (phone, zip, email, date,
 * name), density and size conversions, date and time text, analytics fan-out, device and network
 * checks, and cart, token and profile handling. Mutable state is shared through the Constants and
 * ApplicationVariables fields and through the AppSettings and SharedPrefs preference stores.
 * getNewAuthToken and getRefreshAuthToken run Retrofit calls synchronously with execute() and
 * store tokens through setAuthTokens, and getHeaders later reads those tokens back to build the
 * Authorization header. Helpers that cast their Context to Activity, such as getCart and the
 * saved-card fetch, post toasts, dialogs and callbacks to the UI thread with runOnUiThread.
 */
package com.galtatia.util;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.pm.Signature;
import android.graphics.Rect;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.util.Patterns;
import android.util.TypedValue;
import android.view.TouchDelegate;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProvider;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.fr.service.GetAuthTokenTask;
import com.fr.settings.AppSettings;
import com.fr.settings.SharedPrefs;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.InstanceIdResult;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.galtatia.FCMMessagingService;
import com.galtatia.ProjectActivity;
import com.galtatia.R;
import com.galtatia.analytics.CleverTapAnalyticsEvents;
import com.galtatia.analytics.FirebaseAnalyticsEvents;
import com.galtatia.analytics.SingularAnalyticsEvents;
import com.galtatia.dialogbox.AlertDialogBox;
import com.galtatia.models.TransactionalDetails;
import com.galtatia.models.customer.Address;
import com.galtatia.models.customer.Customer;
import com.galtatia.models.feedback.Feedback;
import com.galtatia.models.getCart.Cart;
import com.galtatia.models.getCart.GetCart;
import com.galtatia.models.meta.Meta;
import com.galtatia.models.order.CustomerOrder;
import com.galtatia.models.order.RunningOrders;
import com.galtatia.models.outletStructured.SOutlet;
import com.galtatia.models.outletStructured.SProduct;
import com.galtatia.models.outletStructured.SProductCustomization;
import com.galtatia.models.outletStructured.SProductCustomizationType;
import com.galtatia.models.outletStructured.SProductSize;
import com.galtatia.models.pass.Pass;
import com.galtatia.models.payment.PaymentMethod;
import com.galtatia.models.payment.PaymentOption;
import com.galtatia.models.paytm.SavedCardDetails;
import com.galtatia.networkinterface.AuthTokenService;
import com.galtatia.networkinterface.RetrofitGenerator;
import com.galtatia.ponchopayments.LinkFragment;
import com.galtatia.ponchopayments.models.PaymentRequest;
import com.galtatia.ponchopayments.viewModel.PaymentViewModel;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.net.URLDecoder;
import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateEncodingException;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Every member is static and no instance state is kept; all mutable state it touches lives in
 * Constants, ApplicationVariables, FCMMessagingService and the preference stores.
 */
public class Util {

    public static final String LOG_TAG = LogUtils.makeLogTag(Util.class.getSimpleName());

    /**
     * The Context must itself implement View.OnClickListener, otherwise the cast throws
     * ClassCastException on the first view; every view in the array gets the same listener object,
     * so one onClick handles them all.
     */
    public static void setOnClickListener(Context context, View[] views) {
        for (View view : views) {
            view.setOnClickListener((View.OnClickListener) context);
        }
    }

    /**
     * Each zip pattern is compiled on every call and anchored only with $, so find() locates six
     * digits with the given two-digit prefix at the end of the input, wherever they start; for
     * example "Flat 4, 400053" yields 400053.
     */
    private static Pattern mumbaiZipRegEx() {
        return Pattern.compile("([4][0][0-9]{4})$");

    }

    private static Pattern puneZipRegEx() {
        return Pattern.compile("([4][1][0-9]{4})$");
    }

    private static Pattern bangaloreZipRegEx() {
        return Pattern.compile("([5][6][0-9]{4})$");
    }

    private static Pattern delhiZipRegEx() {
        return Pattern.compile("([1][1][0-9]{4})$");
    }

    private static Pattern gurugramZipRegEx() {
        return Pattern.compile("([1][2][0-9]{4})$");
    }

    /**
     * The negative lookahead rejects input that starts with one of the listed landline prefixes.
     * After that come an optional '+', any number of zeros, an optional 9 followed by one or more
     * 1s, and any '-' or '.' separators, and then the captured ten digits starting with 5 to 9.
     * MULTILINE lets ^ match at the start of every line, and UNIX_LINES treats only '\n' as a line
     * end.
     */
    private static Pattern mobileRegEx() {
        return Pattern.compile("^(?!(080|020|022|011|044|040|0124|033))(?:\\+)?0*(?:91+)?[-.]*?([5-9][0-9]{9})", Pattern.UNIX_LINES | Pattern.MULTILINE);
    }

    /**
     * Returns true when the pattern is found at the start of any line, so text after the ten
     * digits is allowed; null is rejected before a matcher is built, and the catch covers a
     * PatternSyntaxException from compiling.
     */
    public static boolean isValidPhoneNumber(CharSequence mobileNumber) {
        if (mobileNumber == null) return false;
        try {
            Matcher matcher = mobileRegEx().matcher(mobileNumber);
            return matcher.find();
        } catch (PatternSyntaxException ex) {
            return false;
        }
    }

    /**
     * The pattern has two capturing groups: group 1 sits inside the negative lookahead and never
     * holds text in a successful match, so group(groupCount()) picks group 2, the bare ten digits.
     * Example: "+91-9876543210" gives "9876543210". With no match the input comes back unchanged
     * as a String; unlike isValidPhoneNumber, null is not checked here.
     */
    public static String validMobileNumber(CharSequence mobileNumber) {
        Matcher matcher = mobileRegEx().matcher(mobileNumber);
        if (matcher.find()) {
            return matcher.group(matcher.groupCount());
        }
        return mobileNumber.toString();
    }

    /**
     * Returns the matched zip when it fits the chosen city's pattern, otherwise that city's fixed
     * fallback: PUNE with "411038" returns "411038", while PUNE with "560001" returns "411001".
     * Each of the five constants has its own case, so the initial value is what every case
     * overwrites. cityName and zipCode must be non-null, since switching on a null enum and
     * matching null both throw NullPointerException.
     */
    public static String validZipCode(CityName cityName, CharSequence zipCode) {
        String defaultZipCode = "560001";
        try {
            switch (cityName) {
                case MUMBAI:
                    Matcher matchMumbai = mumbaiZipRegEx().matcher(zipCode);
                    if (matchMumbai.find()) {
                        // Each zip pattern is a single group, so group(groupCount()) is the whole
                        // six-digit match.
                        return matchMumbai.group(matchMumbai.groupCount());
                    }
                    defaultZipCode = "400001";
                    break;
                case PUNE:
                    Matcher matchPune = puneZipRegEx().matcher(zipCode);
                    if (matchPune.find()) {
                        return matchPune.group(matchPune.groupCount());
                    }
                    defaultZipCode = "411001";
                    break;
                case BANGALORE:
                    Matcher matchBangalore = bangaloreZipRegEx().matcher(zipCode);
                    if (matchBangalore.find()) {
                        return matchBangalore.group(matchBangalore.groupCount());
                    }
                    defaultZipCode = "560001";
                    break;
                case DELHI:
                    Matcher matchDelhi = delhiZipRegEx().matcher(zipCode);
                    if (matchDelhi.find()) {
                        return matchDelhi.group(matchDelhi.groupCount());
                    }
                    defaultZipCode = "110001";
                    break;
                case GURUGRAM:
                    Matcher matchGurugram = gurugramZipRegEx().matcher(zipCode);
                    if (matchGurugram.find()) {
                        return matchGurugram.group(matchGurugram.groupCount());
                    }
                    defaultZipCode = "122001";
                    break;
            }
        } catch (PatternSyntaxException ex) {
            ex.printStackTrace();
        }
        return defaultZipCode;
    }

    /**
     * Formats bytes as upper-case hex pairs joined by ':', e.g. {10, -1} becomes "0A:FF"; an empty
     * array gives an empty string.
     */
    public static String byte2HexFormatted(byte[] arr) {
        StringBuilder str = new StringBuilder(arr.length * 2);
        for (int i = 0; i < arr.length; i++) {
            // Integer.toHexString sign-extends negative bytes, so (byte) -1 gives "ffffffff" and
            // only its last two characters are kept below; a single digit such as 10 → "a" is
            // padded to "0a".
            String h = Integer.toHexString(arr[i]);
            int l = h.length();
            if (l == 1) h = "0" + h;
            if (l > 2) h = h.substring(l - 2, l);
            str.append(h.toUpperCase());
            if (i < (arr.length - 1)) str.append(':');
        }
        return str.toString();
    }

    /**
     * Reads the first signing certificate of this app's own package, parses it as X.509, hashes
     * its encoded form with SHA-1 and formats the 20-byte digest as 20 hex pairs joined by colons,
     * 59 characters in all. Checked exceptions are printed instead of rethrown; a missing SHA1
     * algorithm or an encoding failure leaves the result null.
     */
    public static String getCertificateSHA1Fingerprint(Context context) {
        PackageManager packageManager = context.getPackageManager();
        String packageName = context.getPackageName();
        String hexString = null;
        PackageInfo packageInfo;
        try {
            packageInfo = packageManager.getPackageInfo(packageName, PackageManager.GET_SIGNATURES);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            packageInfo = null;
        }
        byte[] certificateBytes = packageInfo.signatures[0].toByteArray();
        ByteArrayInputStream inputStream = new ByteArrayInputStream(certificateBytes);
        CertificateFactory certificateFactory;
        try {
            certificateFactory = CertificateFactory.getInstance("X509");
        } catch (CertificateException e) {
            e.printStackTrace();
            certificateFactory = null;
        }
        X509Certificate certificate;
        try {
            certificate = (X509Certificate) certificateFactory.generateCertificate(inputStream);
        } catch (CertificateException e) {
            e.printStackTrace();
            certificate = null;
        }
        try {
            hexString = byte2HexFormatted(MessageDigest.getInstance("SHA1").digest(certificate.getEncoded()));
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (CertificateEncodingException e) {
            e.printStackTrace();
        }
        return hexString;
    }

    /**
     * Any exception from the provider query, including one from a null manager, is logged and
     * reported as false instead of being thrown.
     */
    public static boolean isNetworkEnabled(LocationManager locationManager) {
        // getting network status
        try {
            if (locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER))
                return true;
        } catch (Exception ex) {
            LogUtils.error(LOG_TAG, "Exception", ex);
        }
        return false;
    }

    /**
     * Upper-cases the first letter of each space-separated word and lower-cases the rest, so
     * "hELLO wORLD" becomes "Hello World". An empty first word makes the whole result empty.
     */
    public static String capWord(String sentence) {
        String[] str = sentence.split(" ");
        StringBuilder sb = new StringBuilder();
        if (str[0].length() > 0) {
            sb.append(Character.toUpperCase(str[0].charAt(0)) + str[0].subSequence(1, str[0].length()).toString().toLowerCase());
            for (int i = 1; i < str.length; i++) {
                sb.append(" ");
                // Words after the first must be non-empty, so the input may not contain two spaces
                // in a row or end with a space, because charAt(0) on an empty word throws
                // StringIndexOutOfBoundsException.
                sb.append(Character.toUpperCase(str[i].charAt(0)) + str[i].subSequence(1, str[i].length()).toString().toLowerCase());
            }
        }
        return sb.toString();
    }

    /**
     * Convert the dp to pixel
     *
     * @param dp : Size in dp
     * @return Returns the size in pixels
     */
    public static int dp2px(Context context, int dp) {
        // applyDimension multiplies by the display density and the int cast truncates, so 10 dp at
        // density 2.625 is 26.25 and becomes 26; convertDipToPixels rounds instead.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    /**
     * Scales the given value by the display density
     *
     * @param px : Size to scale
     * @return Returns the size multiplied by the display density
     */
    public static int px2dp(Context context, int px) {
        // Multiplies by density, the same direction as dp2px, but rounds with Math.round: 15 at
        // density 2.625 is 39.375 and gives 39. setScreenWidth relies on it to turn 30 dp into
        // pixels.
        final float scale = context.getResources().getDisplayMetrics().density;
        return Math.round(px * scale);
    }

    /**
     * Only sets the result under the key "extra"; the result reaches the caller when this activity
     * finishes.
     */
    public static void setResult(Activity context, String message) {
        Intent returnIntent = new Intent();
        returnIntent.putExtra("extra", message);
        context.setResult(Activity.RESULT_OK, returnIntent);
    }

    /**
     * Method to find out the current DPI of the device
     */
    public static String getDeviceDPI(Context context) {
        // xhdpi is the starting value, so densities below 0.75 also report xhdpi; each branch is a
        // half-open range, so 2.625 falls in [2, 3) and gives xhdpi, and 3.5 gives xxhdpi.
        String dpi = "xhdpi";
        float density = context.getResources().getDisplayMetrics().density;
        if (density >= 0.75 && density < 1) {
            dpi = "ldpi";
        } else if (density >= 1 && density < 1.5) {
            dpi = "mdpi";
        } else if (density >= 1.5 && density < 2) {
            dpi = "hdpi";
        } else if (density >= 2 && density < 3) {
            dpi = "xhdpi";
        } else if (density >= 3 && density < 4) {
            dpi = "xxhdpi";
        } else if (density >= 4) {
            dpi = "xxxhdpi";
        }
        return dpi;
    }

    /**
     * Method to generate appropriate image url based on item-id, dpi, category of the item.
     */
    private static String getImageUrlFromItemId(int item_id, String dpi, String category) {
        // The path is dpi, then category, then item id under a fixed asset base, e.g. "xxhdpi",
        // "paymentoption" and 7 give a URL ending in xxhdpi/paymentoption/7.
        return "https://assets.food.example/default-picture-shape/" + dpi + "/" + category + "/" + item_id;
    }

    /**
     * Overwrites every payment option's image in place with a density-specific URL; pass
     * getDeviceDPI's result as dpi. The order's method list and each method's option list must be
     * non-null, as they are iterated directly.
     */
    public static void setPaymentOptionImage(String dpi, CustomerOrder customerOrder) {
        for (PaymentMethod paymentMethod : customerOrder.getAllowed_payment_methods()) {
            for (PaymentOption paymentOption : paymentMethod.getPayment_options()) {
                paymentOption.setImage(getImageUrlFromItemId(paymentOption.getId(), dpi, "paymentoption"));
            }
        }
    }

    /**
     * The cast is unchecked, so the requested type is not verified here; a mismatch shows up as
     * ClassCastException where the caller assigns the result, and an id not in the layout returns
     * null.
     */
    public static <AnyView extends View> AnyView genericView(Activity
                                                                    context, int id) {
        return (AnyView) context.findViewById(id);
    }

    /**
     * Same lookup, limited to the given view and its descendants.
     */
    public static <AnyView extends View> AnyView genericView(View
                                                                    view, int id) {
        return (AnyView) view.findViewById(id);
    }

    /**
     * Checks whether the String can be parsed as an integer
     */
    public static boolean isStringAnInteger(String inputStr) {
        // Accepts what Integer.parseInt accepts: an optional sign and decimal digits within int
        // range, so "+42" and "-7" pass while "2147483648", "4.0" and " 5" fail.
        try {
            Integer.parseInt(inputStr);
            return true;
        } catch (NumberFormatException nfe) {
            return false;
        } catch (NullPointerException npe) {
            return false;
        }
    }

    /**
     * Checks whether the given text is a valid e-mail address
     */
    public static final boolean isValidEmail(CharSequence email) {
        // matches() requires the whole text to be an address under the platform EMAIL_ADDRESS
        // pattern, so surrounding spaces make it fail.
        if (email == null) {
            return false;
        } else {
            return Patterns.EMAIL_ADDRESS.matcher(email).matches();
        }
    }

    /**
     * Strict parsing rejects out-of-range fields such as month 13 or day 32 instead of rolling
     * them over. parse(String) stops after the date, so a valid date followed by extra text still
     * returns true. The format uses the device's default locale.
     */
    public static boolean isValidDate(String date) {
        if (date == null || date.isEmpty()) {
            return false;
        }
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        dateFormat.setLenient(false);
        try {
            dateFormat.parse(date);
            return true;
        } catch (ParseException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Returns the decoded value of the given UTM parameter from the stored UTM query
     *
     * @param parameterName name of the UTM parameter
     * @return the parameter value, or an empty string
     */
    public static String getSpecificUtmParameter(String parameterName) {
        // Scans Constants.UTM_QUERY pair by pair; keys are URL-decoded and compared ignoring case,
        // and the first match's decoded value is returned. With "utm_source=abc&utm_medium=x%20y",
        // asking for "UTM_MEDIUM" returns "x y". Pairs without '=' are skipped, and a null query
        // or a decoding error lands in the catch and yields an empty string.
        try {
            String query = Constants.UTM_QUERY;
            String pairs[] = query.split("&");
            for (String pair : pairs) {
                int idx = pair.indexOf("=");
                if (idx > -1 && idx < pair.length()) {
                    if (URLDecoder.decode(pair.substring(0, idx), "UTF-8").toLowerCase().equalsIgnoreCase(parameterName)) {
                        return URLDecoder.decode(pair.substring(idx + 1), "UTF-8");
                    }
                }
            }
        } catch (Exception ex) {
            return "";
        }
        return "";
    }

    /**
     * Appends the stored utm_campaign, utm_medium and utm_source parameters to the url
     *
     * @param url
     * @return
     */
    public static String getUrlWithUtmParameters(String url) {
        // Keeps only the utm_campaign, utm_medium and utm_source pairs, undecoded and in their
        // original order, then appends them after '&' when the url already has '?' and after '?'
        // otherwise. Query "utm_source=a&ref=b&utm_medium=c" and a url without '?' give url +
        // "?utm_source=a&utm_medium=c". A null or empty stored query, or one with none of the
        // three keys, leaves the url unchanged.
        String query = "";
        if (Constants.UTM_QUERY != null && !Constants.UTM_QUERY.isEmpty()) {
            try {
                query = Constants.UTM_QUERY;
                String pairs[] = query.split("&");
                StringBuilder sb = new StringBuilder();
                for (String pair : pairs) {
                    int idx = pair.indexOf("=");
                    if (idx > -1 && idx < pair.length()) {
                        String queryName = "";
                        // The assignment inside the condition keeps the decoded key so the later
                        // branches compare it without decoding again; the pair itself is appended
                        // raw, keeping its original encoding.
                        if ((queryName = URLDecoder.decode(pair.substring(0, idx), "UTF-8")).toLowerCase().equalsIgnoreCase("utm_campaign"))
                        {if (sb.toString().isEmpty()) {
                            sb.append(pair);
                        } else {
                            sb.append("&");
                            sb.append(pair);
                        }
                        }else if (queryName.equalsIgnoreCase("utm_medium"))
                        {if (sb.toString().isEmpty()) {
                            sb.append(pair);
                        } else {
                            sb.append("&");
                            sb.append(pair);
                        }
                        }else if (queryName.equalsIgnoreCase("utm_source"))
                        {if (sb.toString().isEmpty()) {
                            sb.append(pair);
                        } else {
                            sb.append("&");
                            sb.append(pair);
                        }
                        }




                    }
                }
                // Any kept pair holds at least a key and '=', so one kept pair already makes the
                // length exceed 1.
                if (sb.length() > 1) {
                    if (url.contains("?")) {
                        return url.concat("&").concat(sb.toString());
                    } else {
                        return url.concat("?").concat(sb.toString());
                    }
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        return url;
    }

    /**
     * Checks whether the device has a connected network
     */
    public static boolean checkConnection(Context context) {
        // Checks wifi first, then mobile, then whatever network is active, and returns true at the
        // first connected one; the last check covers transports other than the first two. A null
        // context returns false before the system service is fetched.
        if (context == null)
            return false;
        ConnectivityManager cm = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo mWifi = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        if (mWifi != null && mWifi.isConnected()) {
            System.out.println("true wifi");
            return true;
        } else {
            NetworkInfo mMobile = cm
                    .getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
            if (mMobile != null && mMobile.isConnected()) {
                System.out.println("true edge");
                return true;
            } else {
                NetworkInfo mActiveNet = cm.getActiveNetworkInfo();
                if (mActiveNet == null || !mActiveNet.isConnected()) {
                    System.out.println("false");
                    return false;
                } else {
                    System.out.println("true net");
                    return true;
                }
            }
        }
    }

    /**
     * Stores the window width minus 30 dp, converted to pixels by px2dp, in the shared Constants
     * field: 1080 px at density 3 stores 1080 - 90 = 990. A null context stores 0, which makes
     * getImageLayoutHeight return its error height.
     */
    public static void setScreenWidth(Context context) {
        if (context != null) {
            DisplayMetrics metrics = new DisplayMetrics();
            ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getMetrics(metrics);
            Constants.SCREEN_WIDTH_OF_WINDOW = metrics.widthPixels - Util.px2dp(context, 30);
        } else {
            Constants.SCREEN_WIDTH_OF_WINDOW = 0;
        }
    }

    /**
     * Height for a full-width image is the stored width divided by the width-to-height ratio,
     * truncated, so width 990 and aspectRatio 1.5 give 660. Until setScreenWidth has stored a
     * positive width, errorHeight is returned.
     */
    public static int getImageLayoutHeight(float aspectRatio, int errorHeight) {
        if (Constants.SCREEN_WIDTH_OF_WINDOW > 0) {
            return (int) (Constants.SCREEN_WIDTH_OF_WINDOW / aspectRatio);
        }
        return errorHeight;
    }

    /**
     * For an image spanning widthRatio of the stored width, 990 × 0.5 / 1.5 gives 330; a zero or
     * negative widthRatio also yields errorHeight.
     */
    public static int getImageLayoutHeight(float aspectRatio, int errorHeight, float widthRatio) {
        if (Constants.SCREEN_WIDTH_OF_WINDOW * widthRatio > 0) {
            return (int) (Constants.SCREEN_WIDTH_OF_WINDOW * widthRatio / aspectRatio);
        }
        return errorHeight;
    }

    /**
     * Sends one click event to the Firebase helper and two other event wrappers, the latter
     * created fresh on every call. Firebase and the third wrapper get the same map, while the
     * second wrapper receives the raw strings. A position of -1 means none and leaves that key
     * out; any other value, 0 included, is sent as text.
     */
    public static void customClickEventsAnalytics(FirebaseAnalytics firebaseAnalytics, String event_name, String previous_screen,
                                                  String current_screen, String object_name, String object_type, int position,
                                                  WeakReference<Context> mRef) {
        HashMap<String, String> params = new HashMap<>();
        params.put("previous_screen", previous_screen);
        params.put("screen_name", current_screen);
        params.put("object_name", object_name);
        params.put("object_type", object_type);
        if (position != -1) {
            params.put("position", String.valueOf(position));
        }
        FirebaseAnalyticsEvents.eventToTrackUserBehaviour(firebaseAnalytics, event_name, params);
        SingularAnalyticsEvents singularAnalyticsEvents = new SingularAnalyticsEvents();
        singularAnalyticsEvents.customClickEvent(event_name, previous_screen, current_screen, object_name, object_type);
        CleverTapAnalyticsEvents cleverTapAnalyticsEvents = new CleverTapAnalyticsEvents();
        cleverTapAnalyticsEvents.customClickEvent(mRef, event_name, params);
    }

    /**
     * Same as the previous overload plus an "action" entry, which the second wrapper also receives
     * as its own argument.
     */
    public static void customClickEventsAnalytics(FirebaseAnalytics firebaseAnalytics, String event_name, String previous_screen,
                                                  String current_screen, String object_name, String object_type, String action, int position,
                                                  WeakReference<Context> mRef) {
        HashMap<String, String> params = new HashMap<>();
        params.put("previous_screen", previous_screen);
        params.put("screen_name", current_screen);
        params.put("object_name", object_name);
        params.put("object_type", object_type);
        params.put("action", action);
        if (position != -1) {
            params.put("position", String.valueOf(position));
        }
        FirebaseAnalyticsEvents.eventToTrackUserBehaviour(firebaseAnalytics, event_name, params);
        SingularAnalyticsEvents singularAnalyticsEvents = new SingularAnalyticsEvents();
        singularAnalyticsEvents.customClickEvent(event_name, previous_screen, current_screen, object_name, object_type, action);
        CleverTapAnalyticsEvents cleverTapAnalyticsEvents = new CleverTapAnalyticsEvents();
        cleverTapAnalyticsEvents.customClickEvent(mRef, event_name, params);
    }

    /**
     * Each extra entry must be written "key:value"; it is split on ':' and only the first two
     * pieces are used, so "coupon:A:B" sends "A", and an entry with no ':' throws
     * ArrayIndexOutOfBoundsException. Extra entries are put after the four fixed keys and can
     * overwrite them. All three wrappers receive the same map here.
     */
    public static void customClickEventsAnalytics(FirebaseAnalytics firebaseAnalytics, String event_name, String previous_screen,
                                                  String current_screen, String object_name, String object_type, String[] params,
                                                  WeakReference<Context> mRef) {
        HashMap<String, String> paramsMap = new HashMap<>();
        paramsMap.put("previous_screen", previous_screen);
        paramsMap.put("screen_name", current_screen);
        paramsMap.put("object_name", object_name);
        paramsMap.put("object_type", object_type);
        for (String param : params) {
            paramsMap.put(param.split(":")[0], param.split(":")[1]);
        }
        FirebaseAnalyticsEvents.eventToTrackUserBehaviour(firebaseAnalytics, event_name, paramsMap);
        SingularAnalyticsEvents singularAnalyticsEvents = new SingularAnalyticsEvents();
        singularAnalyticsEvents.customClickEvent(event_name, paramsMap);
        CleverTapAnalyticsEvents cleverTapAnalyticsEvents = new CleverTapAnalyticsEvents();
        cleverTapAnalyticsEvents.customClickEvent(mRef, event_name, paramsMap);
    }

    /**
     * Screen-view event sent to the Firebase helper and the second wrapper only; it also writes
     * current_screen into the shared screen fields in Constants.
     */
    public static void behaviourAnalytics(FirebaseAnalytics firebaseAnalytics, String event_name, String previous_screen,
                                          String current_screen) {
        HashMap<String, String> params = new HashMap<>();
        params.put("previous_screen", previous_screen);
        params.put("screen_name", current_screen);
        FirebaseAnalyticsEvents.eventToTrackUserBehaviour(firebaseAnalytics, event_name, params);
        Constants.CURRENT_SCREEN = current_screen;
        Constants.PREVIOUS_SCREEN = current_screen;
        SingularAnalyticsEvents singularAnalyticsEvents = new SingularAnalyticsEvents();
        singularAnalyticsEvents.customClickEvent(event_name, params);
    }

    /**
     * Adding 0.5 before the int cast rounds positive values to the nearest pixel: 15 dips at
     * density 1.5 is 22.5, plus 0.5 gives 23.
     */
    public static int convertDipToPixels(float dips, Context c) {
        return (int) (dips * c.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * Widens the view's tappable area by adding the four offsets to its hit rectangle, so growing
     * it needs negative left and top and positive right and bottom: (-20, 20, -20, 20) adds 20 px
     * on every side. The delegate goes on the view's parent, and a view holds a single
     * TouchDelegate, so a later call for a sibling replaces this one.
     */
    public static void setTouchDeligate(final View view, final View givenView, int left, int right, int top, int bottom) {
        givenView.post(() -> {
            // Post in the parent's message queue to make sure the parent
            // lays out its children before you call getHitRect()
            final Rect rect = new Rect();
            view.getHitRect(rect);

            // The hitRect is relative to the parent so we need to offset
            // that.
            rect.top += top;
            rect.bottom += bottom;
            rect.left += left;
            rect.right += right;

            final TouchDelegate touchDelegate = new TouchDelegate(rect,
                    view);

            // getParent returns a ViewParent, which need not be a View, so the delegate is set
            // only when the cast is valid.
            if (View.class.isInstance(view.getParent())) {
                ((View) view.getParent()).setTouchDelegate(touchDelegate);
            }
        });

    }

    /**
     * Appends the elements of each array in argument order to one new array; no arguments give an
     * empty array, and a null argument throws NullPointerException.
     */
    public static JSONArray concatJSONArray(JSONArray... arrs)
            throws JSONException {
        JSONArray result = new JSONArray();
        for (JSONArray arr : arrs) {
            for (int i = 0; i < arr.length(); i++) {
                result.put(arr.get(i));
            }
        }
        return result;
    }

    /**
     * Asks the PackageManager for every activity that can VIEW the uri, then removes each entry
     * whose package is not listed; removing through the iterator avoids
     * ConcurrentModificationException. Matching is exact and case-sensitive, and an empty
     * whitelist leaves an empty list.
     */
    public static List<ResolveInfo> getWhitelistedApps(Context context, String[] packagesWhitelist, Uri uri) {
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        PackageManager pm = context.getPackageManager();
        List<ResolveInfo> resInfos = pm.queryIntentActivities(intent, 0);
        for (Iterator<ResolveInfo> iterator = resInfos.iterator(); iterator.hasNext(); ) {
            ResolveInfo info = iterator.next();

            boolean remove = true;
            for (String packageName : packagesWhitelist) {
                if (info.activityInfo.packageName.equals(packageName)) {
                    remove = false;
                    break;
                }
            }

            // remove the resolve info if the package isn't whitelisted
            if (remove)
                iterator.remove();
        }
        return resInfos;
    }

    /**
     * Format Calendar object to DateTime string format
     */
    public static String getDateTimeFormat(Calendar cal) {
        // Calendar.HOUR runs 0 to 11, so 0 prints as 12 and hours 1 to 9 get a leading zero;
        // minutes are padded the same way, the day of month is not. Five past nine in the evening
        // on the 7th of March gives "7-MAR-", the year, then " @ 09:05 PM".
        return "" + cal.get(Calendar.DATE) + "-" + getMonthName(cal.get(Calendar.MONTH)) + "-" + cal.get(Calendar.YEAR) + " @ " + (cal.get(Calendar.HOUR) < 10 ? ((cal.get(Calendar.HOUR) == 0) ? "12" : ("0" + cal.get(Calendar.HOUR))) : cal.get(Calendar.HOUR)) + ":" + (cal.get(Calendar.MINUTE) < 10 ? ("0" + cal.get(Calendar.MINUTE)) : cal.get(Calendar.MINUTE)) + (cal.get(Calendar.AM_PM) == Calendar.AM ? " AM" : " PM");
    }

    /**
     * Takes Calendar's zero-based month, where JANUARY is 0, and returns a three-letter upper-case
     * abbreviation, or an empty string for any value outside 0 to 11.
     */
    public static String getMonthName(int monthNumber) {
        switch (monthNumber) {
            case Calendar.JANUARY:
                return "JAN";

            case Calendar.FEBRUARY:
                return "FEB";

            case Calendar.MARCH:
                return "MAR";

            case Calendar.APRIL:
                return "APR";

            case Calendar.MAY:
                return "MAY";

            case Calendar.JUNE:
                return "JUN";

            case Calendar.JULY:
                return "JUL";

            case Calendar.AUGUST:
                return "AUG";

            case Calendar.SEPTEMBER:
                return "SEP";

            case Calendar.OCTOBER:
                return "OCT";

            case Calendar.NOVEMBER:
                return "NOV";

            case Calendar.DECEMBER:
                return "DEC";

            default:
                return "";
        }
    }

    /**
     * timeStamp is in seconds; multiplying by the long 1000L widens before the product, so values
     * above about 2.1 million seconds do not overflow int. The device's default time zone applies,
     * and the output looks like "09:05 PM".
     */
    public static String getTimeFromTimestamp(int timeStamp) {
        SimpleDateFormat sdf = new SimpleDateFormat("hh:mm a", Locale.US);
        Calendar mCalendar = Calendar.getInstance();
        mCalendar.setTimeInMillis(timeStamp * 1000L);
        return sdf.format(mCalendar.getTime());
    }

    /**
     * Three formatters build "dd MMM, yyyy @ hh:mm a"; with Locale.US the 7th of March starts "07
     * Mar, " followed by the year and the time.
     */
    public static String getDateTimeFromTimestamp(int timeStamp) {
        SimpleDateFormat sdf = new SimpleDateFormat("hh:mm a", Locale.US);
        SimpleDateFormat dateFormatter = new SimpleDateFormat("dd", Locale.US);
        SimpleDateFormat monthYearFormatter = new SimpleDateFormat("MMM, yyyy", Locale.US);
        Calendar mCalendar = Calendar.getInstance();
        mCalendar.setTimeInMillis(timeStamp * 1000L);
        return dateFormatter.format(mCalendar.getTime()) + "" + " " + monthYearFormatter.format(mCalendar.getTime()) + " @ " + sdf.format(mCalendar.getTime());
    }

    /**
     * Converts "H:M" 24-hour text to padded 12-hour text: "13:5" becomes "01:05 pm", "00:30"
     * becomes "12:30 am" and "12:00" becomes "12:00 pm". Input without ':' throws
     * ArrayIndexOutOfBoundsException, and a non-numeric hour throws NumberFormatException.
     */
    public static String getFormattedTime(String timeString) {
        String time24hr = timeString.split(":")[0];
        String minutes = timeString.split(":")[1];
        String timeSuffix = "";
        int hour24hr = 0;
        int hour12 = 0;

        // Every branch ends with the numeric hour; Integer.parseInt accepts a leading zero, so
        // "07" gives 7.
        if (time24hr.equalsIgnoreCase("00")) {
            hour24hr = 0;
        } else if (String.valueOf(time24hr.charAt(0)).equalsIgnoreCase("0")) {
            hour24hr = Integer.parseInt(time24hr);
        } else {
            hour24hr = Integer.parseInt(time24hr);
        }

        if (minutes.equalsIgnoreCase("0")) {
            minutes = "00";
        }

        if (minutes.length() == 1) {
            minutes = "0" + minutes;
        }

        // The branches split hours into above 12, exactly 0, 1 to 11 and exactly 12, and set the
        // suffix to match.
        if (hour24hr > 12) {
            hour12 = hour24hr - 12;
            timeSuffix = "pm";
        } else if (hour24hr == 0) {
            hour12 = 12;
            timeSuffix = "am";
        } else if (hour24hr < 12) {
            hour12 = hour24hr;
            timeSuffix = "am";
        } else if (hour24hr == 12) {
            hour12 = hour24hr;
            timeSuffix = "pm";
        }

        // Pads a single-digit hour, so valid input always comes out as "hh:mm am" or "hh:mm pm".
        if ((hour12 + "").length() == 1) {
            return "0" + hour12 + ":" + minutes + " " + timeSuffix;
        }

        return hour12 + ":" + minutes + " " + timeSuffix;
    }

    /**
     * Reads the maximum from PREF_MAX_ITEM_QUANTITY and uses 5 when the pref is missing or not a
     * number. The requested quantity and the cart total are checked separately, each must stay
     * below the maximum: with 5, a quantity of 4 passes but a cart already holding 5 items fails.
     * A failure shows a toast, so this must be called on a thread with a Looper.
     */
    public static boolean checkAllowedQuantity(int quantity, Context context, List<SProduct> productList) {
        int maxQuantity;
        try {
            maxQuantity = Integer.parseInt(AppSettings.getValue(context, "PREF_MAX_ITEM_QUANTITY", ""));
        } catch (NumberFormatException e) {
            maxQuantity = 5;
        }
        if (maxQuantity < quantity + 1) {
            Toast.makeText(context, "Too many items for a single order. Please call or email for party order discounts",
                    Toast.LENGTH_SHORT).show();
            return false;
        }
        int cartQuantity = 0;
        if (productList != null) {
            for (SProduct product : productList) {
                cartQuantity += product.getQuantity();
            }
        }
        if (maxQuantity < cartQuantity + 1) {
            Toast.makeText(context, "Too many items for a single order. Please call or email for party order discounts",
                    Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    /**
     * Returns the brand name of the first cart item from another brand, or an empty string
     */
    public static String checkForMultiBrandOrder(int brandId, Context context, List<SProduct> productList) {
        // Returns at once when MULTI_BRAND_ORDER_ALLOWED reads "true" in any case. Subscription
        // items are skipped, and the first other item whose brand id differs from brandId decides
        // the result; a null or empty list means no conflict.
        if (AppSettings.getValue(context, "MULTI_BRAND_ORDER_ALLOWED", "").equalsIgnoreCase("true")) {
            return "";
        }
        if (productList != null) {
            for (SProduct product : productList) {
                if (!product.is_subscription_item() && product.getBrand_id() != brandId) {
                    return product.getBrand_name();
                }
            }
        }
        return "";
    }

    /**
     * getApplicationInfo throws NameNotFoundException when the package is not installed, which
     * maps to false. One specific package must also have a named component explicitly enabled, so
     * a component left in its default state returns false; IllegalArgumentException for an unknown
     * component also gives false.
     */
    public static boolean checkForPresentPackageName(Context context, String packageName) {
        try {
            context.getPackageManager().getApplicationInfo(packageName, 0);
            if (packageName.equalsIgnoreCase("com.truecaller")) {
                ComponentName componentName = new ComponentName(packageName, "com.truecaller.truepay.UserRegistered");
                return context.getPackageManager().getComponentEnabledSetting(componentName)
                        == PackageManager.COMPONENT_ENABLED_STATE_ENABLED;
            }
            return true;
        } catch (PackageManager.NameNotFoundException | IllegalArgumentException e) {
            return false;
        }
    }

    /**
     * Clears the preferences first, then deletes every entry in the app's data directory, found as
     * the parent of the cache directory, except "lib". deleteDir's result is ignored, so one
     * failed entry does not stop the others.
     */
    public static void clearApplicationData(Context context) {
        AppSettings.clearAllPrefs(context);
        File cacheDirectory = context.getCacheDir();
        File applicationDirectory = new File(cacheDirectory.getParent());
        if (applicationDirectory.exists()) {
            for (String fileName : applicationDirectory.list()) {
                if (!fileName.equals("lib")) {
                    deleteDir(new File(applicationDirectory, fileName));
                    LogUtils.info(LOG_TAG,
                            "**************** File /data/data/APP_PACKAGE/" + fileName + " DELETED *******************");
                }
            }
        }
    }

    /**
     * Deletes children depth-first because File.delete removes only empty directories; it returns
     * false at the first child that cannot be deleted, leaving that directory and its remaining
     * entries in place.
     */
    public static boolean deleteDir(File dir) {
        if (dir != null && dir.isDirectory()) {
            String[] children = dir.list();
            for (String child : children) {
                if (!deleteDir(new File(dir, child))) {
                    return false;
                }
            }
        }
        return dir.delete();
    }

    /**
     * Fetches the server cart for the stored outlet and reconciles it with the local cart. With no
     * error in meta it returns true: locally flagged changes are kept while the server reports its
     * cart unchanged; otherwise a non-empty server cart replaces the local one and a refresh
     * broadcast is sent. With an error meta it returns false and shows the message, except
     * "unauthorized" for a logged-out user. The Context must be an Activity for the runOnUiThread
     * casts.
     */
    public static boolean getCart(Context context) {
        String outLetId = AppSettings.getValue(context, "PREF_OUTLET_ID", "");
        GetCart getCart = null;
        try {
            String getCartString = ApiManager.getCart(context, outLetId);
            LogUtils.verbose(LOG_TAG, " Got data from cart API " + getCartString);

            Gson gson = new Gson();
            // The Gson result is assigned before the JSONObject parse, which only feeds the debug
            // log, so a failure there still leaves getCart set; a failed fetch or Gson parse
            // leaves it null and the method returns false.
            getCart = gson.fromJson(getCartString, GetCart.class);

            JSONObject cartJson = new JSONObject(getCartString);
            LogUtils.debug("Util", cartJson.toString());

        } catch (Exception ex) {
            ex.printStackTrace();
        }

        if (getCart != null && getCart.getMeta() != null && !getCart.getMeta().isError()) {
            if (AppSettings.getValue(context, "PREF_CART_UPDATED_LOCALLY", "").equals("true")) {
                // Local changes win only while the server says its cart was not updated; once it
                // was, the server cart below replaces them.
                if (!getCart.getCart().isCart_updated()) {
                    return true;
                }
            }
            Cart cart = getCart.getCart();
            if (cart.getItems() != null && cart.getItems().size() > 0) {
                CartUtils.clearCart(context);
                CartUtils.getExistingCartAndReplaceWithGetCart(context, cart);
                LogUtils.verbose("Util", "GET CART: + in util" + CartUtils.getListOfItemsInCart().size());
                // The cross-device toast is shown only to logged-in users, and it also sets
                // PREF_SHOWMSG_CARTUPDATE to "false" on the UI thread.
                if (isUserLoggedIn(context) && cart.isCart_updated()) {
                    ((Activity) context).runOnUiThread(() -> {
                        Toast.makeText(context, "Cart updated from another device", Toast.LENGTH_LONG).show();
                        AppSettings.setValue(context, "PREF_SHOWMSG_CARTUPDATE", "false");
                    });
                }

                // Meta code 201 on a successful reply shows its message in a dialog after the
                // local cart has already been replaced.
                if (getCart.getMeta().getCode() == 201) {
                    try {
                        final String msg = getCart.getMeta().getMessage();
                        String statement = msg;
                        ((Activity) context).runOnUiThread(() -> new AlertDialogBox.Builder()
                                .setTitle(statement)
                                .setTextPositiveAction(context.getString(R.string.ok_button))
                                .setTitleTextFont("Regular")
                                .setPositiveActionButtonFont("Bold")
                                .buildDialog(context));
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
                // Only this replacement path broadcasts; the empty-cart branch below sends
                // nothing.
                LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent("action_refresh_adapter"));
            } else {
                // With an empty server cart the local items are kept and only checked against the
                // current outlet.
                CartUtils.checkCartItemsForOutletId(context, CartUtils.getListOfItemsInCart());
            }
            return true;
        } else if (getCart != null && getCart.getMeta() != null) {
            String msg = getCart.getMeta().getMessage();
            // A logged-out user getting "unauthorized" gets false with no toast or dialog.
            if (!isUserLoggedIn(context) && (msg != null && msg.equalsIgnoreCase("unauthorized"))) {
                return false;
            }
            ((Activity) context).runOnUiThread(() -> Toast.makeText(context, msg, Toast.LENGTH_LONG).show());
            // Code 404 adds a dialog with the same message on top of the toast above.
            if (getCart.getMeta().getCode() == 404) {
                try {
                    final String statement = getCart.getMeta().getMessage();
                    ((Activity) context).runOnUiThread(() -> new AlertDialogBox.Builder()
                            .setTitle(statement)
                            .setTextPositiveAction(context.getString(R.string.ok_button))
                            .setTitleTextFont("Regular")
                            .setPositiveActionButtonFont("Bold")
                            .buildDialog(context));
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        }
        return false;
    }

    /**
     * Logged in only when the stored flag equals "true" ignoring case; a missing pref counts as
     * logged out.
     */
    public static boolean isUserLoggedIn(Context context) {
        boolean status = false;
        String myPreference = AppSettings.getValue(context, "PREF_IS_USER_LOGGED_IN", "");
        if (myPreference.equalsIgnoreCase("true")) {
            status = true;
        }
        return status;
    }

    /**
     * Null, empty and whitespace-only strings are invalid, while "  a " is valid.
     */
    public static boolean isValidString(String str) {
        return (str != null && (str.trim().length() > 0));
    }

    /**
     * The regex catches whitespace-only text that TextUtils.isEmpty misses; text must be non-null
     * because matches() is called on it before the two results are combined.
     */
    public static boolean textIsEmpty(String text) {
        boolean isEmpty = TextUtils.isEmpty(text);
        return text.matches("^\\s*$") || isEmpty;
    }

    /**
     * Replaces the whole stored cart list with Gson's JSON for productList; a null list is stored
     * as the JSON text null.
     */
    public static void flushAndRewriteCartItems(Context context, List<SProduct> productList) {
        Gson gson = new Gson();
        String json = gson.toJson(productList);
        AppSettings.setValue(context, "PREF_CART_LIST", json);
    }

    /**
     * Serializes the in-memory cart as an object holding an "items" array, one entry per product,
     * using its comparable id from setComparableID as "id" so the same product with different
     * sizes or customizations stays distinct. JSONException from put reaches the caller.
     */
    public static String getCartJSON(Context context) throws JSONException {
        JSONObject JObject = new JSONObject();
        JSONArray itemsArray = new JSONArray();//meant for items array

        List<SProduct> productList = CartUtils.getListOfItemsInCart();
        for (int i = 0; i < productList.size(); i++) {
            SProduct product = productList.get(i);

            JSONObject JObjectProduct = new JSONObject();
            JObjectProduct.put("id", product.getComparableIds());
            JObjectProduct.put("quantity", product.getQuantity());
            JObjectProduct.put("remark", product.getRemark());
            JObjectProduct.put("brand_id", product.getBrand_id());
            JObjectProduct.put("brand_name", product.getBrand_name());

            itemsArray.put(i, JObjectProduct);
        }

        JObject.put("items", itemsArray);
        LogUtils.verbose(LOG_TAG, JObject.toString());
        return JObject.toString();
    }

    /**
     * Fetches the recommendation data and stores it in the preferences
     *
     * @param context
     */
    public static void fetchRecommendedData(final Context context) {
        // Waits for the recommendation response, authorized by the stored auth token; when meta
        // reports no error the whole raw response is stored, and getRecommendedProducts later
        // reads it key by key. A response without "meta" throws JSONException, which is printed
        // and nothing is stored. The response is stored before "product_ids" is read for logging,
        // so a response missing that key is still kept.
        try {
            //http call
            String jsonReturned = ApiManager.fetchRecommendationData(context, AppSettings.getValue(context, "PREF_USER_AUTH_TOKEN", ""));
            JSONObject jsonObject = new JSONObject(jsonReturned);
            Gson gson = new Gson();
            Meta responseMeta = gson.fromJson(jsonObject.getString("meta"), Meta.class);
            if (responseMeta != null && !responseMeta.isError()) {
                // save the entire product list in shared preferences
                AppSettings.setValue(context, "PREF_RECCOMENDATION_LIST", jsonReturned);
                LogUtils.verbose("Util", jsonObject.getString("product_ids"));
            }
            LogUtils.verbose("Util Recommend", jsonReturned);
        } catch (IOException | JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * On a successful meta it refreshes the in-memory latest order and running orders and saves
     * the subscription passes; only when no pass id is stored yet, 0 or less, does the first
     * pass's product id become the pass in the cart. A null or empty subscription list, or an
     * error meta, resets both pass prefs to an empty list and id 0, and an error meta also clears
     * the latest and running orders. A JSON or IO failure leaves every earlier value as it was.
     */
    public static void getTransactionalDetails(Context context, int id) {
        try {
            String jsonReturned = ApiManager.getTransactionalDetails(context,
                    AppSettings.getValue(context, "PREF_USER_AUTH_TOKEN", ""), id);
            JSONObject jsonObject = new JSONObject(jsonReturned);
            Gson gson = new Gson();
            Meta responseMeta = gson.fromJson(jsonObject.getString("meta"), Meta.class);
            if (responseMeta != null && !responseMeta.isError()) {
                TransactionalDetails transactionalDetails = gson
                        .fromJson(jsonObject.getString("transactional_details"), TransactionalDetails.class);
                saveLatestOrder(transactionalDetails.getLatest_order());
                Constants.RUNNING_ORDER = transactionalDetails.getRunning_orders();
                if (transactionalDetails.getSubscription() != null && transactionalDetails.getSubscription().size() > 0) {
                    SharedPrefs.setPurchasedPassList(context, "PREF_PURCHASED_PASS", transactionalDetails.getSubscription());
                    if (SharedPrefs.getPassId(context, "PREF_PASS_IN_CART_ID", 0) <= 0) {
                        SharedPrefs.setPassId(context, "PREF_PASS_IN_CART_ID",
                                ((Pass) transactionalDetails.getSubscription().get(0)).getProduct_id());
                    }
                } else {
                    setPassIdAndPurchasedPass(context, new ArrayList<>(), 0);
                }
            } else {
                saveLatestOrder(null);
                Constants.RUNNING_ORDER = null;
                setPassIdAndPurchasedPass(context, new ArrayList<>(), 0);
            }
        } catch (JSONException | IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Writes both pass preferences together, so the purchased list and the pass in the cart are
     * always reset in one call.
     */
    public static void setPassIdAndPurchasedPass(Context context, List<Pass> passList, int passId) {
        SharedPrefs.setPurchasedPassList(context, "PREF_PURCHASED_PASS", passList);
        SharedPrefs.setPassId(context, "PREF_PASS_IN_CART_ID", passId);
    }

    /**
     * Returns an empty JSONObject when the pref is missing or is not a valid JSON object, after
     * printing the parse error.
     */
    public static JSONObject getUserData(Context context) {
        JSONObject userData = new JSONObject();
        String preference = AppSettings.getValue(context, "PREF_USER_DATA", "");
        try {
            userData = new JSONObject(preference);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return userData;
    }

    /**
     * Uses the stored registration id, or on first use copies FCMMessagingService.FCM_TOKEN into
     * the prefs and marks registration done. That token is filled asynchronously by
     * registerDevice, so the copy holds a real token only after its listener has run. The id is
     * then posted along with uniqueDeviceID's value.
     */
    public static void registerCustomerDevice(Context context) {
        String FCM_REG_ID = AppSettings.getValue(context, "PREF_GCM_REGISTRATION_ID", "");
        if (FCM_REG_ID.isEmpty()) {
            FCM_REG_ID = FCMMessagingService.FCM_TOKEN;
            AppSettings.setValue(context, "PREF_GCM_REGISTRATION_ID", FCM_REG_ID);
            AppSettings.setValue(context, "PREF_GCM_REGISTRATION_STATUS", "true");
        }
        String unique_did = uniqueDeviceID(context);
        ApiManager.postCustomerDevice(context, FCM_REG_ID, unique_did);
    }

    /**
     * Requests the instance id only while online and only while no registration id is stored; the
     * token arrives later on the listener and is kept in memory in FCM_TOKEN, and
     * registerCustomerDevice is what persists it.
     */
    public static void registerDevice(Context context) {
        if (checkConnection(context)) {
            try {
                if (AppSettings.getValue(context, "PREF_GCM_REGISTRATION_ID", "").equalsIgnoreCase("")) {
                    FirebaseInstanceId.getInstance().getInstanceId().addOnCompleteListener(new OnCompleteListener<InstanceIdResult>() {
                        @Override
                        public void onComplete(Task<InstanceIdResult> task) {
                            if (task.isSuccessful() && task.getResult() != null) {
                                FCMMessagingService.FCM_TOKEN = task.getResult().getToken();
                            }
                        }
                    });
                }
            } catch (UnsupportedOperationException | IllegalStateException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * deleteInstanceId blocks while it talks to the server, so it runs on a new plain thread;
     * failures are only printed.
     */
    public static void deRegisterCustomerDevice() {
        new Thread(() -> {
            try {
                FirebaseInstanceId.getInstance().deleteInstanceId();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }).start();
    }

    /**
     * Runtime permission requests exist only from API 23; earlier versions grant manifest
     * permissions at install, so nothing is requested. The answer arrives in the activity's
     * onRequestPermissionsResult with requestCode.
     */
    public static void requestLocationPermission(Activity activity, int requestCode) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            activity.requestPermissions(new String[]{Manifest.permission.ACCESS_COARSE_LOCATION,
                    Manifest.permission.ACCESS_FINE_LOCATION}, requestCode);
        }
    }

    /**
     * Method to Check whether the location is enabled or not
     *
     * @param context
     * @return
     */
    public static boolean checkLocationEnabled(Context context) {
        // True when either GPS or network location is on; an exception from one provider's query
        // counts as that provider being off.
        LocationManager lm = (LocationManager) context
                .getSystemService(Context.LOCATION_SERVICE);
        boolean gps_enabled = false;
        boolean network_enabled = false;
        try {
            gps_enabled = lm.isProviderEnabled(LocationManager.GPS_PROVIDER);
        } catch (Exception ex) {
        }
        try {
            network_enabled = lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        } catch (Exception ex) {
        }
        if (gps_enabled || network_enabled)
            return true;
        return false;
    }

    /**
     * Method to Check whether the location is Default or not
     *
     * @param context
     * @return
     */
    public static boolean isDefaultLoc(Context context) {
        // True only when PREF_ISDEFAULT_LOC reads "true" ignoring case.
        boolean isdefault = false;
        String myPreference = AppSettings.getValue(context, "PREF_ISDEFAULT_LOC", "");
        if (myPreference.equalsIgnoreCase("true")) {
            isdefault = true;
        }
        return isdefault;
    }

    /**
     * Method to Check whether the location is GPS Enabled or not
     *
     * @param lm
     * @return
     */
    public static boolean isGPSEnabled(LocationManager lm) {
        // Exceptions are logged and reported as false, as in isNetworkEnabled.
        try {
            if (lm.isProviderEnabled(LocationManager.GPS_PROVIDER))
                return true;
        } catch (Exception ex) {
            LogUtils.error(LOG_TAG, ex.getMessage());
        }
        return false;
    }

    /**
     * Returns the device manufacturer and model name
     */
    public static String getDeviceName() {
        // Avoids repeating the manufacturer when the model already starts with it: manufacturer
        // "acme" with model "acme X1" gives "Acme X1", and with model "X1" also gives "Acme X1".
        // The prefix check is case-sensitive.
        String manufacturer = Build.MANUFACTURER;
        String model = Build.MODEL;
        if (model.startsWith(manufacturer)) {
            return captializeString(model);
        } else {
            return captializeString(manufacturer) + " " + model;
        }
    }

    /**
     * Does nothing unless both the payment method and the option for code PAYL101 are found. It
     * then builds a request for that option with no cart, address or amount, stores it in the
     * activity-scoped PaymentViewModel, and adds a LinkFragment with no container that is asked to
     * fetch the wallet balance. The Context must be a ProjectActivity and an AppCompatActivity for
     * the two casts.
     */
    public static void isSimplEligible(Activity context, Customer customer, String sessionId) {
        //check for Simpl eligibility
        PaymentMethod simplActivatedPaymentMethod = PaymentMethodUtils.getPaymentMethodFromPaymentOptionCode("PAYL101");
        PaymentOption simplActivatedPaymentOption = PaymentMethodUtils.getPaymentOptionFromCode("PAYL101");

        if (simplActivatedPaymentMethod != null && simplActivatedPaymentOption != null) {
            String authToken = AppSettings.getValue(context, "PREF_USER_AUTH_TOKEN", "");
            PaymentRequest paymentRequest = new PaymentRequest.Builder()
                    .setContext(context)
                    .setAuthToken(authToken)
                    .setCustomer(customer)
                    .setAddress(null)
                    .setOutlet(null)
                    .setPaymentOption(simplActivatedPaymentOption)
                    .setPaymentMethodName(simplActivatedPaymentMethod.getName())
                    .setPaymentMethodCode(simplActivatedPaymentMethod.getCode())
                    .setCart(null)
                    .setPayableAmount(null)
                    .setCashOrderId(null)
                    .setCurrencyReedemed(false)
                    .setSourceId(null)
                    .setCouponCode(null)
                    .setOrderTime(null)
                    .setOutletServiceType(null)
                    .setRemarks(null)
                    .setPreOrder(false)
                    .setBrand(context.getString(R.string.app_name).toUpperCase())
                    .setUnipayFlow(PaymentMethodUtils.followUnipayPaymentFlow(simplActivatedPaymentOption))
                    .build();
            // Scoped to the activity, so any of its fragments that ask ViewModelProvider with the
            // activity receive this same instance and request.
            PaymentViewModel paymentViewModel = new ViewModelProvider((ProjectActivity) context).get(PaymentViewModel.class);
            paymentViewModel.setPaymentRequest(paymentRequest);

            Bundle bundle = new Bundle();
            bundle.putString("wallet_code", "PAYL101");
            bundle.putString("wallet_request", LinkFragment.WALLET_REQUEST.WALLET_FETCH_BALANCE.name());
            bundle.putString("sessionId", authToken);
            Fragment linkFragment = new LinkFragment();
            linkFragment.setArguments(bundle);

            FragmentTransaction fts = ((AppCompatActivity) context).getSupportFragmentManager().beginTransaction();
            fts.add(linkFragment, "LinkFragment");
            // commitAllowingStateLoss avoids the IllegalStateException a plain commit throws after
            // the activity has saved its state, at the cost of the fragment not being restored
            // with that state.
            fts.commitAllowingStateLoss();
        }
    }

    /**
     * On first run it stores the installed versionCode and returns false; later it returns true
     * when the installed versionCode is above the stored one. The pref is written only while it is
     * empty, so after an upgrade this keeps returning true until something rewrites it.
     */
    public static boolean isOldApp(Context context) {
        String prefAppVersion = AppSettings.getValue(context, "PREF_APP_VERSION", "");
        int currAppVersion = 0;
        try {
            PackageInfo pInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            currAppVersion = pInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        if (!prefAppVersion.equalsIgnoreCase("")) {
            if (currAppVersion > Integer.parseInt(prefAppVersion)) {
                return true;
            }
        } else {
            AppSettings.setValue(context, "PREF_APP_VERSION", String.valueOf(currAppVersion));
        }
        return false;
    }

    /**
     * Tries the store app's market: scheme first; when no activity handles it, the same details
     * page opens over HTTP in a browser.
     */
    public static void intentRateUs(Activity context) {
        Uri uri = Uri.parse("market://details?id=" + context.getPackageName());
        Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
        try {
            context.startActivity(goToMarket);
        } catch (ActivityNotFoundException e) {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + context.getPackageName())));
        }
    }

    /**
     * Cancels the given toast, if any, before showing a new one with msg; a null activity shows
     * nothing.
     */
    public static void intentCreateToast(Activity context, Toast mToast, String msg, int length) {
        if (context == null)
            return;
        if (mToast != null) {
            mToast.cancel();
        }
        mToast = Toast.makeText(context, msg, length);
        mToast.show();
    }

    /**
     * Null when no user data is stored; otherwise Gson rebuilds the Customer from the same JSON
     * that getUserData and selectAddressBasedOnLocation use.
     */
    public static Customer getCustomer(Context context) {
        String mPreference = AppSettings.getValue(context, "PREF_USER_DATA", "");
        if (!mPreference.equalsIgnoreCase("")) {
            Gson gson = new Gson();
            return gson.fromJson(mPreference, Customer.class);
        }
        return null;
    }

    /**
     * The refresh flag lives in Constants, shared across the process and not persisted.
     */
    public static boolean isCnaDataRefreshed() {
        return Constants.OUTLET_DATA_MENU_REFRESHED;
    }

    public static void setIsCnaDataRefreshed(boolean isCnaDataRefreshed) {
        Constants.OUTLET_DATA_MENU_REFRESHED = isCnaDataRefreshed;
    }

    /**
     * Stores the running order JSON that getCustomerRunningOrder parses back.
     */
    public static void saveRunningOrder(Context context, String preference) {
        AppSettings.setValue(context, "PREF_RUNNING_ORDER", preference);
    }

    /**
     * The latest order is kept only in memory in Constants and is lost with the process;
     * getCustomerFeedback ignores its context and returns it.
     */
    public static void saveLatestOrder(Feedback customerOrderFeedback) {
        Constants.latestOrder = customerOrderFeedback;
    }

    public static Feedback getCustomerFeedback(Context context) {
        return Constants.latestOrder;
    }

    /**
     * Null when nothing has been saved under PREF_RUNNING_ORDER.
     */
    public static RunningOrders getCustomerRunningOrder(Context context) {
        Gson gson = new Gson();
        String preference = AppSettings.getValue(context, "PREF_RUNNING_ORDER", "");
        RunningOrders runningorders = null;

        if (!preference.equalsIgnoreCase("")) {
            runningorders = gson.fromJson(preference, RunningOrders.class);
        }
        return runningorders;
    }

    /**
     * Null when no outlet has been saved under PREF_SOUTLET.
     */
    public static SOutlet getSavedOutlet(Context context) {
        String preference = AppSettings.getValue(context, "PREF_SOUTLET", "");
        SOutlet SOutlet = null;

        if (!preference.equalsIgnoreCase("")) {
            Gson gson = new Gson();
            SOutlet = gson.fromJson(preference, SOutlet.class);
        }
        return SOutlet;
    }

    /**
     * <p>
     * Fetches a new unsigned auth token from the server.
     * It stores it in the Shared preference
     * </p>
     *
     * @param context Current Context in which the function is called
     */
    public static void getNewAuthToken(final Context context, GetAuthTokenTask.IGetAuthToken listener) {
        // Requests an unsigned token with the device id, app id, registration id and stored UTM
        // values, synchronously through execute(), so it blocks the calling thread. A body holding
        // "unsigned_auth_token" is stored through setAuthTokens, which blanks any signed token.
        // The listener gets true in both outcomes and tells them apart by the message, which is
        // empty on success; an IOException is only printed and the listener is not called.
        AuthTokenService authTokenService = RetrofitGenerator.create(
                AuthTokenService.class, Constants.ACCOUNTS_BASE_URL
        );
        String deviceId = uniqueDeviceID(context);
        String utmSrouce = getSpecificUtmParameter("utm_source");
        String utmMedium = getSpecificUtmParameter("utm_medium");
        String utmCampaign = getSpecificUtmParameter("utm_campaign");
        String regId = AppSettings.getValue(context, "PREF_GCM_REGISTRATION_ID", "");
        int appId = 15;
        String deviceType = "android";
        Call<JsonObject> call = authTokenService.getNewAuthToken(Util.getHeaders(context), deviceId, appId, regId, utmSrouce, utmMedium, utmCampaign, deviceType);
        try {
            Response<JsonObject> response = call.execute();
            if (response.body() != null && response.body().has("unsigned_auth_token")) {
                setAuthTokens(context, false, response.body().get("unsigned_auth_token").toString());
                if (listener != null) {
                    listener.onExecutionFinish(true, "");
                }
            } else {
                if (listener != null) {
                    listener.onExecutionFinish(true, "Oops! Something is beyond our control!");
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }


    /**
     * Stores the token as the current auth token in prefs and in ApplicationVariables. A signed
     * token is also kept under its own key with a creation time; an unsigned one records its own
     * time and blanks the signed key, which makes getHeaders fall back to the unsigned token.
     */
    private static void setAuthTokens(Context context, boolean isAuthToken, String token) {
        // the token arrives as a JSON string, so the surrounding quotes are removed
        String noQuotesToken = token.substring(1, token.length() - 1);
        // JsonElement.toString returns JSON text, so abc arrives wrapped in quotes and leaves as
        // abc; escape sequences inside the token are not decoded.
        AppSettings.setValue(context, "PREF_USER_AUTH_TOKEN", noQuotesToken);
        ApplicationVariables.API_AUTH_TOKEN = noQuotesToken;
        if (isAuthToken) {
            AppSettings.setValue(context, "PREF_USER_SIGNED_AUTH_TOKEN", noQuotesToken);
            AppSettings.setValue(context, "PREF_SIGNED_AUTH_TOKEN_CREATED_AT", String.valueOf(System.currentTimeMillis()));
        } else {
            AppSettings.setValue(context, "PREF_UNSIGNED_AUTH_TOKEN_CREATED_AT", String.valueOf(System.currentTimeMillis()));
            AppSettings.setValue(context, "PREF_USER_SIGNED_AUTH_TOKEN", "");
        }
    }

    /**
     * Both overloads synchronize on the Util class, so concurrent refreshes run one at a time.
     */
    public static synchronized void getRefreshAuthToken(Context context) {
        getRefreshAuthToken(context, null);
    }

    /**
     * <p>
     * Fetches the auth_token from the server.
     * It stores it in the Shared preference
     * </p>
     *
     * @param context  Current Context in which the function is called
     * @param listener Callback notified once the token is stored
     */
    public static synchronized void getRefreshAuthToken(Context context, GetAuthTokenTask.IGetAuthToken listener) {
        // HTTP 401 falls back to getNewAuthToken without a listener, so this listener is not told
        // on that path. Meta code 200 stores the signed "auth_token" when present, else an
        // "unsigned_auth_token", and reports success; any other code fetches a new unsigned token
        // and passes the listener on. A null body on a non-401 reply, or an IOException, ends
        // without storing anything or calling the listener.
        AuthTokenService authTokenService = RetrofitGenerator.create(
                AuthTokenService.class, Constants.GET_ACCOUNTS_ENDPOINT());
        String utmSrouce = getSpecificUtmParameter("utm_source");
        String utmMedium = getSpecificUtmParameter("utm_medium");
        String utmCampaign = getSpecificUtmParameter("utm_campaign");
        String deviceType = "android";
        Call<JsonObject> call = authTokenService.refreshAuthToken(Util.getHeaders(context), utmSrouce, utmMedium, utmCampaign, deviceType);
        try {
            Response<JsonObject> response = call.execute();
            if (response.code() == 401) {
                getNewAuthToken(context, null);
            } else {
                if (response.body() != null) {
                    Meta body = new Gson().fromJson(response.body().get("meta"), Meta.class);

                    if (body.getCode() == 200) {
                        if (response.body().has("auth_token")) {
                            setAuthTokens(context, true, response.body().get("auth_token").toString());
                        } else if (response.body() != null && response.body().has("unsigned_auth_token")) {
                            setAuthTokens(context, false, response.body().get("unsigned_auth_token").toString());
                        }

                        if (listener != null) {
                            listener.onExecutionFinish(true, "");
                        }
                    } else {
                        getNewAuthToken(context, listener);
                    }
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds a UUID from hashes of device identifiers, so the same inputs always give the same id.
     * With READ_PHONE_STATE granted, the telephony device id and SIM serial feed the low 64 bits;
     * otherwise, or when either came back empty, Build.SERIAL does. The Android ID hash feeds the
     * high 64 bits in both cases.
     */
    @SuppressLint("WrongConstant")
    public static String uniqueDeviceID(Context context) {
        final TelephonyManager tm;
        if (context.getPackageManager().checkPermission(Manifest.permission.READ_PHONE_STATE, context.getPackageName()) == PackageManager.PERMISSION_GRANTED) {
            tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        } else {
            tm = null;
        }

        String tmDevice = "", tmSerial = "";
        if (tm != null) {
            try {
                // Concatenating with "" turns a null return into the text "null", which is
                // non-empty and so still takes the telephony branch below.
                tmDevice = "" + tm.getDeviceId();
                tmSerial = "" + tm.getSimSerialNumber();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        if (androidId == null) androidId = "";

        String serial = Build.SERIAL;
        if (serial == null) serial = "";

        String deviceId = "";
        try {
            if (tmDevice.equalsIgnoreCase("") || tmSerial.equalsIgnoreCase("")) {
                UUID deviceUuid = new UUID(androidId.hashCode(), ((long) serial.hashCode()));
                deviceId = deviceUuid.toString();
            } else {
                UUID deviceUuid = new UUID(androidId.hashCode(), ((long) tmDevice.hashCode() << 32) | tmSerial.hashCode());
                deviceId = deviceUuid.toString();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return deviceId;
    }

    /**
     * Fetches the customer's saved cards asynchronously with OkHttp's enqueue, using customer_id
     * when present and the numeric id otherwise. Callbacks run on an OkHttp worker thread, so
     * results are posted through the Activity cast of context. A failure, an httpCode other than
     * "200", an empty list or a parse error all clear the saved-card data; only a non-empty 200
     * reply saves it. synchronized covers only building and enqueuing, not the callbacks.
     */
    public static synchronized void getSavedCardDetailsInPayTm(final Context context, Customer customer, String orderId) {
        String custId;
        if (customer.getCustomer_id() == null || customer.getCustomer_id().isEmpty()) {
            custId = "" + customer.getId();
        } else {
            custId = customer.getCustomer_id();
        }
        OkHttpClient client = new OkHttpClient();
        Request request = new Request.Builder()
                .url(String.format(Constants.ENDPOINT_GET_PAYTM_FETCH_SAVED_CARD, custId, context.getString(R.string.paytm_mid_for_pg), orderId))
                .get()
                .build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(okhttp3.Call call, IOException e) {
                LogUtils.debug("onFailure()", "PAYTM error : " + call.toString());

                ((Activity) context).runOnUiThread(() -> PaymentMethodUtils.clearPaytmSavedCard(context));

            }

            @Override
            public void onResponse(okhttp3.Call call, okhttp3.Response response) throws IOException {
                // The body is read here on the worker thread because string() does blocking I/O
                // and the body can be consumed only once.
                final String responseBody = response.body().string();
                LogUtils.debug("onResponse()", "PAYTM response code : " + response.code());

                ((Activity) context).runOnUiThread(() -> {
                    try {
                        SavedCardDetails savedCardDetails = new Gson().fromJson(responseBody, SavedCardDetails.class);
                        if (savedCardDetails.getHttpCode().equals("200") && savedCardDetails.getResponse().size() > 0) {
                            PaymentMethodUtils.saveWalletPaymentOptionsInPayTm(context, savedCardDetails.getResponse());
                        } else {
                            PaymentMethodUtils.clearPaytmSavedCard(context);
                        }
                    } catch (Exception e) {
                        PaymentMethodUtils.clearPaytmSavedCard(context);
                        e.printStackTrace();
                    }
                });
            }
        });
    }

    /**
     * Returns the release website parameter from string resources.
     */
    public static synchronized String getParameterForPayTmWebsite(Context context) {
        return context.getString(R.string.paytm_pg_website_param_release);
    }

    /**
     * "SHA" names SHA-1, so each hash is 20 bytes, 28 Base64 characters, and Base64.DEFAULT adds a
     * trailing newline. Every signature overwrites keyHash, so with several signatures the last
     * one's hash is returned; any failure returns an empty string.
     */
    public static String getKeyHash(Context context) {
        String keyHash = "";
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(
                    context.getPackageName(),
                    PackageManager.GET_SIGNATURES);
            for (Signature signature : info.signatures) {
                MessageDigest md = MessageDigest.getInstance("SHA");
                md.update(signature.toByteArray());
                keyHash = Base64.encodeToString(md.digest(), Base64.DEFAULT);
            }
        } catch (PackageManager.NameNotFoundException | NoSuchAlgorithmException ignored) {
        }
        return keyHash;
    }

    /**
     * Prefers the signed token and falls back to the unsigned one, and as a side effect sets the
     * shared ApplicationVariables.API_AUTH_TOKEN to the token chosen. With no token stored the
     * header is "Bearer " with nothing after it.
     */
    public static HashMap<String, String> getHeaders(Context context) {
        HashMap<String, String> headers = new HashMap<>();
        String unSignedAuthToken = AppSettings.getValue(context, "PREF_USER_AUTH_TOKEN", "");
        String signedAuthToken = AppSettings.getValue(context, "PREF_USER_SIGNED_AUTH_TOKEN", "");
        if (signedAuthToken.equalsIgnoreCase("")) {
            ApplicationVariables.API_AUTH_TOKEN = unSignedAuthToken;
        } else {
            ApplicationVariables.API_AUTH_TOKEN = signedAuthToken;
        }
        headers.put("Content-Type", "application/json");
        headers.put("Authorization", "Bearer " + ApplicationVariables.API_AUTH_TOKEN);
        return headers;
    }

    /**
     * Adds a v2 Accept header to the base headers, then sets Content-Type by type: "V1" has no
     * break, so it falls through and also gets the form-urlencoded type of "V2"; "V3" sets JSON;
     * any other value keeps the base JSON type. A null requestType throws NullPointerException in
     * the string switch.
     */
    public static HashMap<String, String> getHeaders(Context context, String requestType) {
        HashMap<String, String> headers = getHeaders(context);
        headers.put("Accept", "application/vnd.phpl.v2");
        switch (requestType) {
            case "V1":
                headers.put("Accept", "application/vnd.phpl.v2");
            case "V2":
                headers.put("Content-Type", "application/x-www-form-urlencoded");
                break;
            case "V3":
                headers.put("Content-Type", "application/json");
                break;
            default:
        }
        return headers;
    }

    /**
     * Each cart string is "quantity-id" and is split at its first '-', so "2-15-3" gives quantity
     * "2" and id "15-3"; a string without '-' throws StringIndexOutOfBoundsException. Both are
     * sent as strings, with an empty remark, brand id "0" and empty brand name. The JSON text goes
     * under "cart_items" in one map, the only element of the returned list.
     */
    public static ArrayList<HashMap<String, String>> getPostCartJson(CustomerOrder customerOrder) {
        ArrayList<HashMap<String, String>> multipartBodyList = new ArrayList<>();
        HashMap<String, String> multipartBodyMap = new HashMap<>();
        JSONObject JObject = new JSONObject();
        JSONArray itemsArray = new JSONArray();//meant for items array

        JSONObject JObjectProduct;

        try {
            int i = 0;
            for (String itemCartString : customerOrder.getCart_items()) {
                JObjectProduct = new JSONObject();
                JObjectProduct.put("id", itemCartString.substring((itemCartString.indexOf("-") + 1)));
                JObjectProduct.put("quantity", itemCartString.substring(0, (itemCartString.indexOf("-"))));
                JObjectProduct.put("remark", "");
                JObjectProduct.put("brand_id", "0");
                JObjectProduct.put("brand_name", "");

                itemsArray.put(i, JObjectProduct);
                i += 1;
            }

            JObject.put("items", itemsArray);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        multipartBodyMap.put("cart_items", JObject.toString());

        multipartBodyList.add(multipartBodyMap);
        return multipartBodyList;
    }

    /**
     * Throws ActivityNotFoundException when nothing can view the url, since there is no fallback
     * as in intentRateUs.
     */
    public static final void intentWeb(String url, Context c) {
        Intent i = new Intent(Intent.ACTION_VIEW);
        i.setData(Uri.parse(url));
        c.startActivity(i);
    }

    /**
     * Upper-cases only the first character and leaves the rest alone, so "hELLO" becomes "HELLO";
     * null and empty input both give an empty string.
     */
    public static String captializeString(String str) {
        String result = str;
        if (str == null || str.length() == 0) {
            result = "";
        } else {
            char firstChar = str.charAt(0);
            if (Character.isUpperCase(firstChar)) {
                result = str;
            } else {
                result = Character.toUpperCase(firstChar) + str.substring(1);
            }
        }
        return result;
    }

    /**
     * Maps a payment code to its drawable; any other code returns 0, which is not a valid resource
     * id, and a null code throws NullPointerException in the string switch. UPI102 shares WAL101's
     * icon.
     */
    public static int getDrawableImageByPaymentCode(String payment_code) {
        //set the drawable icon
        int drawableIconId = 0;
        switch (payment_code) {
            case "WAL101":
                drawableIconId = R.drawable.ic_paytm;
                break;
            case "WAL102":
                drawableIconId = R.drawable.ic_mobikwik;
                break;
            case "WAL103":
                drawableIconId = R.drawable.ic_citrus;
                break;
            case "WAL104":
                drawableIconId = R.drawable.ic_freecharge;
                break;
            case "WAL105":
                drawableIconId = R.drawable.ic_ola_money;
                break;

            case "WAL106":
                drawableIconId = R.drawable.ic_amazon_pay;
                break;

            case "WAL107":
                drawableIconId = R.drawable.ic_airtel;
                break;

            case "payumoney":
                drawableIconId = R.drawable.ic_payu_money;
                break;

            case "PAYL101":
                drawableIconId = R.drawable.ic_simpl;
                break;
            case "PAYL102":
                drawableIconId = R.drawable.ic_citrus_lazypay;
                break;
            case "PAYL103":
                drawableIconId = R.drawable.ic_epaylater;
                break;
            case "UPI101":
                drawableIconId = R.drawable.phone_pe;
                break;
            case "UPI102":
                drawableIconId = R.drawable.ic_paytm;
                break;
            case "NETBANK101":
                drawableIconId = R.drawable.sbi;
                break;
            case "NETBANK102":
                drawableIconId = R.drawable.hdfc;
                break;
            case "NETBANK103":
                drawableIconId = R.drawable.icici;
                break;
            case "NETBANK104":
                drawableIconId = R.drawable.canara;
                break;
            case "NETBANK105":
                drawableIconId = R.drawable.axis;
                break;
            case "NETBANK106":
                drawableIconId = R.drawable.kotak;
                break;
            case "NETBANK132":
                drawableIconId = R.drawable.city;
                break;
            case "CID019":
                drawableIconId = R.drawable.ic_boi;
                break;
        }
        return drawableIconId;
    }

    /**
     * True only for a non-empty string made entirely of letters and spaces, so a string of spaces
     * alone is valid and "ab-cd" is not. Character.isLetter also accepts letters of non-Latin
     * scripts; a null name throws NullPointerException.
     */
    public static boolean isValidName(String name) {
        boolean isValidName = false;
        if (name.isEmpty()) {
            return false;
        }
        for (int k = 0; k < name.length(); k++) {
            if (Character.isLetter(name.charAt(k)) || name.charAt(k) == ' ') {
                isValidName = true;
            } else {
                isValidName = false;
                break;
            }
        }
        return isValidName;
    }

    /**
     * Copies a fixed set of profile keys that are present and not JSON null; getString turns
     * numbers and booleans into text, so a radius of 5 is stored as "5". A JSONException stops the
     * copy and returns what was gathered so far.
     */
    public static JSONObject parseUserInfoData(JSONObject userData) {
        JSONObject user = new JSONObject();
        try {
            if (!userData.isNull("gender")) {
                user.put("gender", userData.getString("gender"));
            }
            if (!userData.isNull("name")) {
                user.put("name", userData.getString("name"));
            }
            if (!userData.isNull("emailId")) {
                user.put("emailId", userData.getString("emailId"));
            }
            if (!userData.isNull("pictureURL")) {
                user.put("pictureURL", userData.getString("pictureURL"));
            }
            if (!userData.isNull("phoneNo")) {
                user.put("phoneNo", userData.getString("phoneNo"));
            }
            if (!userData.isNull("gender")) {
                user.put("gender", userData.getString("gender"));
            }
            if (!userData.isNull("dateOfBirth")) {
                user.put("dateOfBirth", userData.getString("dateOfBirth"));
            }
            if (!userData.isNull("radius")) {
                user.put("radius", userData.getString("radius"));
            }
            if (!userData.isNull("userId")) {
                user.put("userId", userData.getString("userId"));
            }
            LogUtils.debug("User Data", user.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return user;
    }

    /**
     * Picks an address near the current location and makes it current through
     * AddressUtil.setAddress: a home address within the threshold wins, then a work address, then
     * the nearest other address within it. Distances use the haversine formula with a 6371000 m
     * radius; two equator points 0.01° of longitude apart come out near 1112 m. Every address gets
     * its distance set and the customer is saved back to PREF_USER_DATA before choosing. A
     * malformed coordinate aborts everything through the NumberFormatException catch.
     */
    public static void selectAddressBasedOnLocation(Context context) {
        int homeAddressId = -1, workAddressId = -1;
        try {
            double distancefromHome;
            String latLng = AddressUtil.getLatLng();
            // The location text is "lat,lng", and "0.0,0.0" is treated as having no location.
            if (latLng.isEmpty() || latLng.equalsIgnoreCase("0.0,0.0") || !latLng.contains(","))
                return;

            double userLong = Double.parseDouble(latLng.split(",")[1]);
            double userLat = Double.parseDouble(latLng.split(",")[0]);

            Customer customer = getCustomer(context);
            if (customer == null) return;

            // Starts just above the threshold so the first other address within it always replaces
            // this value.
            double nearestAddressDistance = Constants.THRESHOLD_DISTANCE_FOR_ADDRESSES + 1;
            int nearestAddressId = -1;
            // i counts every entry, null ones included, so the stored ids stay valid positions in
            // the list.
            int i = -1;
            double r = 6371000;       // Earth's Radius
            boolean homeLoc = false;
            boolean workLoc = false;

            double phi1, phi2, deltaPhi, deltaLambda, a, c, adLat, adLng;
            List<Address> addressList = customer.getCustomer_addresses();
            if (addressList == null) return;

            for (Address address : addressList) {
                i += 1;
                if (address == null) continue;

                if (address.getLon() == null || address.getLat() == null) continue;
                adLat = Double.parseDouble(address.getLat());
                adLng = Double.parseDouble(address.getLon());

                phi1 = (userLat * Math.PI) / 180; // phi, lambda in radians
                phi2 = (adLat * Math.PI) / 180;
                deltaPhi = ((userLat - adLat) * Math.PI) / 180;
                deltaLambda = ((userLong - adLng) * Math.PI) / 180;

                a = Math.sin(deltaPhi / 2) * Math.sin(deltaPhi / 2) + Math.cos(phi1) * Math.cos(phi2) * Math.sin(deltaLambda / 2) * Math.sin(deltaLambda / 2);

                c = 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
                distancefromHome = r * c; // in metres

                LogUtils.verbose(LOG_TAG, address.getAddress_line() + " distance: " + distancefromHome);

                if (address.getAddress_type() != null && address.getAddress_type().equalsIgnoreCase("home")
                        && distancefromHome <= Constants.THRESHOLD_DISTANCE_FOR_ADDRESSES) {
                    if (!homeLoc) {
                        homeAddressId = i;
                        homeLoc = true;
                    }

                } else if (address.getAddress_type() != null && address.getAddress_type().equalsIgnoreCase("work")
                        && distancefromHome <= Constants.THRESHOLD_DISTANCE_FOR_ADDRESSES) {
                    // A work address is recorded only while no home match has been found, and a
                    // later qualifying one overwrites an earlier one; home still wins in the final
                    // choice.
                    if (!homeLoc) {
                        workAddressId = i;
                        workLoc = true;
                    }

                } else {
                    if (distancefromHome <= Constants.THRESHOLD_DISTANCE_FOR_ADDRESSES
                            && distancefromHome < nearestAddressDistance) {
                        // The nearest distance keeps updating after a home or work match, but the
                        // id is taken only while neither exists.
                        if (!homeLoc && !workLoc) {
                            nearestAddressId = i;
                        }
                        nearestAddressDistance = distancefromHome;
                    }

                }
                address.setDistance_from_current(distancefromHome);
            }

            customer.setCustomer_addresses(addressList);
            AppSettings.setValue(context, "PREF_USER_DATA", new Gson().toJson(customer, Customer.class));
            if (homeAddressId >= 0) {
                AddressUtil.setAddress(customer.getCustomer_addresses().get(homeAddressId));
            } else if (workAddressId >= 0) {
                AddressUtil.setAddress(customer.getCustomer_addresses().get(workAddressId));
            } else if (nearestAddressId >= 0) {
                AddressUtil.setAddress(customer.getCustomer_addresses().get(nearestAddressId));
            }

        } catch (NumberFormatException ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Reads the response saved by fetchRecommendedData and returns the ints stored under the first
     * key equal to productObjectName ignoring case. Null comes back when nothing is stored, the
     * key is absent, or the value is not an array of ints; mRef must still hold a context.
     */
    public static ArrayList<Integer> getRecommendedProducts(WeakReference<Context> mRef, String productObjectName) {
        try {
            JSONObject jsonObject = new JSONObject(AppSettings.getValue(mRef.get(), "PREF_RECCOMENDATION_LIST", ""));
            Iterator<String> iterator = jsonObject.keys();
            String key;
            while (iterator.hasNext()) {
                key = iterator.next();
                if (key.equalsIgnoreCase(productObjectName)) {
                    ArrayList<Integer> arrayList = new ArrayList<>();
                    for (int o = 0; o < jsonObject.getJSONArray(key).length(); o++) {
                        arrayList.add(jsonObject.getJSONArray(key).getInt(o));
                    }
                    return arrayList;
                }

            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Picks a call-centre number from the integer parts of the stored "lat,lng", truncated toward
     * zero: "19.5,72.9" gives 19 and 72, the mumbai resource. Latitude 28 picks delhi, and
     * latitude 12 or 13 picks chennai with longitude 79 or 80 and bangalore with 77. Any other or
     * unparseable location keeps the mumbai default. ACTION_DIAL only opens the dialer with the
     * number filled in, so no call permission is needed.
     */
    public static void contactCallCentre(Context context) {
        String[] latLng = AddressUtil.getLatLng().split(",");
        String defaultNumber = "tel:" + context.getString(R.string.msg_call_center_mumbai);
        int latInt = 0, longInt = 0;
        try {
            latInt = (int) (Float.parseFloat(latLng[0]));
            longInt = (int) (Float.parseFloat(latLng[1]));
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        if (latInt == 28) {
            defaultNumber = "tel:" + context.getString(R.string.msg_call_center_delhi);
        } else if (latInt == 18 || latInt == 19) {
            //check for pune or mumbai
            if (longInt == 73) {
                defaultNumber = "tel:" + context.getString(R.string.msg_call_center_pune);
            } else if (longInt == 72) {
                defaultNumber = "tel:" + context.getString(R.string.msg_call_center_mumbai);
            }
        } else if (latInt == 12 || latInt == 13) {
            //chennai
            if (longInt == 79 || longInt == 80) {
                defaultNumber = "tel:" + context.getString(R.string.msg_call_center_chennai);
            } else if (longInt == 77) {
                //bangalore
                defaultNumber = "tel:" + context.getString(R.string.msg_call_center_bangalore);
            }
        }
        try {
            Intent intent = new Intent(Intent.ACTION_DIAL);
            intent.setData(Uri.parse(defaultNumber));
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(context,
                    "Unable to find Dialing application", Toast.LENGTH_SHORT)
                    .show();
        }
    }

    /**
     * True when at least one customization type of the size is not marked intrinsic. A null size
     * or null type list returns false, and an empty list compares 0 with 0 and is also false.
     */
    public static boolean hasProductIntrinsic(SProductSize sProductSize) {
        int intrinsicCount = 0;
        boolean hasIntrinsic = false;
        int totalCustomizationType = sProductSize != null ? (sProductSize.getProductCustomizationTypes() == null ? -1 : sProductSize.getProductCustomizationTypes().size()) : -1;
        if (totalCustomizationType == -1) {
            return false;
        }
        for (SProductCustomizationType sProductCustomizationType : sProductSize.getProductCustomizationTypes()) {
            if (sProductCustomizationType.isIntrinsic())
                intrinsicCount++;
        }
        if (totalCustomizationType > intrinsicCount)
            hasIntrinsic = true;
        return hasIntrinsic;
    }

    /**
     * Builds an identity string of outlet, menu and selected size, then the selected customization
     * ids in ascending order, so the same choices picked in any order match: outlet 3, menu 7,
     * size 12 with customizations 9 and 4 give "3-7-12-4-9". With no selected size it ends after
     * the menu id as "3-7-". Null lists are logged to Crashlytics rather than thrown.
     */
    public static void setComparableID(SProduct product) {
        StringBuilder productComparableBuilder = new StringBuilder();
        productComparableBuilder.append(product.getOutlet_id());
        productComparableBuilder.append("-");
        productComparableBuilder.append(product.getMenu_id());
        productComparableBuilder.append("-");
        for (SProductSize sProductSize : product.getProductSizes()) {
            if (!sProductSize.isSelected())
                continue;
            productComparableBuilder.append(sProductSize.getId());
            if (sProductSize.getProductCustomizationTypes() != null) {
                List<Integer> hashList = new ArrayList<>();
                for (SProductCustomizationType sProductCustomizationType : sProductSize.getProductCustomizationTypes()) {

                    if (sProductCustomizationType.getProductCustomizations() != null) {
                        for (SProductCustomization sProductCustomization : sProductCustomizationType.getProductCustomizations()) {
                            if (sProductCustomization.isSelected()) {
                                hashList.add(sProductCustomization.getId());
                            }
                        }
                    } else {
                        FirebaseCrashlytics.getInstance().log("E/TAG :: Error in adding product, Product customization list is null,  Product ID: " + product.getId());
                    }
                }
                if (hashList.size() > 0) {
                    Collections.sort(hashList);
                    for (int id : hashList) {
                        productComparableBuilder.append("-");
                        productComparableBuilder.append(id);
                    }
                }

            } else {
                FirebaseCrashlytics.getInstance().log("E/TAG :: Error in adding product, Product customization type list is null, Product ID: " + product.getId());
            }
            // only the first selected size is used
            break;
        }
        LogUtils.verbose("Comparable id Product ", productComparableBuilder.toString());
        product.setComparableIds(productComparableBuilder.toString());
    }

    /**
     * The redirect flag lives only in Constants, shared across the process and not persisted.
     */
    public static boolean shouldRedirectHomeFromPla() {
        return Constants.SHOULD_REDIRECT_HOME_FROM_PLA;
    }

    public static void setShouldRedirectHomeFromPla(boolean shouldRedirectHome) {
        Constants.SHOULD_REDIRECT_HOME_FROM_PLA = shouldRedirectHome;
    }

    public static String getCodeChallenge(String codeVerifier) {
        // URL-safe Base64 of the SHA-256 digest, without padding
        byte[] bytes = codeVerifier.getBytes(Charset.defaultCharset());
        String encodedChallenge;
        try {
            MessageDigest messageDigest = MessageDigest.getInstance("SHA-256");
            messageDigest.update(bytes, 0, bytes.length);
            byte[] digest = messageDigest.digest();
            encodedChallenge = Base64.encodeToString(digest, Base64.DEFAULT);
            // Base64.DEFAULT turns the 32-byte digest into 43 characters, one '=' and a newline;
            // keeping the text before '=' drops the padding and the newline together.
            encodedChallenge = encodedChallenge.split("=")[0];
            encodedChallenge = encodedChallenge.replace('+', '-');
            encodedChallenge = encodedChallenge.replace('/', '_');
            return encodedChallenge;
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        // Reached only when SHA-256 is unavailable, so null means no challenge could be built.
        return null;
    }

    /**
     * Cities known to validZipCode, each with its own pattern and fallback there; a new constant
     * without a matching case there would get the initial fallback.
     */
    public enum CityName {MUMBAI, PUNE, BANGALORE, DELHI, GURUGRAM}

}
