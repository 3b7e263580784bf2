/*
 * Builds the two objects the consent flow needs: a CmpSpClient that relays library callbacks to
 * the caller's Rx emitter, storage and view callbacks, and an SpConsentLib made by makeConsentLib
 * from a GDPR-only SpConfig. The two factory calls hold no state between them; the caller passes
 * the client from provideCmpSpClient, or any other SpClient, into provideSpConsentLib.
 */
package com.welravel.sourcepoint.providers

import android.app.Activity
import android.content.SharedPreferences
import android.view.View
import com.welravel.sourcepoint.ConsentUtils
import com.welravel.sourcepoint.models.Vendor
import com.welravel.sourcepoint.repository.CmpConsentStorage
import com.welravel.sourcepoint.repository.CmpSpClient
import com.welravel.sourcepoint.repository.SourcepointState
import com.sourcepoint.cmplibrary.SpClient
import com.sourcepoint.cmplibrary.SpConsentLib
import com.sourcepoint.cmplibrary.creation.SpConfigDataBuilder
import com.sourcepoint.cmplibrary.creation.makeConsentLib
import com.sourcepoint.cmplibrary.exception.CampaignType
import com.sourcepoint.cmplibrary.model.MessageLanguage
import com.sourcepoint.cmplibrary.model.exposed.SpConfig
import io.reactivex.ObservableEmitter

class CmpClassProvider {

    /**
     * Every config built here carries exactly one GDPR campaign and the fixed message timeout,
     * whatever arguments are passed.
     */
    private fun buildSpConfig(
        accountId: Int,
        siteName: String,
        propertyId: Int,
        messageLanguage: MessageLanguage
    ): SpConfig = SpConfigDataBuilder()
        .addAccountId(accountId)
        .addPropertyName(siteName)
        .addPropertyId(propertyId)
        .addMessageLanguage(messageLanguage)
        .addCampaign(CampaignType.GDPR)
        .addMessageTimeout(TIME_OUT)
        .build()

    fun provideCmpSpClient(
        emitter: ObservableEmitter<SourcepointState>,
        consentUtils: ConsentUtils,
        sharedPreferences: SharedPreferences,
        consentStorage: CmpConsentStorage,
        onConsentReceived: (List<Vendor>) -> Unit,
        show: (view: View) -> Unit,
        hide: (view: View) -> Unit
    ): CmpSpClient = CmpSpClient(emitter, consentUtils, sharedPreferences, consentStorage, onConsentReceived, show, hide)

    /**
     * Each call builds a fresh config and library instance bound to the given activity.
     */
    fun provideSpConsentLib(
        accountId: Int,
        siteName: String,
        propertyId: Int,
        messageLanguage: MessageLanguage,
        activity: Activity,
        spClient: SpClient
    ): SpConsentLib = makeConsentLib(
        buildSpConfig(accountId, siteName, propertyId, messageLanguage),
        activity,
        spClient
    )

    companion object {
        // Message timeout passed to addMessageTimeout for every config.
        private const val TIME_OUT: Long = 10_000
    }
}
