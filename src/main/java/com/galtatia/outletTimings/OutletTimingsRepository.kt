/*
 * Keeps an in-memory cache of per-brand outlet timings loaded from the catalog API and answers
 * scheduling questions from it. refreshOutletTimings has to run first: on a successful response it
 * empties and refills the map and pushes the requested brand's service types into OutletUtils. The
 * query methods read each requested brand's first timing entry, parse its "yyyy-MM-dd HH:mm:ss"
 * start and end strings, and merge them across brands. The pre-order check combines each brand's
 * own flag with an earliest slot that is computed and compared against closing time.
 */
package com.galtatia.outletTimings

import android.content.Context
import com.galtatia.R
import com.galtatia.analytics.FabricAnalytics
import com.galtatia.models.outlet.OutletServiceType
import com.galtatia.networkinterface.RetrofitGenerator
import com.galtatia.util.Constants
import com.galtatia.util.OutletUtils
import com.galtatia.util.Util
import com.wdullaer.materialdatetimepicker.time.Timepoint
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.lang.ref.WeakReference
import java.util.Calendar

object OutletTimingsRepository {
    /**
     * Keyed by brand id. It is empty until the first successful refresh and is replaced as a whole
     * by each later one.
     */
    private val outletTimingsMap = mutableMapOf<Int, BrandSpecificOutletTimings>()
    private val apiService : OutletTimingsApiService = RetrofitGenerator.create(OutletTimingsApiService::class.java, Constants.ENDPOINT_CATALOG_BASE_URL)

