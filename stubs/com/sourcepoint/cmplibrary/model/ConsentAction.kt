// Stand-in for the Sourcepoint CMP library (not served): the action a user took in a consent message.
package com.sourcepoint.cmplibrary.model

import com.sourcepoint.cmplibrary.exception.CampaignType
import com.sourcepoint.cmplibrary.model.exposed.ActionType

data class ConsentAction(
    val actionType: ActionType,
    val campaignType: CampaignType = CampaignType.GDPR,
)

/** Message languages; [value] is the two-letter code the library sends. */
enum class MessageLanguage(val value: String) {
    ENGLISH("EN"),
    GERMAN("DE"),
    ITALIAN("IT"),
    SPANISH("ES"),
    FRENCH("FR"),
}
