/*
 * Decides which ordering options an outlet offers and keeps the outlet's service-type flags cached
 * both in memory and in preferences. updateOutletData fetches the nearby outlet for the saved
 * address, parses it, and writes its fields to AppSettings. It then rebuilds the
 * OutletServiceTypeDetail through setOutletServiceTypeDetail. The service-type getters read that
 * detail, reloading it from the stored JSON when the static field is null. The shouldShow* checks
 * combine outlet flags with checkForSlots, which works out whether a preorder slot still fits
 * before close of business, while the refresh and redirect flags live in Constants.
 */
package com.galtatia.util;

import android.content.Context;
import android.content.pm.PackageInfo;

import com.fr.settings.AppSettings;
import com.google.gson.Gson;
import com.galtatia.Box8Application;
import com.galtatia.R;
import com.galtatia.analytics.FabricAnalytics;
import com.galtatia.models.NearbyOutletRequest;
import com.galtatia.models.customer.Address;
import com.galtatia.models.outlet.Outlet;
import com.galtatia.models.outlet.OutletServiceType;
import com.galtatia.models.outlet.OutletTimings;
import com.galtatia.models.outletStructured.OutletServiceTypeDetail;
import com.galtatia.models.outletStructured.SOutlet;
import com.galtatia.networkwrapper.OkHttpTask;
import com.galtatia.networkwrapper.RequestMethod;
import com.galtatia.parser.ParseOutletData;
import com.wdullaer.materialdatetimepicker.time.Timepoint;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import org.json.JSONObject;

public class OutletUtils {

    private static Outlet outletData;
    /**
     * In-memory copy of the service-type detail; it is null until it is set, or until
     * getOutletServiceTypeDetail restores it from the PREF_OUTLET_SERVICE_DETAILS preference.
     */
    private static OutletServiceTypeDetail outletServiceTypeDetail;

