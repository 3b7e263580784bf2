package com.welravel.digitalcontent.brightcoveplayer.analytics.reporting.adobe

import android.app.Application
import android.content.Context

/**
 * The player's analytics reporting. Its SDK is not part of this build, so [initAdobe] keeps
 * what it was given: the consent goes to the named shared preferences file, where the player's
 * reporters read it, and the application is kept for them.
 */
object OvpAnalytics {
    private const val CONSENT_KEY = "consent"

    var application: Application? = null
        private set

    var consent: OvpAnalyticsConsent = OvpAnalyticsConsent.OPT_OUT
        private set

    fun initAdobe(application: Application, prefsKey: String, consent: OvpAnalyticsConsent) {
        this.application = application
        this.consent = consent
        application.getSharedPreferences(prefsKey, Context.MODE_PRIVATE)
            .edit()
            .putString(CONSENT_KEY, consent.name)
            .apply()
    }
}
