/*
 * Static Android helpers for the payment module, with no per-instance state. They check network
 * connectivity and build HTTP headers chosen by API version. They read and write strings in one
 * private SharedPreferences file and format the Wi-Fi MAC address. They also show toasts, check
 * emails, pull mobile numbers and city PIN codes out of text with regexes, derive a URL-safe
 * SHA-256 code challenge, and filter the apps able to open a URI against an allowlist. The only
 * shared state is the static prefs field, which getValue and setValue reassign on every call.
 */
package com.galtatia.ponchopayments.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.util.Base64;
import android.view.View;
import android.widget.Toast;

import java.net.NetworkInterface;
import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

public class CommonUtils {


    /**
     * Name of the private preference file that both getValue and setValue use.
     */
    private static final String APP_SHARED_PREFERENCE_NAME = "com.galtatiaPayments.sharedpreference";

    /**
     * Reassigned from the caller's context on every getValue or setValue call, and read by no
     * other method.
     */
    private static SharedPreferences prefs;

    /**
     * Cities accepted by validZipCode, each with its own six-digit PIN pattern and fallback code.
     */
    public enum City {
        MUMBAI,
        PUNE,
        BANGALORE,
        DELHI,
        GURUGRAM
    }

    /**
     * Six digits starting with 56 at the end of the input, e.g. "Indiranagar 560038" yields
     * "560038".
     */
    private static Pattern bangaloreZipRegEx() {
        return Pattern.compile("([5][6][0-9]{4})$");
    }

    /**
     * A null context gives false. Otherwise Wi-Fi, then mobile, then the active network are tried
     * in that order, and the first connected one returns true.
     */
    public static boolean checkConnection(Context context) {
        if (context == null) {
            return false;
        }
        boolean isConnected;
        // The ConnectivityManager is used without a null check.
        final ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo wifi = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);

        if (wifi != null && wifi.isConnected()) {
            isConnected = true;
            System.out.println("true wifi");
        } else {
            wifi = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);