    /**
     * Builds an earliest start slot and an end slot from the outlet's last timings entry (sob and
     * cob times) and the device clock, and returns true when the start is not later than the end.
     * Any exception, such as an empty timings list or an unparsable time, is reported to analytics
     * and yields false.
     */
    private static boolean checkForSlots(SOutlet outlet) {
        Calendar currentCalendar = Calendar.getInstance();
        Calendar deviceTime = Calendar.getInstance();
        int deviceHour = deviceTime.get(Calendar.HOUR_OF_DAY);
        // Next quarter hour after the current minute, wrapped at 60: 10:07 gives 7/15=0, then
        // 0+15=15; 10:50 gives 3*15+15=60, and 60%60=0.
        int deviceMinute = (((deviceTime.get(Calendar.MINUTE) / 15) * 15) + 15) % 60;
        // Hour of that next quarter: one hour ahead normally, two when the minute is in the last
        // quarter and wrapped to 0. So 10:07 becomes 11:15 and 10:50 becomes 12:00.
        int roundOffHour = deviceMinute == 0 && ((deviceTime.get(Calendar.MINUTE) / 15) == 3) ? deviceHour + 2 : deviceHour + 1;
        try {
            // The last element of the timings list is treated as the current schedule.
            OutletTimings currentTimings = outlet.getOutlet_timings().get(outlet.getOutlet_timings().size() - 1);
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
            Date sobDate = simpleDateFormat.parse(currentTimings.getSob_time());
            Date cobDate = simpleDateFormat.parse(currentTimings.getCob_time());
            Calendar sobCalendar = Calendar.getInstance();
            Calendar cobCalendar = Calendar.getInstance();
            sobCalendar.setTime(sobDate);
            cobCalendar.setTime(cobDate);
            currentCalendar.setTime(simpleDateFormat.parse(currentTimings.getSob_time()));
            // Sob is parsed a second time into sobCalender1, which is used only for the
            // day-of-month comparison below.
            Date date = simpleDateFormat.parse(currentTimings.getSob_time());
            Calendar sobCalender1 = Calendar.getInstance();
            sobCalender1.setTime(date);
            Timepoint startTime, endTime;
            // Only the day of the month is compared, so a sob on a different day (for example
            // tomorrow's opening) takes this branch and ignores the sob hour.
            if (deviceTime.get(Calendar.DAY_OF_MONTH) != sobCalender1.get(Calendar.DAY_OF_MONTH)) {
                startTime = new Timepoint(0, 0);
                // roundOffHour is at least 1 because the device hour is at least 0, so this test
                // always holds and the start becomes the rounded device time.
                if (roundOffHour >= startTime.getHour()) {
                    startTime = new Timepoint(roundOffHour, deviceMinute);
                }
                endTime = new Timepoint(cobCalendar.get(Calendar.HOUR_OF_DAY), cobCalendar.get(Calendar.MINUTE), 0);
            } else if (sobDate.getDate() == cobDate.getDate()) {
                // No slot after 22:45: the hour is past 22, or it is 22 with the minute above 45.
                if (deviceTime.get(Calendar.HOUR_OF_DAY) > 22 || (deviceTime.get(Calendar.HOUR_OF_DAY) >= 22 && deviceTime.get(Calendar.MINUTE) > 45)) {
                    return false;
                } else {
                    // A sob minute in the first three quarters (0–44) starts one hour after sob at
                    // the same minute; otherwise the start is two hours after sob at :00. For
                    // example, sob 11:30 gives 12:30 and sob 11:50 gives 13:00.
                    if ((sobCalendar.get(Calendar.MINUTE) / 15) <= 2) {
                        startTime = new Timepoint(sobCalendar.get(Calendar.HOUR_OF_DAY) + 1, sobCalendar.get(Calendar.MINUTE));
                    } else {
                        startTime = new Timepoint(sobCalendar.get(Calendar.HOUR_OF_DAY) + 2, 0);
                    }
                    // The rounded device time replaces the sob-based start only when it has
                    // reached that start hour and the outlet is open or inactive.
                    if (roundOffHour >= startTime.getHour() && (outlet.isOpen() || !outlet.isActive())) {
                        startTime = new Timepoint(roundOffHour, deviceMinute);
                    }
                    endTime = new Timepoint(cobCalendar.get(Calendar.HOUR_OF_DAY), cobCalendar.get(Calendar.MINUTE), 0);
                }
            } else {
                // Sob and cob are on different days. Up to 22:45 the start is computed as in the
                // same-day branch, but the slot may run until 23:59:59.
                if (deviceTime.get(Calendar.HOUR_OF_DAY) <= 22 && (deviceTime.get(Calendar.HOUR_OF_DAY) < 22 || deviceTime.get(Calendar.MINUTE) <= 45)) {
                    if ((sobCalendar.get(Calendar.MINUTE) / 15) <= 2) {
                        startTime = new Timepoint(sobCalendar.get(Calendar.HOUR_OF_DAY) + 1, sobCalendar.get(Calendar.MINUTE));
                    } else {
                        startTime = new Timepoint(sobCalendar.get(Calendar.HOUR_OF_DAY) + 2, 0);
                    }
                    if (roundOffHour >= startTime.getHour() && (outlet.isOpen() || !outlet.isActive())) {
                        startTime = new Timepoint(roundOffHour, deviceMinute);
                    }
                    endTime = new Timepoint(23, 59, 59);
                } else {
                    // After 22:45 on a cross-midnight schedule, the start is the device hour plus
                    // one (or plus two at :00 in the last quarter), wrapped mod 24. For example,
                    // 23:10 gives (23+1)%24=0 with minute 15, so 0:15, and 23:50 gives 1:00; the
                    // end is cob.
                    if ((deviceTime.get(Calendar.MINUTE) / 15) > 2) {
                        startTime = new Timepoint((deviceTime.get(Calendar.HOUR_OF_DAY) + 2) % 24, 0);
                    } else {
                        startTime = new Timepoint((deviceTime.get(Calendar.HOUR_OF_DAY) + 1) % 24, deviceMinute);
                    }
                    endTime = new Timepoint(cobCalendar.get(Calendar.HOUR_OF_DAY), cobCalendar.get(Calendar.MINUTE), 0);
                }
            }
            // The slot is valid unless start comes after end; a tie on the hour is settled by the minute.
            if (startTime.getHour() > endTime.getHour()) {
                return false;
            } else if (startTime.getHour() == endTime.getHour() && startTime.getMinute() > endTime.getMinute()) {
                return false;
            } else {
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
            FabricAnalytics.eventCrashCatch(e.getMessage(), e.getLocalizedMessage());
        }
        return false;
    }

    /**
     * Empty when no detail is stored. updateOutletData sets this text only when take-away or
     * dine-in is offered, with take-away taking priority.
     */
    public static String getDefaultDeliveryText() {
        if (getOutletServiceTypeDetail() != null) {
            return getOutletServiceTypeDetail().getDefaultDeliveryText();
        } else {
            return "";
        }
    }

    /**
     * A null outlet gives the placeholder "current locality", while an outlet with no name gives
     * "".
     */
    public static String getOutletName(SOutlet outlet) {
        if (outlet != null) {
            if (outlet.getName() != null) {
                return outlet.getName();
            } else {
                return "";
            }
        } else {
            return "current locality";
        }
    }

    /**
     * Lazily restores the detail from its stored JSON. Going through setOutletServiceTypeDetail
     * writes it back to the same key. If the parse yields null, the field stays null and each
     * later call reads the preference again.
     */
    public static OutletServiceTypeDetail getOutletServiceTypeDetail() {
        if (outletServiceTypeDetail == null) {
            setOutletServiceTypeDetail(new Gson().fromJson(AppSettings.getValue(Box8Application.getInstance(), "PREF_OUTLET_SERVICE_DETAILS", ""), OutletServiceTypeDetail.class));
        }
        return outletServiceTypeDetail;
    }

    /**
     * Holds the outlet's address id as text, as set by updateOutletData; "" when no detail is
     * available.
     */
    public static String getTakeDineId() {
        if (getOutletServiceTypeDetail() != null) {
            return getOutletServiceTypeDetail().getTakeDineId();
        } else {
            return "";
        }
    }

    /**
     * This and the dine-in and take-away checks return false when no detail is stored or can be
     * restored.
     */
    public static boolean isIsDelivery() {
        if (getOutletServiceTypeDetail() != null) {
            return getOutletServiceTypeDetail().isDelivery();
        } else {
            return false;
        }
    }

    public static boolean isIsDineIn() {
        if (getOutletServiceTypeDetail() != null) {
            return getOutletServiceTypeDetail().isDineIn();
        } else {
            return false;
        }
    }

    public static boolean isIsTakeAway() {
        if (getOutletServiceTypeDetail() != null) {
            return getOutletServiceTypeDetail().isTakeAway();
        } else {
            return false;
        }
    }

    /**
     * Uses only the last timings entry and returns true only when the current device time lies
     * strictly between sob and cob. A null or empty list, or a parse failure, gives false; parsing
     * here uses the device's default locale.
     */
    public static boolean isOutletOpenTimeWithinSobAndCob(List<OutletTimings> outletTimingsList) {
        boolean isOpen = false;
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());

        if (outletTimingsList != null && outletTimingsList.size() != 0) {
            OutletTimings timings = outletTimingsList.get(outletTimingsList.size() - 1);
            Date sobDate = null, cobDate = null;
            try {
                sobDate = simpleDateFormat.parse(timings.getSob_time());
                cobDate = simpleDateFormat.parse(timings.getCob_time());
            } catch (ParseException e) {
                e.printStackTrace();
            }
            if (sobDate != null && cobDate != null) {
                Calendar calendar = Calendar.getInstance();
                // Device current time with milliseconds
                if (calendar.getTime().after(sobDate) && calendar.getTime().before(cobDate)) {
                    isOpen = true;
                }
            }
        }
        return isOpen;
    }