    private fun checkForPreOrderSlots(outletTimings: BrandSpecificOutletTimings): Boolean {
        val currentTime: java.util.Calendar = java.util.Calendar.getInstance()
        var isPreOrderAvailable = true

        // Earliest pre-order slot: one hour ahead, rounded up to the next quarter hour
        val cal: java.util.Calendar = java.util.Calendar.getInstance()
        // Worked example: at 14:37, minute/15 is 2, so minM = (30+15)%60 = 45 and minH = 15,
        // giving 15:45. At 14:50, minute/15 is 3, so minM wraps to 0 and the check below bumps
        // minH to 16, giving 16:00.
        var minH = cal.get(java.util.Calendar.HOUR_OF_DAY) + 1
        val minM = ((cal.get(java.util.Calendar.MINUTE) / 15) * 15 + 15) % 60

        if (cal.get(java.util.Calendar.MINUTE) / 15 == 3) {
            minH += 1
        }

        try {
            // Only the first timing entry is read. An empty list throws here, and the catch below
            // turns that into false.
            val singleOutletTiming = outletTimings.outletTimings[0]
            val sdf = java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss", java.util.Locale.US)
            val openingDate = sdf.parse(singleOutletTiming.startOfBusiness)
            val closingDate = sdf.parse(singleOutletTiming.endOfBusiness)
            val openingCalendar = java.util.Calendar.getInstance()
            val closingCalendar = java.util.Calendar.getInstance()
            openingCalendar.time = openingDate
            closingCalendar.time = closingDate
            cal.time = sdf.parse(singleOutletTiming.startOfBusiness)
            val outletCalendar = java.util.Calendar.getInstance()
            outletCalendar.time = sdf.parse(singleOutletTiming.startOfBusiness)


            var minDate: Timepoint
            val maxDate: Timepoint
            // Three cases. The business day starts on a different day of the month than today. The
            // opening and closing dates are the same. Otherwise the business day spans midnight.
            if(currentTime.get(java.util.Calendar.DAY_OF_MONTH)!=outletCalendar.get(java.util.Calendar.DAY_OF_MONTH)){
                minDate = Timepoint(0, 0)
                // minH is never negative, so this branch always sets the floor to the computed
                // earliest slot.
                if (minH >= minDate.hour) {
                    minDate = Timepoint(minH, minM)
                }

                maxDate = Timepoint(closingCalendar.get(java.util.Calendar.HOUR_OF_DAY), closingCalendar.get(java.util.Calendar.MINUTE), 0)
            }else if (openingDate.date == closingDate.date) {
                // Pre-orders stop after 22:45: this is true when the hour is 23 or later, or when
                // it is 22 with minutes above 45.
                if (currentTime.get(java.util.Calendar.HOUR_OF_DAY) > 22 || (currentTime.get(java.util.Calendar.HOUR_OF_DAY) >= 22 && currentTime.get(java.util.Calendar.MINUTE) > 45)) {
                    return false
                } else {
                    // An opening minute of 45–59 moves the floor to the top of the second hour, so
                    // 10:50 gives 12:00. Any other minute adds one hour, so 10:20 gives 11:20.
                    if (openingCalendar.get(java.util.Calendar.MINUTE) / 15 > 2){
                        minDate = Timepoint(openingCalendar.get(java.util.Calendar.HOUR_OF_DAY) + 2, 0)
                    }else{
                        minDate = Timepoint(openingCalendar.get(java.util.Calendar.HOUR_OF_DAY) + 1, openingCalendar.get(java.util.Calendar.MINUTE))
                    }

                    // The current-time slot replaces the opening-based floor only when its hour is
                    // at least the floor's hour and the outlet is open or not active.
                    if (minH >= minDate.hour && (outletTimings.open || !outletTimings.active)) {
                        minDate = Timepoint(minH, minM)
                    }



                    maxDate = Timepoint(closingCalendar.get(java.util.Calendar.HOUR_OF_DAY), closingCalendar.get(java.util.Calendar.MINUTE), 0)
                }
            } else {
                // This is true when the current time is at or before 22:45. It is the same cutoff
                // as in the branch above, with the test inverted.
                if ((currentTime.get(java.util.Calendar.HOUR_OF_DAY) <= 22) && (currentTime.get(java.util.Calendar.HOUR_OF_DAY) < 22 || currentTime.get(java.util.Calendar.MINUTE) <= 45)){
                    if (openingCalendar.get(java.util.Calendar.MINUTE) / 15 > 2){
                                minDate = Timepoint(openingCalendar.get(java.util.Calendar.HOUR_OF_DAY) + 2, 0)
                            }else{
                                minDate = Timepoint(openingCalendar.get(java.util.Calendar.HOUR_OF_DAY) + 1, openingCalendar.get(java.util.Calendar.MINUTE))
                            }

                    if (minH >= minDate.hour && (outletTimings.open || !outletTimings.active)) {
                        minDate = Timepoint(minH, minM)
                    }

                    // When closing falls on the next calendar date, today's slots run to the end
                    // of the day.
                    maxDate = Timepoint(23, 59, 59)
                }else{

                    // After 22:45 the floor is built from the current hour and wrapped past
                    // midnight. For example, 22:50 gives (22+2)%24 = 00:00, which is then compared
                    // against a closing time such as 02:00.
                    if (currentTime.get(java.util.Calendar.MINUTE) / 15 > 2){
                        minDate = Timepoint((currentTime.get(java.util.Calendar.HOUR_OF_DAY) +2) % 24, 0)
                    }else{
                        minDate = Timepoint((currentTime.get(java.util.Calendar.HOUR_OF_DAY) +1) % 24, minM)
                    }
                    maxDate = Timepoint(closingCalendar.get(java.util.Calendar.HOUR_OF_DAY), closingCalendar.get(java.util.Calendar.MINUTE), 0)
                }
            }

            // Only hours and minutes are compared. If the earliest slot is later than the maximum,
            // no slot is left.
            if (minDate.hour > maxDate.hour
                || minDate.hour == maxDate.hour && minDate.minute > maxDate.minute) {
                isPreOrderAvailable = false
            }

        } catch (e: Exception) {
            // Any parse failure or other exception is reported and treated as no pre-order.
            e.printStackTrace()
            FabricAnalytics.eventCrashCatch(e.message, e.localizedMessage)
            isPreOrderAvailable = false
        }

        return isPreOrderAvailable
    }

    @JvmStatic
    fun getMergedOutletTimings(brandIdList: List<Int>): OutletTimingValues {
        // Despite the variable names, the comparisons keep the latest start and the earliest end:
        // starts of 10:00 and 11:00 yield 11:00. Brands that are not cached are skipped, and with
        // none cached both strings come back empty.
        val dateFormatter = java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss", java.util.Locale.getDefault())
        var minOutletStartingTime = ""
        var maxOutletEndingTime = ""
        brandIdList.forEach { id ->
            outletTimingsMap[id]?.outletTimings?.get(0)?.let { brandTiming ->
                if (minOutletStartingTime.isEmpty() || dateFormatter.parse(minOutletStartingTime).compareTo(dateFormatter.parse(brandTiming.startOfBusiness)) < 0)
                    minOutletStartingTime = brandTiming.startOfBusiness

                if (maxOutletEndingTime.isEmpty() || dateFormatter.parse(maxOutletEndingTime).compareTo(dateFormatter.parse(brandTiming.endOfBusiness)) > 0)
                    maxOutletEndingTime = brandTiming.endOfBusiness

            }
        }

        return OutletTimingValues(minOutletStartingTime, maxOutletEndingTime)
    }

