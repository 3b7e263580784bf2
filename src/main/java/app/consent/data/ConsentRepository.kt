/*
 * Builds a GDPR consent config from the CmpParams and swaps in a new consent library for the
 * activity. It then opens either the privacy manager or the consent message, and saveConsent only
 * keeps the categories in memory.
 */
package app.consent.data

import android.app.Activity
import com.google.android.gms.internal.measurement.P1_2
import com.sourcepoint.cmplibrary.exception.CampaignType
import com.sourcepoint.cmplibrary.creation.SpConfigDataBuilder
import com.welravel.sourcepoint.models.CmpParams
import com.welravel.sourcepoint.repository.CmpRepository
import javax.inject.Provider

/**
 * Loads consent through the consent library: the consent message, or, on a reload, the privacy
 * manager; keeps the categories received in [store].
 */
class ConsentRepository(
    private val delegate: P1_2,
    private val configBuilders: Provider<*>,
    private val libraryFactory: Provider<*>,
    private val store: ConsentStore,
) {
    @Suppress("UNCHECKED_CAST")
    fun loadConsent(activity: Activity, params: CmpParams, reload: Boolean) {
        val config = (configBuilders.get() as SpConfigDataBuilder)
            .addAccountId(params.accountId)
            .addPropertyName(params.siteName)
            .addPropertyId(params.propertyId)
            .addMessageLanguage(CmpRepository.messageLanguage(params.languageCode))
            .addCampaign(CampaignType.GDPR)
            .build()
        // Disposes the delegate's earlier library before making the next one; ConsentRequest's id
        // 0 factory stores each new library on the delegate.
        delegate.consentLib?.dispose()
        val library = (libraryFactory.get() as ConsentLibFactory)(config, activity)
        // A reload opens the privacy manager by its id; otherwise the consent message is shown.
        if (reload) {
            library.loadPrivacyManager(params.privacyManagerId, CampaignType.GDPR)
        } else {
            library.loadMessage()
        }
    }

    fun saveConsent(categories: List<*>) {
        store.categories = categories
    }
}