    /**
     * Updates the static field and persists the same object as JSON, so getOutletServiceTypeDetail
     * can restore it once the field is null again.
     */
    public static void setOutletServiceTypeDetail(OutletServiceTypeDetail outletServiceTypeDetail) {
        OutletUtils.outletServiceTypeDetail = outletServiceTypeDetail;
        AppSettings.setValue(Box8Application.getInstance(), "PREF_OUTLET_SERVICE_DETAILS", new Gson().toJson(outletServiceTypeDetail));
    }

    public static void setShouldRedirectHome(boolean shouldRedirectHome) {
        Constants.SHOULD_REDIRECT_HOME = shouldRedirectHome;
    }

    /**
     * Requesting a refresh also clears OUTLET_DATA_REFRESHED, which updateOutletData sets back to
     * true after a successful parse; clearing the request leaves that flag unchanged.
     */
    public static void setShouldRefreshHome(boolean shouldRefreshHome) {
        if (shouldRefreshHome) {
            Constants.OUTLET_DATA_REFRESHED = false;
        }
        Constants.SHOULD_REFRESH_HOME = shouldRefreshHome;
    }

    public static boolean shouldRedirectToHome() {
        return Constants.SHOULD_REDIRECT_HOME;
    }

    public static boolean shouldRefreshData() {
        return Constants.SHOULD_REFRESH_HOME;
    }

