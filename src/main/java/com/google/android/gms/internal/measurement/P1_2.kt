package com.google.android.gms.internal.measurement

import android.view.View
import androidx.fragment.app.FragmentActivity
import com.sourcepoint.cmplibrary.NativeMessageController
import com.sourcepoint.cmplibrary.SpClient
import com.sourcepoint.cmplibrary.SpConsentLib
import com.sourcepoint.cmplibrary.core.nativemessage.MessageStructure
import com.sourcepoint.cmplibrary.model.ConsentAction
import com.sourcepoint.cmplibrary.model.exposed.SPConsents
import org.json.JSONObject

/**
 * The consent delegate of app.consent.CmpController: the client the consent library reports to.
 * It shows and takes down the library's views through [consentLib] and hands the granted vendor
 * ids of each consent to [onConsentReceived].
 */
class P1_2(
    val activity: FragmentActivity,
    private val onConsentReceived: (List<*>) -> Unit,
) : SpClient {
    /** The library this client reports for, set when the library is made. */
    var consentLib: SpConsentLib? = null

    /** The last error the library reported, if any. */
    var lastError: Throwable? = null
        private set

    override fun onNoIntentActivitiesFound(url: String) {
    }

    override fun onMessageReady(message: JSONObject) {
    }

    override fun onConsentReady(consent: SPConsents) {
        val grants = consent.gdpr?.consent?.grants.orEmpty()
        onConsentReceived(grants.filterValues { it.granted }.keys.toList())
    }

    override fun onAction(view: View, consentAction: ConsentAction): ConsentAction = consentAction

    override fun onError(error: Throwable) {
        lastError = error
    }

    override fun onSpFinished(consents: SPConsents) {
    }

    override fun onUIReady(view: View) {
        consentLib?.showView(view)
    }

    override fun onUIFinished(view: View) {
        consentLib?.removeView(view)
    }

    override fun onNativeMessageReady(message: MessageStructure, messageController: NativeMessageController) {
    }
}
