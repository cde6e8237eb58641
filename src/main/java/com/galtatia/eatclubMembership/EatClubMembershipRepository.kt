/*
 * Fetches membership details from the service and publishes them through LiveData, which holds the
 * latest response until clearMembershipResponseData resets it to null.
 */
package com.galtatia.eatclubMembership

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.galtatia.util.Util
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class EatClubMembershipRepository(
    private val appContext: Context,
    private val eatClubMembershipService: EatClubMembershipService
) {

    private val _membershipResponseLiveData = MutableLiveData<EatClubMembershipResponse?>()

    val membershipResponseLiveData: LiveData<EatClubMembershipResponse?>
        get() = _membershipResponseLiveData

    suspend fun getMembershipDetails() {
        // The network call runs on the IO dispatcher, so the result is published with postValue
        // rather than by setting the value directly.
        withContext(Dispatchers.IO) {
            _membershipResponseLiveData.postValue(
                eatClubMembershipService.getEatClubMembership(
                    Util.getHeaders(appContext),
                    19,
                    Util.getSpecificUtmParameter("utm_source"),
                    Util.getSpecificUtmParameter("utm_medium"),
                    Util.getSpecificUtmParameter("utm_campaign"),
                    "android"
                )
            )
        }
    }

    /**
     * Setting the value directly means this must be called on the main thread.
     */
    fun clearMembershipResponseData() {
        _membershipResponseLiveData.value = null
    }
}