    @JvmStatic
    fun getMergedSlotInterval(brandIdList: List<Int>): Int {
        // Takes the largest interval among the cached brands in the list. It returns 0 when none
        // of them is cached.
        var interval = 0
        brandIdList.forEach { id ->
            outletTimingsMap[id]?.let { brandTiming ->
                if (interval < brandTiming.interval)
                    interval = brandTiming.interval
            }
        }
        return interval
    }

    /**
     * Each service code is compared case-insensitively against localized strings taken from the
     * context. Only the first matching type counts per entry, and repeated codes just set the same
     * flag again.
     */
    private fun setOutletServiceTypeForSpecificBrand(outletServiceTypes: List<OutletServiceType>, context: WeakReference<Context>) {
        var isTakeAway = false
        var isDelivery = false
        var isDineIn = false

        for (outletServiceType in outletServiceTypes) {
            if (outletServiceType.code.equals(context.get()?.getString(R.string.msg_take_away), ignoreCase = true)) isTakeAway = true
            else if (outletServiceType.code.equals(context.get()?.getString(R.string.msg_dine_in), ignoreCase = true)) isDineIn = true
            else if (outletServiceType.code.equals(context.get()?.getString(R.string.msg_delivery), ignoreCase = true)) isDelivery = true
        }

        // The shared detail object is fetched, updated and stored back through OutletUtils, so its
        // other fields are kept.
        val outletServiceTypeDetail = OutletUtils.getOutletServiceTypeDetail()
        outletServiceTypeDetail.setTakeAway(isTakeAway)
        outletServiceTypeDetail.setDelivery(isDelivery)
        outletServiceTypeDetail.setDineIn(isDineIn)
        // Take-away takes priority over dine-in for the default text. With delivery only, the
        // existing text is left unchanged.
        if (isTakeAway) {
            outletServiceTypeDetail.defaultDeliveryText = context.get()?.getString(R.string.msg_i_will_pick_up)
        } else if (isDineIn) {
            outletServiceTypeDetail.defaultDeliveryText = context.get()?.getString(R.string.msg_i_will_dine_in)
        }
        OutletUtils.setOutletServiceTypeDetail(outletServiceTypeDetail)
    }

    /**
     * Returns true only when now is after the latest opening and before the earliest closing among
     * the cached brands. It returns false for a null list, for no cached brands, or when either
     * bound is missing.
     */
    fun getOutletCurrentStatus(brandIds: List<Int>?): Boolean {
        val dateFormatter = java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss", java.util.Locale.getDefault())
        var minOutletClosingTime: java.util.Date? = null
        var maxOutletOpeningTime: java.util.Date? = null

        brandIds?.forEach { id ->
            val outletOpening = outletTimingsMap[id]?.outletTimings?.get(0)?.startOfBusiness
            val outletClosing = outletTimingsMap[id]?.outletTimings?.get(0)?.endOfBusiness

            outletOpening?.let { openTime ->
                val outletOpeningTime = dateFormatter.parse(openTime)
                if (maxOutletOpeningTime == null)
                    maxOutletOpeningTime = outletOpeningTime
                if (outletOpeningTime != null && outletOpeningTime.compareTo(maxOutletOpeningTime) > 0)
                    maxOutletOpeningTime = outletOpeningTime
            }
            outletClosing?.let { closingTime ->
                val outletClosingTime = dateFormatter.parse(closingTime)
                if (minOutletClosingTime == null)
                    minOutletClosingTime = outletClosingTime
                if (outletClosingTime != null && outletClosingTime.compareTo(minOutletClosingTime) < 0)
                    minOutletClosingTime = outletClosingTime
            }
        }
        val currentTime = Calendar.getInstance()
        return maxOutletOpeningTime?.let { maxOpening->
            currentTime.time.after(maxOpening) && minOutletClosingTime?.let {
                currentTime.time.before(it)
            } ?: false
        } ?: false
    }