            if (wifi != null && wifi.isConnected()) {
                isConnected = true;
                System.out.println("true edge");
            } else {
                wifi = cm.getActiveNetworkInfo();
                if (wifi != null && wifi.isConnected()) {
                    isConnected = true;
                    System.out.println("true net");
                } else {
                    isConnected = false;
                    System.out.println("false");
                }
            }
        }
        return isConnected;

    }

    /**
     * V1 and V2 send form-encoded bodies, V3 sends JSON, and both set the same Accept; V4 sends
     * JSON with no Accept. A null version throws NullPointerException from the string switch.
     */
    public static HashMap<String, String> getHeaders(Context context, String appVoucherVersion,
                                                     String authToken) {
        HashMap<String, String> headers = new HashMap<>();
        switch (appVoucherVersion) {
            case "V1":
            case "V2":
                headers.put("Content-Type", "application/x-www-form-urlencoded");
                headers.put("Accept", "application/vnd.phpl.v2");
                break;
            case "V3":
                headers.put("Content-Type", "application/json");
                headers.put("Accept", "application/vnd.phpl.v2");
                break;
            case "V4":
                headers.put("Content-Type", "application/json");
                break;
            default:
                // Unknown versions get no headers at all, not even the authorization.
                return headers;
        }
        // Added only for the four known versions, and the token goes in exactly as passed.
        headers.put("Authorization", authToken);
        return headers;
    }

    /**
     * Holds the CommonUtils class lock while it delegates to getWebsiteForPaytmPG.
     */
    public static synchronized String getParameterForPayTmWebsite(String customeBaseUrl) {
        return getWebsiteForPaytmPG(customeBaseUrl);
    }

    /**
     * Returns defaultValue when the key is absent. SharedPreferences.getString throws
     * ClassCastException if the key holds a value that is not a string.
     */
    public static String getValue(Context context, String key, String defaultValue) {
        prefs = context.getSharedPreferences(APP_SHARED_PREFERENCE_NAME, Context.MODE_PRIVATE);
        return prefs.getString(key, defaultValue);
    }

    /**
     * Maps a merchant key to a website value. Any key that is not listed, for example "foo", gets
     * "APPSTAGING", and a null key throws NullPointerException.
     */
    private static String getWebsiteForPaytmPG(String customeBaseUrl) {
        switch (customeBaseUrl) {
            case "mojopizza":
                return "PonHosWAP";
            case "box8":
                return "ponchowap";
            case "eatclub":
            case "itminaanbiryani":
            case "mealfulwraps":
                return "WEBPROD";
            default:
                return "APPSTAGING";
        }
    }

    /**
     * Only an interface named wlan0, in any letter case, is considered. If that interface has no
     * hardware address the result is "". If there is no such interface, or any exception occurs,
     * the fixed fallback address is returned.
     */
    public static String getMacAddr() {
        try {
            List<NetworkInterface> all = Collections.list(NetworkInterface.getNetworkInterfaces());
            for (NetworkInterface nif : all) {
                if (!nif.getName().equalsIgnoreCase("wlan0")) continue;
                byte[] macBytes = nif.getHardwareAddress();
                if (macBytes == null) {
                    return "";
                }
                StringBuilder res1 = new StringBuilder();
                for (byte b : macBytes) {
                    // Each byte adds two uppercase hex digits and a colon, e.g. {0x0A, 0x1B} gives
                    // "0A:1B:" before trimming.
                    res1.append(String.format("%02X:", b));
                }
                // The check guards against an empty address, where deleteCharAt(-1) would throw.
                if (res1.length() > 0) {
                    res1.deleteCharAt(res1.length() - 1);
                }
                return res1.toString();
            }
        } catch (Exception e) {
        }
        return "02:00:00:00:00:00";
    }


    /**
     * Six digits starting with 12 at the end of the input.
     */
    private static Pattern gurugramZipRegEx() {
        return Pattern.compile("([1][2][0-9]{4})$");
    }

    /**
     * A null activity makes the call do nothing. A toast passed in is cancelled before the new one
     * is shown.
     */
    public static void intentCreateToast(Activity context, Toast infoToast, String ssError, int duration) {
        if (context == null) {
            return;
        }
        if (null != infoToast) {
            infoToast.cancel();
        }
        Toast.makeText(context, ssError, duration).show();
    }

    public static boolean isValidEmail(CharSequence target) {
        if (target == null) {
            return false;
        }
        // matches() requires the whole input to fit Android's email pattern, not just part of it.
        return android.util.Patterns.EMAIL_ADDRESS.matcher(target).matches();
    }

    public static boolean isValidString(String target) {
        // Whitespace-only input such as "   " trims to empty and gives false.
        return target != null && target.trim().length() > 0;
    }

    private static Pattern mobileRegEx() {
        // The lookahead rejects input that starts with the listed prefixes. Then come an optional
        // "+", any zeros, an optional 9 followed by one or more 1s, and lazy "-" or "."
        // separators, before the captured ten digits starting with 5–9. Example: "+91-9876543210"
        // captures "9876543210". Anything after the ten digits is ignored.
        final String mobileRegExstr = "^(?!(080|020|022|011|044|040|0124|033))(?:\\+)?0*(?:91+)?[-.]*?([5-9][0-9]{9})";
        // MULTILINE lets ^ match at the start of each line, so a number on a later line is still
        // found.
        return Pattern.compile(mobileRegExstr, Pattern.UNIX_LINES | Pattern.MULTILINE);
    }

    private static Pattern mumbaiZipRegEx() {
        return Pattern.compile("([4][0][0-9]{4})$");
    }

    private static Pattern puneZipRegEx() {
        return Pattern.compile("([4][1][0-9]{4})$");
    }

    public static void setValue(Context context, String key, String value) {
        prefs = context.getSharedPreferences(APP_SHARED_PREFERENCE_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(key, value);
        editor.commit(); // commit changes
    }

    public static String validMobileNumber(CharSequence target) {
        final Matcher matcher = mobileRegEx().matcher(target);
        // groupCount() is 1, so the result is the ten captured digits. With no match the input
        // comes back unchanged, and a null target throws.
        return matcher.find() ? matcher.group(matcher.groupCount()) : target.toString();
    }

    /**
     * Returns the city's matched PIN or else its fallback, e.g. PUNE with "Pune 411038" gives
     * "411038", and PUNE with "560034" gives "411001". A null chosenCity throws
     * NullPointerException, which the catch does not handle.
     */
    public static String validZipCode(City chosenCity, CharSequence target) {

        try {
            switch (chosenCity) {
                case MUMBAI: {
                    final Pattern mumbaiZipRegEx = mumbaiZipRegEx();
                    final Matcher matcher = mumbaiZipRegEx.matcher(target);
                    return matcher.find() ? matcher.group(matcher.groupCount()) : "400001";
                }
                case PUNE: {
                    final Pattern puneZipRegEx = puneZipRegEx();
                    final Matcher matcher = puneZipRegEx.matcher(target);
                    return matcher.find() ? matcher.group(matcher.groupCount()) : "411001";
                }
                case BANGALORE: {
                    final Pattern bangaloreZipRegEx = bangaloreZipRegEx();
                    final Matcher matcher = bangaloreZipRegEx.matcher(target);
                    return matcher.find() ? matcher.group(matcher.groupCount()) : "560001";
                }
                case DELHI: {
                    final Pattern delhiZipRegEx = delhiZipRegEx();
                    final Matcher matcher = delhiZipRegEx.matcher(target);
                    return matcher.find() ? matcher.group(matcher.groupCount()) : "110001";
                }
                case GURUGRAM: {
                    final Pattern gurugramZipRegEx = gurugramZipRegEx();
                    final Matcher matcher = gurugramZipRegEx.matcher(target);
                    return matcher.find() ? matcher.group(matcher.groupCount()) : "122001";
                }
                default:
                    return "560001";
            }

        } catch (final PatternSyntaxException ex) {
            ex.printStackTrace();
            return "560001";
        }
    }


    /**
     * Hashes the verifier with SHA-256 in the platform default charset and Base64-encodes it. The
     * result is then made URL-safe. Null is returned only when SHA-256 is unavailable.
     */
    public static String getCodeChallenge(String codeVerifier) {
        String codeChallenge;
        try {
            MessageDigest digest = MessageDigest.getInstance("SHA-256");
            byte[] hash = digest.digest(codeVerifier.getBytes(Charset.defaultCharset()));
            codeChallenge = Base64.encodeToString(hash, Base64.DEFAULT);
            // A 32-byte hash encodes to 43 characters, one "=" and the trailing newline that
            // Base64.DEFAULT appends. Cutting at "=" drops both, leaving 43 characters.
            String[] split = codeChallenge.split("=");
            codeChallenge = split[0];
            // Swapping '+' and '/' for '-' and '_' gives the URL-safe alphabet.
            codeChallenge = codeChallenge.replace('+', '-');
            codeChallenge = codeChallenge.replace('/', '_');
            return codeChallenge;
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Asks the package manager for the activities that can VIEW the URI. It removes each one whose
     * package name is not exactly equal to an allowlist entry and returns that same list, in
     * order. An empty allowlist leaves the list empty.
     */
    public static List<ResolveInfo> getWhitelistedApps(Context context, String[] whitelistedApps, Uri uriParams) {
        final Intent intent = new Intent(Intent.ACTION_VIEW, uriParams);
        PackageManager packageManager = context.getPackageManager();
        List<ResolveInfo> resolveInfoList = packageManager.queryIntentActivities(intent, 0);
        Iterator<ResolveInfo> it = resolveInfoList.iterator();
        while (it.hasNext()) {
            ResolveInfo info = it.next();
            boolean shouldHide = true;
            for (String app : whitelistedApps) {
                if (info.activityInfo.packageName.equals(app)) {
                    shouldHide = false;
                    break;
                }
            }
            if (shouldHide) {
                // Removing through the iterator avoids a ConcurrentModificationException while
                // looping.
                it.remove();
            }
        }
        return resolveInfoList;

    }

    private static Pattern delhiZipRegEx() {
        // Six digits starting with 11 at the end of the input.
        return Pattern.compile("([1][1][0-9]{4})$");
    }

    /**
     * Reduce boilerplate view interactions.
     */
    @SuppressWarnings("unchecked")
    public static <AnyView extends View> AnyView genericView(Activity context, int id) {
        return (AnyView) context.findViewById(id);
    }

    @SuppressWarnings("unchecked")
    public static <AnyView extends View> AnyView genericView(View view, int id) {
        // The cast is unchecked, so a wrong type argument shows up as a ClassCastException where
        // the caller assigns the result.
        return (AnyView) view.findViewById(id);
    }
}
