/*
 * Fetches pass information from a remote endpoint and spreads the parsed response across several
 * LiveData holders that callers observe. The companion keeps a single process-wide instance,
 * guarded by double-checked locking. getPassDetails must run in a coroutine: it makes the request
 * on the IO dispatcher and posts each field of the response, so observers receive updates on the
 * main thread. clearPassResponseData resets only the whole-response holder and leaves the
 * per-field holders at their last values.
 */
package com.galtatia.passDetails

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import com.fr.settings.AppSettings
import com.galtatia.eatclubMembership.BrandingInfo
import com.galtatia.models.pass.CustomerPassDetails
import com.galtatia.eatclubMembership.ParticipatingBrand
import com.galtatia.models.pass.Pass
import com.galtatia.models.pass.PassInfoResponse
import com.galtatia.util.Constants
import com.galtatia.util.Util
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class PassInfoRepository(
    private val appContext: Context,
    private val passInfoService: PassInfoService
) {

    companion object {
        @Volatile
        private var instance: PassInfoRepository? = null

        fun getInstance(
            appContext: Context,
            passInfoService: PassInfoService
        ): PassInfoRepository {
            // The volatile read outside the lock lets later calls skip synchronization, and the
            // second null check inside the lock stops two threads that both saw null from each
            // building an instance. The arguments of any call after the first are ignored.
            return instance ?: synchronized(this) {
                instance ?: PassInfoRepository(appContext, passInfoService).also { instance = it }
            }
        }
    }

    private val _noInternetLiveData = MutableLiveData(false)

    private val _passResponseLiveData = MutableLiveData<PassInfoResponse>()

    private val _allPassesLiveData = MutableLiveData<List<Pass>>()

    private val _purchasedPassesLiveData = MutableLiveData<List<Pass>>()

    private val _isTrialPassExpiredLiveData = MediatorLiveData<Boolean>()

    private val _brandingTextLiveData = MutableLiveData<List<BrandingInfo>>()

    private val _participatingBrandsLiveData = MutableLiveData<List<ParticipatingBrand>>()

    private val _customerPassDetailsLiveData = MutableLiveData<CustomerPassDetails>()

    val noInternetLiveData = _noInternetLiveData

    val passResponseLiveData: LiveData<PassInfoResponse>
        get() = _passResponseLiveData

    val allPassesLiveData: LiveData<List<Pass>>
        get() = _allPassesLiveData

    val customerPassDetailsLiveData: LiveData<CustomerPassDetails>
        get() = _customerPassDetailsLiveData

    val isTrialPassExpiredLiveData: LiveData<Boolean>
        get() = _isTrialPassExpiredLiveData

    val purchasedPassesLiveData: LiveData<List<Pass>>
        get() = _purchasedPassesLiveData

    fun clearPassResponseData() {
        // This uses setValue, so it must be called on the main thread, and observers of
        // passResponseLiveData then receive null and must handle it.
        _passResponseLiveData.value = null
    }

    suspend fun getPassDetails() {
        withContext(Dispatchers.IO) {
            val outletId = AppSettings.getValue(appContext, "PREF_OUTLET_ID", "1")
            val url = Constants.ENDPOINT_CART_BASE_URL + "pass/get_pass_info"
            val headers = Util.getHeaders(appContext)
            val app_id = 15
            // The outlet falls back to 1 when nothing is stored, but a stored value that is not a
            // number makes toInt throw, and that exception leaves this method uncaught.
            val nLoadedOutletID = outletId.toInt()
            val utmSource = Util.getSpecificUtmParameter("utm_source")
            val utmMedium = Util.getSpecificUtmParameter("utm_medium")
            val utmCampaign = Util.getSpecificUtmParameter("utm_campaign")
            val platform = "android"
            val response = passInfoService.getPassDetails(
                url,
                headers,
                app_id,
                nLoadedOutletID,
                utmSource,
                utmMedium,
                utmCampaign,
                platform
            )

            // postValue is used because this block runs on an IO worker thread, where setValue
            // would throw, and the values reach observers later on the main thread.
            with(response) {
                _passResponseLiveData.postValue(this)
                _allPassesLiveData.postValue(this.allPasses)
                _purchasedPassesLiveData.postValue(this.purchasedPasses)
                _isTrialPassExpiredLiveData.postValue(this.trialExpired)
                _brandingTextLiveData.postValue(this.brandingInfoList)
                _participatingBrandsLiveData.postValue(this.participatingBrandList)
                _customerPassDetailsLiveData.postValue(this.customerPassDetails)
            }

        }
    }
}