    /**
     * True when either delivery option is available.
     */
    public static boolean shouldShowCartIcon(SOutlet outlet) {
        if (outlet == null) {
            return false;
        }
        return shouldShowDeliverLater(outlet) || shouldShowDeliverNow(outlet);
    }

    /**
     * For a non-null outlet this is the exact opposite of shouldShowCartIcon; a null outlet gives
     * false for both.
     */
    public static boolean shouldShowCurtainMessage(SOutlet outlet) {
        if (outlet == null) {
            return false;
        }
        return !shouldShowDeliverLater(outlet) && !shouldShowDeliverNow(outlet);
    }

    public static boolean shouldShowDeliverLater(SOutlet outlet) {
        if (outlet == null) {
            return false;
        }
        // Evaluation short-circuits, so the slot computation in checkForSlots runs only for a
        // non-default, active outlet with preorder available.
        return !outlet.isDflt() && outlet.isActive()
                && outlet.isPreorder_available() && OutletUtils.checkForSlots(outlet);
    }

    public static boolean shouldShowDeliverNow(SOutlet outlet) {
        if (outlet == null) {
            return false;
        }
        return !outlet.isDflt() && outlet.isActive() && outlet.isOpen();
    }

    /**
     * True when the preorder minimum delivery charge is larger than the order total; for example,
     * "200" with a total of 150 gives true. A null or empty charge gives false, and a non-numeric
     * string would throw NumberFormatException.
     */
    public static boolean shouldShowMinimumDeliveryPreorder(SOutlet outlet, int total) {
        return outlet != null && outlet.getDelivery_charges() != null
                && outlet.getDelivery_charges().getPreorder_minimum_delivery_charge() != null
                && !outlet.getDelivery_charges().getPreorder_minimum_delivery_charge().equalsIgnoreCase("")
                && Integer.valueOf(outlet.getDelivery_charges().getPreorder_minimum_delivery_charge()) > total;
    }

    public static boolean shouldShowOutletStatusCurtain(NearbyOutletRequest outletStructuredData, SOutlet sOutlet) {
        // The curtain needs a meta message and a code other than 200, 601 or 301, and a
        // non-default outlet; getMeta() itself is not null-checked.
        return outletStructuredData != null && sOutlet != null
                && outletStructuredData.getMeta().getMessage() != null
                && outletStructuredData.getMeta().getCode() != 200
                && outletStructuredData.getMeta().getCode() != 601
                && !sOutlet.isDflt() && outletStructuredData.getMeta().getCode() != 301;
    }

