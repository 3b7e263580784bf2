/*
 * Turns consent library callbacks into SourcepointState events on an Rx emitter, and stores
 * granted vendor IDs and the final consents. onUIReady marks the dialog as shown, which later
 * decides whether errors are emitted and which userInteracted flag accompanies consent.
 * onSpFinished fills the shared storage read by injectConsentIntoWebView, so injection does
 * nothing before that callback.
 */
package com.welravel.sourcepoint.repository

import android.content.SharedPreferences
import android.view.View
import android.webkit.WebView
import com.welravel.sourcepoint.ConsentUtils
import com.welravel.sourcepoint.models.Vendor
import com.sourcepoint.cmplibrary.NativeMessageController
import com.sourcepoint.cmplibrary.SpClient
import com.sourcepoint.cmplibrary.core.nativemessage.MessageStructure
import com.sourcepoint.cmplibrary.model.ConsentAction
import com.sourcepoint.cmplibrary.model.exposed.ActionType
import com.sourcepoint.cmplibrary.model.exposed.SPConsents
import com.sourcepoint.cmplibrary.util.extensions.preloadConsent
import io.reactivex.ObservableEmitter
import org.json.JSONObject

class CmpSpClient(
    private val emitter: ObservableEmitter<SourcepointState>,
    private val consentUtils: ConsentUtils,
    private val sharedPreferences: SharedPreferences,
    private val consentStorage: CmpConsentStorage,
    private val onConsentReceived: (result: List<Vendor>) -> Unit,
    private val show: (view: View) -> Unit,
    private val hide: (view: View) -> Unit
) : SpClient {

    /**
     * Set only by onUIReady and never reset, so later consents on this instance report user
     * interaction.
     */
    private var dialogShown = false

    override fun onNoIntentActivitiesFound(url: String) {}

    override fun onMessageReady(message: JSONObject) {}

    override fun onConsentReady(consent: SPConsents) {
        consent.gdpr
            ?.consent
            ?.apply {
                // Keeps only entries whose value is granted and saves their keys as vendor IDs;
                // e.g. grants {a: granted, b: not granted} saves and reports [a].
                grants
                    .filter { (key, purpose) -> purpose.granted }
                    .run { keys.toList() }
                    .also { list ->
                        consentUtils.saveConsentVendors(sharedPreferences, ArrayList(list))
                        val vendors = list.map { googleVendorId -> Vendor(googleVendorId) }
                        onConsentReceived(vendors)
                    }
            }

        // Runs even without GDPR consent, so completion is emitted on every consent callback.
        onInteractionComplete(dialogShown)
    }

    override fun onAction(view: View, consentAction: ConsentAction): ConsentAction {
        // Only PM_DISMISS counts as completion; the action is returned unchanged so the library
        // proceeds with it.
        if (consentAction.actionType == ActionType.PM_DISMISS) {
            onInteractionComplete(true)
        }

        return consentAction
    }

    override fun onError(error: Throwable) {
        // Errors surface only if a consent string is already saved or the dialog was shown;
        // otherwise they are dropped.
        if (consentUtils.getConsentString(sharedPreferences)?.isNotEmpty() == true || dialogShown) {
            emitter.onNext(SourcepointState.Error(CmpRepository.isNetworkError(error)))
        }
    }

    override fun onSpFinished(consents: SPConsents) {
        consentStorage.data = consents
    }

    override fun onUIReady(view: View) {
        emitter.onNext(SourcepointState.WillShow)
        show(view)

        dialogShown = true
    }

    override fun onUIFinished(view: View) {
        hide?.invoke(view)
        onInteractionComplete(true)
    }

    override fun onNativeMessageReady(
        message: MessageStructure,
        messageController: NativeMessageController
    ) {
    }

    private fun onInteractionComplete(userInteracted: Boolean) =
        emitter.onNext(SourcepointState.InteractionComplete(dismissed = false, error = false, userInteracted = userInteracted))

    fun injectConsentIntoWebView(webView: WebView) {
        consentStorage.data
            ?.let { webView.preloadConsent(it) }
    }

    companion object {
        private const val TAG = "CMP_SDK"
    }
}
