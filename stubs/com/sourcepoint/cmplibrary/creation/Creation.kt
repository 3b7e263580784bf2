// Stand-in for the Sourcepoint CMP library (not served): config builder and library factory. The
// library made here keeps what it is given and records each call; it fetches and shows nothing.
package com.sourcepoint.cmplibrary.creation

import android.app.Activity
import android.view.View
import com.sourcepoint.cmplibrary.SpClient
import com.sourcepoint.cmplibrary.SpConsentLib
import com.sourcepoint.cmplibrary.exception.CampaignType
import com.sourcepoint.cmplibrary.model.MessageLanguage
import com.sourcepoint.cmplibrary.model.exposed.SpConfig

class SpConfigDataBuilder {
    private var accountId = 0
    private var propertyName = ""
    private var propertyId = 0
    private var messageLanguage = MessageLanguage.ENGLISH
    private val campaigns = mutableListOf<CampaignType>()
    private var messageTimeout = 0L

    fun addAccountId(accountId: Int) = apply { this.accountId = accountId }
    fun addPropertyName(propertyName: String) = apply { this.propertyName = propertyName }
    fun addPropertyId(propertyId: Int) = apply { this.propertyId = propertyId }
    fun addMessageLanguage(messageLanguage: MessageLanguage) = apply { this.messageLanguage = messageLanguage }
    fun addCampaign(campaignType: CampaignType) = apply { campaigns += campaignType }
    fun addMessageTimeout(timeout: Long) = apply { messageTimeout = timeout }
    fun build(): SpConfig = SpConfig(accountId, propertyName, propertyId, messageLanguage, campaigns.toList(), messageTimeout)
}

/** Consent library kept in memory: its config, activity and client, the views shown and the loads asked. */
class StandInSpConsentLib(
    val spConfig: SpConfig,
    val activity: Activity,
    val spClient: SpClient,
) : SpConsentLib {
    var messagesLoaded = 0
        private set
    val privacyManagersLoaded = mutableListOf<Pair<String, CampaignType>>()
    val shownViews = mutableListOf<View>()
    var disposed = false
        private set

    override fun loadMessage() { messagesLoaded++ }
    override fun loadPrivacyManager(pmId: String, campaignType: CampaignType) { privacyManagersLoaded += pmId to campaignType }
    /** Kept like the two-argument form; the tab it opens on is remembered last. */
    override fun loadPrivacyManager(pmId: String, pmTab: com.sourcepoint.cmplibrary.model.PMTab, campaignType: CampaignType) {
        privacyManagersLoaded += pmId to campaignType
        lastPrivacyManagerTab = pmTab
    }
    var lastPrivacyManagerTab: com.sourcepoint.cmplibrary.model.PMTab? = null
        private set
    override fun showView(view: View) { shownViews += view }
    override fun removeView(view: View) { shownViews -= view }
    override fun dispose() { disposed = true }

    companion object {
        /** Every library made, newest last. */
        val created = mutableListOf<StandInSpConsentLib>()
    }
}

fun makeConsentLib(spConfig: SpConfig, activity: Activity, spClient: SpClient): SpConsentLib =
    StandInSpConsentLib(spConfig, activity, spClient).also { StandInSpConsentLib.created += it }
