/*
 * Gives the UI membership data by passing loading, observing and clearing to the repository, and
 * raises a flag when a lookup fails for want of a network.
 */
package com.galtatia.eatclubMembership

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import java.net.UnknownHostException
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

internal class EatClubMembershipViewModel (private val repository: EatClubMembershipRepository) :
    ViewModel() {
    val noInternetLiveData = MutableLiveData(false)

    /**
     * The job is returned, but the result reaches observers only through the repository's live
     * data.
     */
    fun fetchMembershipDetailsFromApi(): Job = viewModelScope.launch {
        try {
            repository.getMembershipDetails()
        } catch (exception: Exception) {
            // Only a host-lookup failure changes state here; any other exception is caught and
            // changes nothing.
            if (exception is UnknownHostException)
                noInternetLiveData.value = true
        }
    }

    fun getEatClubMembershipLiveData(): LiveData<EatClubMembershipResponse?> {
        return repository.membershipResponseLiveData
    }

    fun resetEatClubRepo() {
        repository.clearMembershipResponseData()
    }
}
