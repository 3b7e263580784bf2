package app.consent.viewmodel

import android.app.Activity
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.consent.data.ConsentRepository
import com.welravel.sourcepoint.models.CmpParams

/** Loads consent with the parameters given to [initialize] and reports each load's [loadingState]. */
class CmpViewModel(private val repository: ConsentRepository) : ViewModel() {
    private val mutableLoadingState = MutableLiveData<LoadingState>()
    val loadingState: LiveData<LoadingState> = mutableLoadingState

    private var params: CmpParams? = null

    fun initialize(accountId: Int, siteName: String, propertyId: Int, privacyManagerId: String, language: String) {
        params = CmpParams(siteName, accountId, propertyId, privacyManagerId, language)
    }

    /** A load before [initialize], or one the library throws on, ends with an error state. */
    fun loadConsent(activity: Activity, reload: Boolean) {
        mutableLoadingState.value = LoadingState(isLoading = true, hasError = false)
        val params = params
        val failed = params == null || runCatching { repository.loadConsent(activity, params, reload) }.isFailure
        mutableLoadingState.value = LoadingState(isLoading = false, hasError = failed)
    }

    fun consentReceived(categories: List<*>) {
        repository.saveConsent(categories)
    }
}
