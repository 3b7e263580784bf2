// Stand-in for the Sourcepoint CMP Android library (com.sourcepoint.cmplibrary), which no reachable
// registry serves. Only the members the app calls; it shows no consent UI itself and keeps the state
// it is given (config, client, shown views, calls made) so the app's code runs and can be checked.
package com.sourcepoint.cmplibrary

import android.view.View
import com.sourcepoint.cmplibrary.core.nativemessage.MessageStructure
import com.sourcepoint.cmplibrary.exception.CampaignType
import com.sourcepoint.cmplibrary.model.ConsentAction
import com.sourcepoint.cmplibrary.model.exposed.SPConsents
import org.json.JSONObject

/** Callbacks the library reports its results to. */
interface SpClient {
    fun onNoIntentActivitiesFound(url: String)
    fun onMessageReady(message: JSONObject)
    fun onConsentReady(consent: SPConsents)
    fun onAction(view: View, consentAction: ConsentAction): ConsentAction
    fun onError(error: Throwable)
    fun onSpFinished(consents: SPConsents)
    fun onUIReady(view: View)
    fun onUIFinished(view: View)
    fun onNativeMessageReady(message: MessageStructure, messageController: NativeMessageController)
}

/** Handle for a native message; the app calls none of its members. */
interface NativeMessageController

/** The consent library made by makeConsentLib. */
interface SpConsentLib {
    fun loadMessage()
    fun loadPrivacyManager(pmId: String, campaignType: CampaignType)
    /** Opens the privacy manager on the given tab; by default as the two-argument form. */
    fun loadPrivacyManager(pmId: String, pmTab: com.sourcepoint.cmplibrary.model.PMTab, campaignType: CampaignType) = loadPrivacyManager(pmId, campaignType)
    fun showView(view: View)
    fun removeView(view: View)
    fun dispose()
}
