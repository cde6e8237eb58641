/*
 * Keeps the user's delivery address as a static in-memory copy, backed by a JSON string in app
 * settings, and converts between coordinates and address text with the platform Geocoder.
 * getAddress loads the stored JSON on first use, and setAddress updates both the copy and the
 * stored JSON, so the other methods read the latest saved value through getAddress.
 * getAndSaveAddressFromLatLng reverse-geocodes the saved coordinates and saves a new address built
 * from the result.
 */
package com.galtatia.util;

import android.content.Context;
import android.location.Geocoder;

import com.fr.settings.AppSettings;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.gson.Gson;
import com.google.maps.android.SphericalUtil;
import com.galtatia.Box8Application;
import com.galtatia.models.customer.Address;

import java.util.List;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class AddressUtil {
    private static String LOG_TAG = "AddressUtil";
    /**
     * Shared cache of the saved address; null until getAddress finds stored JSON, and replaced
     * only through setAddress.
     */
    private static Address address;

    /**
     * To make a square LatLng bounds around the center point
     * @param lat the center lat
     * @param lng the center long
     * @param distance half the side length of the square
     *
     * @return LatLngBounds object
     */
    public static LatLngBounds generateNewLatLngBounds(double lat, double lng, double distance) {
        LatLng centerPoint = new LatLng(lat, lng);
        // A square's corner lies half-side times the square root of two from its centre along the
        // diagonal, at heading 225 degrees for south-west and 45 for north-east; with distance
        // 1000 metres, each corner sits about 1414 metres out, 1000 south and 1000 west, or north
        // and east.
        LatLng southWest = SphericalUtil.computeOffset(centerPoint, distance * Math.sqrt(2), 225);
        LatLng northEast = SphericalUtil.computeOffset(centerPoint, distance * Math.sqrt(2), 45);
        LogUtils.verbose(LOG_TAG, new LatLngBounds(southWest, northEast).toString());
        return new LatLngBounds(southWest, northEast);
    }

    public static Address getAddress () {
        // Only a non-null result is cached, so while nothing is stored the settings are read again
        // on every call and callers must handle null.
        if (address == null) {
            address = new Gson().fromJson(AppSettings.getValue(Box8Application.getInstance(), "PREF_USER_ADDRESS", ""), Address.class);
        }
        return address;
    }
    public static String getAndSaveAddressFromLatLng(Context context) {
        String address = getLatLng();
        LogUtils.verbose("AddressUtil", address);
        // With no saved address nothing is geocoded or saved.
        if (address.isEmpty()) return "";
        Geocoder geoCoder = new Geocoder(context, Locale.getDefault());
        List<android.location.Address> matches = null;
        String addressText = "";
        try {
            // The string is split as latitude then longitude, the order getLatLng writes; an empty
            // match list makes get(0) throw, which the catch turns into an empty result.
            matches = geoCoder.getFromLocation(Double.parseDouble((address.indexOf(",") > 0) ? address.split(",")[0] : "0.0"),
                    Double.parseDouble((address.indexOf(",") > 0) ? address.split(",")[1] : "0.0"),
                    1);
            if (matches != null) {
                android.location.Address result = matches.get(0);
                StringBuilder sb = new StringBuilder("");
                if (result.getAddressLine(0) != null)
                    sb.append(result.getAddressLine(0));
                for (int i = 1; i <= result.getMaxAddressLineIndex(); i++) {
                    sb.append(", " + result.getAddressLine(i));
                }

                // addressText is set before the save steps, so if one of them throws, the text is
                // still returned though nothing is stored.
                addressText = sb.toString().replace("\"", "'");
                String formattedAddress = getJSONAddress(matches.get(0), false, true);
                // The new address keeps the old saved coordinates rather than the geocoder's and
                // is marked as locality only.
                Address DeliveryAddress = new Address();
                DeliveryAddress.setOnlyLocality(true);
                DeliveryAddress.setLat(getAddress().getLat());
                DeliveryAddress.setLon(getAddress().getLon());
                DeliveryAddress.setAddress_line(addressText);
                DeliveryAddress.setFormatted_locality(formattedAddress);
                setAddress(DeliveryAddress);
                LogUtils.verbose("AddressUtil", addressText);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            LogUtils.debug("Location API", "Cannot get Address!");
        }
        return addressText;
    }

    /**
     * Writes keys line0 to line2, capped at three lines and padded with empty strings, plus a
     * location object and an accurate flag that is true when isAccurate is set and otherwise
     * defaultAccurate. With one address line, lineCount is 1, line0 is filled and line1 and line2
     * become empty; a null line0 is left out rather than padded.
     */
    private static String getJSONAddress(android.location.Address address, boolean isAccurate, boolean defaultAccurate) {
        JSONObject jsonAddress = new JSONObject();
        if (address != null) {
            try {
                int lineCount = address.getMaxAddressLineIndex() + 1;
                lineCount = (lineCount > 3) ? 3 : lineCount;
                int i = 0;
                if (address.getAddressLine(0) != null)
                    jsonAddress.put("line" + String.valueOf(i), (address.getAddressLine(i)).replace("\"", "'"));
                i++;
                for (; i < lineCount; i++) {
                    jsonAddress.put("line" + String.valueOf(i), address.getAddressLine(i).replace("\"", "'"));
                }
                if (i <= 2) {
                    for (; i < 3; i++) {
                        jsonAddress.put("line" + String.valueOf(i), "");
                    }
                }
                JSONObject loc = new JSONObject();
                loc.put("lat", (address.hasLatitude()) ? (address.getLatitude()) : (""));
                loc.put("lng", (address.hasLongitude()) ? (address.getLongitude()) : (""));
                jsonAddress.put("location", loc);
                if (isAccurate) {
                    jsonAddress.put("accurate", true);
                } else {
                    jsonAddress.put("accurate", defaultAccurate);
                }
            } catch (JSONException | NullPointerException j) {
                j.printStackTrace();
            }
        }
        LogUtils.verbose(LOG_TAG, " Address JSON " + jsonAddress.toString());
        return jsonAddress.toString();
    }

    public static String getLatLng() {
        // Yields "lat,lon" from the saved address, or an empty string when none is stored.
        return (getAddress() != null) ? (getAddress().getLat() + "," + getAddress().getLon()) : "";
    }

    public static String getLatlongFromAddress(Context context, String addressText) {
        StringBuilder sb = new StringBuilder("");
        Geocoder geoCoder = new Geocoder(context, Locale.getDefault());
        List<android.location.Address> matches ;
        try {
            // Uses only the first of up to five matches and returns at most its first two address
            // lines joined by commas, not coordinates; any failure, including no matches, returns
            // an empty string.
            matches = geoCoder.getFromLocationName(addressText,5);
            if (matches == null) return "";
            android.location.Address result = matches.get(0);
            int lineCount = result.getMaxAddressLineIndex() + 1;
            lineCount = (lineCount > 2) ? 2 : lineCount;

            if (result.getAddressLine(0) != null)
                sb.append(result.getAddressLine(0));
            for (int i = 1; i < lineCount; i++) {
                sb.append(", " + result.getAddressLine(i));
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            return "";
        }
        return sb.toString();
    }

    public static String getOutletServiceCode() {
        // Falls back to a fixed default code when no address or code is saved.
        return (getAddress() != null && getAddress().getOutletServiceCode() != null ) ? getAddress().getOutletServiceCode() : "DEL101"; // default service code
    }


    public static boolean isCorporateAddress() {
        return (getAddress() != null && getAddress().getSelectedCorporate() != null);
    }


    public static void setAddress(Address DeliveryAddress) {
        address = DeliveryAddress;
        LogUtils.verbose("AddressUtil", "setAddress");
        // The cache is set before persisting, so later getAddress calls return this object without
        // parsing the JSON.
        AppSettings.setValue(Box8Application.getInstance(),"PREF_USER_ADDRESS", new Gson().toJson(address));
    }
}
