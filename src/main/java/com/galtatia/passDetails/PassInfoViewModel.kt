/*
 * Exposes the repository's pass LiveData to the UI and starts fetches in viewModelScope, so a
 * pending request is cancelled when the ViewModel is cleared. Network failures show up only
 * through this ViewModel's own noInternetLiveData, which is a different object from the
 * repository's flag.
 */
package com.galtatia.passDetails

import androidx.lifecycle.LiveData
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.galtatia.models.pass.CustomerPassDetails
import com.galtatia.models.pass.Pass
import com.galtatia.models.pass.PassInfoResponse
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import java.net.UnknownHostException

class PassInfoViewModel(private val repository: PassInfoRepository): ViewModel() {
    private val _noInternetLiveData = MutableLiveData(false)

    val noInternetLiveData: MutableLiveData<Boolean>
        get() = _noInternetLiveData

    private val allPassesLiveData: LiveData<List<Pass>>
        get() = repository.allPassesLiveData

    private val customerPassDetails: LiveData<CustomerPassDetails>
        get() = repository.customerPassDetailsLiveData
    
    /**
     * This runs on the main dispatcher, and getPassDetails switches to IO itself and rethrows its
     * exceptions here, so setting the flag's value directly is allowed.
     */
    fun fetchPassDetailsFromApi(): Job = viewModelScope.launch {
        try {
            repository.getPassDetails()
        } catch(exception: Exception) {
            // Only an unresolvable host sets the flag, while every other exception is caught and
            // dropped without any signal to observers.
            if(exception is UnknownHostException)
                noInternetLiveData.value = true
        }
    }

    val isTrialPassExpired: LiveData<Boolean>
        get() = repository.isTrialPassExpiredLiveData

    val passResponseLiveData: LiveData<PassInfoResponse>
        get() = repository.passResponseLiveData

    val purchasedPassesLiveData: LiveData<List<Pass>>
        get() = repository.purchasedPassesLiveData

    fun removeAllObservers(owner: LifecycleOwner) {
        // hasObservers counts observers from any owner, but removeObservers detaches only this
        // owner's, so observers that other owners hold on the shared repository data stay
        // attached.
        if(passResponseLiveData.hasObservers())
            passResponseLiveData.removeObservers(owner)
        if(isTrialPassExpired.hasObservers())
            isTrialPassExpired.removeObservers(owner)
        if(purchasedPassesLiveData.hasObservers())
            purchasedPassesLiveData.removeObservers(owner)
        if(allPassesLiveData.hasObservers())
            allPassesLiveData.removeObservers(owner)
        if(customerPassDetails.hasObservers())
            customerPassDetails.removeObservers(owner)
    }

    fun resetPassRepo() {
        repository.clearPassResponseData()
    }


}
