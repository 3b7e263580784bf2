// Stand-in for the Sourcepoint CMP library (not served): the consent data handed to SpClient.
package com.sourcepoint.cmplibrary.model.exposed

import com.sourcepoint.cmplibrary.exception.CampaignType
import com.sourcepoint.cmplibrary.model.MessageLanguage

enum class ActionType {
    SHOW_OPTIONS, REJECT_ALL, ACCEPT_ALL, MSG_CANCEL, CUSTOM, SAVE_AND_EXIT, PM_DISMISS,
}

/** Grant of one vendor: granted, and the purposes granted to it. */
data class GDPRPurposeGrants(
    val granted: Boolean = false,
    val purposeGrants: Map<String, Boolean> = emptyMap(),
)

/** GDPR consent: TCF string and the grants keyed by vendor id. */
data class GDPRConsent(
    val euconsent: String = "",
    val grants: Map<String, GDPRPurposeGrants> = emptyMap(),
)

data class SPGDPRConsent(val consent: GDPRConsent)

data class SPConsents(val gdpr: SPGDPRConsent? = null)

data class SpConfig(
    val accountId: Int,
    val propertyName: String,
    val propertyId: Int,
    val messageLanguage: MessageLanguage,
    val campaigns: List<CampaignType>,
    val messageTimeout: Long,
)
