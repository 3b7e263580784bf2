package com.welravel.sourcepoint.repository

import android.app.Activity
import android.content.SharedPreferences
import android.os.Build
import android.view.View
import com.sourcepoint.cmplibrary.SpConsentLib
import com.sourcepoint.cmplibrary.exception.CampaignType
import com.sourcepoint.cmplibrary.model.MessageLanguage
import com.welravel.sourcepoint.ConsentUtils
import com.welravel.sourcepoint.models.CmpPadding
import com.welravel.sourcepoint.models.CmpParams
import com.welravel.sourcepoint.models.Vendor
import com.welravel.sourcepoint.providers.CmpClassProvider
import io.reactivex.Observable
import java.io.IOException

/**
 * Loads the consent message (or, when the user asks, the privacy manager) through the consent
 * library and reports its progress as [SourcepointState]s.
 */
class CmpRepository(
    private val classProvider: CmpClassProvider,
    private val consentUtils: ConsentUtils,
    private val sharedPreferences: SharedPreferences,
    private val consentStorage: CmpConsentStorage,
) {
    private var spConsentLib: SpConsentLib? = null
    private var shownView: View? = null

    /** The client of the last load, which preloads its stored consent into web views. */
    var client: CmpSpClient? = null
        private set

    fun loadConsent(
        activity: Activity,
        params: CmpParams,
        userRequested: Boolean,
        cmpPadding: () -> CmpPadding,
        onConsentReceived: (List<Vendor>) -> Unit,
    ): Observable<SourcepointState> = Observable.create { emitter ->
        val client = classProvider.provideCmpSpClient(
            emitter,
            consentUtils,
            sharedPreferences,
            consentStorage,
            onConsentReceived,
            show = { view ->
                val padding = cmpPadding()
                view.setPaddingRelative(padding.paddingStart, padding.paddingTop, padding.paddingEnd, padding.paddingBottom)
                shownView = view
                spConsentLib?.showView(view)
            },
            hide = { view ->
                shownView = null
                spConsentLib?.removeView(view)
            },
        ).also { this@CmpRepository.client = it }
        val lib = classProvider.provideSpConsentLib(
            params.accountId,
            params.siteName,
            params.propertyId,
            messageLanguage(params.languageCode),
            activity,
            client,
        )
        spConsentLib = lib
        // The library is disposed when its activity is destroyed (before Android 10, any activity).
        val onDestroyed = LifecycleOnDestroyedListener { lib.dispose() }
        if (Build.VERSION.SDK_INT >= 29) activity.registerActivityLifecycleCallbacks(onDestroyed)
        else activity.application.registerActivityLifecycleCallbacks(onDestroyed)
        if (userRequested) {
            lib.loadPrivacyManager(params.privacyManagerId, CampaignType.GDPR)
        } else {
            lib.loadMessage()
        }
    }

    /** Takes the shown consent view down, if there is one. */
    fun dismiss() {
        shownView?.let { spConsentLib?.removeView(it) }
        shownView = null
    }

    companion object {
        /** English when the language code is not one the library has. */
        fun messageLanguage(languageCode: String): MessageLanguage =
            MessageLanguage.values().firstOrNull { it.value == languageCode } ?: MessageLanguage.ENGLISH

        fun isNetworkError(error: Throwable): Boolean =
            generateSequence(error) { it.cause }.any { it is IOException }
    }
}