    /**
     * Fetches the nearby outlet for the saved address, stores its fields and service types in
     * AppSettings, and returns false only when the meta code is 301. Any exception, including
     * network or JSON failures, still returns true, so callers cannot tell that case apart from
     * success.
     */
    public static boolean updateOutletData(Context context, SOutlet sOutlet) {
        Gson new_gson;
        NearbyOutletRequest new_outletStructuredData;
        Outlet local_outletData;
        // The refresh request is cleared before fetching, so it stays cleared even when the fetch
        // fails.
        setShouldRefreshHome(false);
        try {
            // With no saved address, the endpoint is built with an empty location string.
            String new_locationStr = "";
            Address temp_address = AddressUtil.getAddress();
            if (temp_address != null) {
                new_locationStr = temp_address.getLat() + "," + temp_address.getLon();
            }
            PackageInfo pInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            String response = OkHttpTask.builder()
                    .setContext(context)
                    .setUrl(Constants.ENDPOINT_GET_NEAR_BY_OUTLET(new_locationStr, (int) pInfo.versionCode))
                    .setMethod(RequestMethod.GET)
                    .setRequestCode(OkHttpTask.REQ_SYNC)
                    .setHeader(new HashMap<>())
                    .setCallback(null)
                    .enableCache(true)
                    .build()
                    .executeSync("");

            // Parsing into a JSONObject first makes malformed responses throw into the catch
            // before Gson runs.
            JSONObject new_response = new JSONObject(response);
            LogUtils.verbose("outlet refresh:", response);
            new_gson = new Gson();
            new_outletStructuredData = new_gson.fromJson(new_response.toString(), NearbyOutletRequest.class);
            if (new_outletStructuredData.getMeta().getCode() != 301) {
                // Converts the structured outlet into an Outlet using the device DPI and puts it
                // back on the response object, so the getOutlet() calls below return the converted
                // outlet.
                Outlet outlet = ParseOutletData.getOutletFromOutletV2(new_outletStructuredData.getOutlet(), Util.getDeviceDPI(context), false);

                new_outletStructuredData.setOutlet(outlet);
                Constants.OUTLET_DATA_REFRESHED = true;
                local_outletData = new_outletStructuredData.getOutlet();

                // The outlet is flattened to an SOutlet and stored as JSON, and the
                // default-location flag is cleared.
                SOutlet temp_new_outlet = ParseOutletData.parseData(local_outletData);
                AppSettings.setValue(context, "PREF_SOUTLET", new Gson().toJson(temp_new_outlet));
                AppSettings.setValue(context, "PREF_ISDEFAULT_LOC", "");

                AppSettings.setValue(context, "PREF_OUTLET_ID", temp_new_outlet.getId() + "");
                AppSettings.setValue(context, "PREF_MENU_ID", temp_new_outlet.getMenu_id() + "");
                AppSettings.setValue(context, "PREF_OPENS_AT", new_outletStructuredData.getOutlet().getOpens_at() + "");

                // The outlet and menu ids are written a second time with the same values.
                AppSettings.setValue(context, "PREF_OUTLET_ID", temp_new_outlet.getId() + "");
                AppSettings.setValue(context, "PREF_MENU_ID", temp_new_outlet.getMenu_id() + "");
                AppSettings.setValue(context, "PREF_MAX_ITEM_QUANTITY", String.valueOf(new_outletStructuredData.getOutlet().getMax_item_quantity()));
                AppSettings.setValue(context, "PREF_MAX_TOTAL_QUANTITY", String.valueOf(new_outletStructuredData.getOutlet().getMax_total_quantity()));
                AppSettings.setValue(context, "PREF_PAYTM_INDUSTRY_TYPE", new_outletStructuredData.getOutlet().getIndustry_type_id() != null ? new_outletStructuredData.getOutlet().getIndustry_type_id() : "");

                List<OutletServiceType> outletServiceTypes = new ArrayList<>();
                boolean takeAway = false, delivery = false, isDineIn = false;
                // Each service type code is compared case-insensitively with the localized
                // strings. A code that matches none is still added to the list but sets no flag.
                for (int i = 0; i < new_outletStructuredData.getOutlet().getOutlet_service_types().size(); i++) {
                    outletServiceTypes.add(new_outletStructuredData.getOutlet().getOutlet_service_types().get(i));
                    if (new_outletStructuredData.getOutlet().getOutlet_service_types().get(i).getCode().equalsIgnoreCase(context.getString(R.string.msg_take_away))) {
                        takeAway = true;
                    } else if (new_outletStructuredData.getOutlet().getOutlet_service_types().get(i).getCode().equalsIgnoreCase(context.getString(R.string.msg_dine_in))) {
                        isDineIn = true;
                    } else if (new_outletStructuredData.getOutlet().getOutlet_service_types().get(i).getCode().equalsIgnoreCase(context.getString(R.string.msg_delivery))) {
                        delivery = true;
                    }
                }

                OutletServiceTypeDetail outletServiceTypeDetail = new OutletServiceTypeDetail();
                outletServiceTypeDetail.setTakeDineId(new_outletStructuredData.getOutlet().getAddress_id() + "");
                outletServiceTypeDetail.setTakeAway(takeAway);
                outletServiceTypeDetail.setDelivery(delivery);
                outletServiceTypeDetail.setDineIn(isDineIn);
                // When both take-away and dine-in are offered, the pick-up text wins; with
                // neither, no default text is set.
                if (takeAway) {
                    outletServiceTypeDetail.setDefaultDeliveryText(context.getString(R.string.msg_i_will_pick_up));
                } else if (isDineIn) {
                    outletServiceTypeDetail.setDefaultDeliveryText(context.getString(R.string.msg_i_will_dine_in));
                }
                OutletUtils.setOutletServiceTypeDetail(outletServiceTypeDetail);

                // Runs after the new service detail is saved, checking the cart items against the
                // refreshed outlet.
                CartUtils.checkCartItemsForOutletId(context, CartUtils.getListOfItemsInCart());
                Util.setIsCnaDataRefreshed(true);
                return true;
            } else {
                return false;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return true;
        }

    }

}