    /**
     * Finds the earliest opening among the cached brands in the list. When none is found, it
     * returns the fixed fallback text.
     */
    fun getOutletOpeningTiming(brandIds: List<Int>?): String {
        val dateFormatter = java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss", java.util.Locale.getDefault())
        var minOutletOpeningTime: java.util.Date? = null

        brandIds?.forEach { id ->
            val outletOpening = outletTimingsMap[id]?.outletTimings?.get(0)?.startOfBusiness

            outletOpening?.let { openTime ->
                val outletOpeningTime = dateFormatter.parse(openTime)
                if (minOutletOpeningTime == null)
                    minOutletOpeningTime = outletOpeningTime
                if (outletOpeningTime != null && outletOpeningTime.compareTo(minOutletOpeningTime) < 0)
                    minOutletOpeningTime = outletOpeningTime
            }
        }
        // Date.toString() reads "EEE MMM dd HH:mm:ss zzz yyyy"; take the HH:mm part
        return minOutletOpeningTime?.toString()?.substring(11, 16) ?: "11:00 AM"
    }

    /**
     * Returns the live cache itself under a read-only type, so its contents change with later
     * refreshes.
     */
    fun getOutletTimingsMap(): Map<Int, BrandSpecificOutletTimings> {
        return outletTimingsMap
    }

    /**
     * An empty cache means false. Brands that are missing from the cache do not block the result.
     * The loop stops at the first brand whose flag or slot check fails.
     */
    fun isPreOrderAvailable(brandIdList: List<Int>): Boolean {
        if (outletTimingsMap.isEmpty()){
            return false
        }
        var isPreOrderAvailable = true

        for (id in brandIdList){
            outletTimingsMap[id]?.let { timings->

                if (!timings.preOrderAvailable || !checkForPreOrderSlots(timings)) {
                    isPreOrderAvailable = false
                }
            }

            if (!isPreOrderAvailable){
                break
            }
        }

        return isPreOrderAvailable
    }

    /**
     * The call runs on the IO dispatcher and requests timings for the given brand only, with the
     * UTM values passed through. Exceptions from the call reach the caller, and the cache keeps
     * its old contents unless meta reports no error and code 200.
     */
    suspend fun refreshOutletTimings(latitude:String, longitude:String, brandId: Int, contextReference: WeakReference<Context>){
        withContext(Dispatchers.IO) {
            val menusParam = "{\"menus\":[{\"brand_id\":$brandId}]}"
            val utmSource = Util.getSpecificUtmParameter("utm_source")
            val utmMedium = Util.getSpecificUtmParameter("utm_medium")
            val utmCampaign = Util.getSpecificUtmParameter("utm_campaign")

            val result = apiService.getOutletTimings(15, latitude, longitude, utmSource, utmMedium, utmCampaign, "android", menusParam)

            if (!result.meta.isError) {
                if (result.meta.code == 200) {
                    // The map is cleared first so that brands absent from the new response are
                    // dropped rather than kept with stale timings.
                    outletTimingsMap.clear()
                    result.outletTimingsList.forEach { outletTiming->
                        outletTimingsMap[outletTiming.brandId] = outletTiming
                        // Service types are applied only for the brand that was asked for, even
                        // when the response lists several.
                        if (brandId == outletTiming.brandId){
                            setOutletServiceTypeForSpecificBrand(outletTiming.outletServiceTypes, contextReference)
                        }
                    }
                }
            }
        }
    }

    /**
     * An empty cache means false. For each cached brand, deliver-now needs dflt to be false and
     * active and open to be true; brands not in the cache count as allowed. The loop stops at the
     * first brand that fails.
     */
    fun shouldShowDeliverNow(brandIdList: List<Int>): Boolean {
        if (outletTimingsMap.isEmpty()){
            return false
        }
        var shouldShowDeliverNow = true
        for (id in brandIdList){
            shouldShowDeliverNow = if(outletTimingsMap[id] != null) {
                !(outletTimingsMap[id]!!.dflt || !outletTimingsMap[id]!!.active || !outletTimingsMap[id]!!.open)
            }else{
                true
            }

            if (!shouldShowDeliverNow){
                break
            }
        }
        return shouldShowDeliverNow

    }
}
