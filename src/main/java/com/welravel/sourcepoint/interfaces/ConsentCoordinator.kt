/*
 * The contract of the consent coordinator; newInstance builds it as a ConsentCoordinatorImpl with
 * the listeners in the order given.
 */
package com.welravel.sourcepoint.interfaces

import android.content.Context
import android.webkit.WebView
import com.welravel.sourcepoint.ConsentCoordinatorImpl
import com.welravel.sourcepoint.models.CmpPadding
import com.welravel.sourcepoint.models.CmpParams

/** Sets up consent at app start and shows the consent message or the privacy manager. */
interface ConsentCoordinator {
    /**
     * Call before any prompt, so listeners are prepared and saved consent is applied.
     */
    fun setupOnAppStart()
    /**
     * userRequested opens the privacy manager instead of the message; cmpPadding is called each
     * time a view is shown, not when the prompt starts.
     */
    fun cmpPrompt(userRequested: Boolean, cmpPadding: () -> CmpPadding)
    fun forceDismissCmpWebView()
    fun injectConsentIntoWebView(webView: WebView)

    companion object {
        fun newInstance(
            context: Context,
            cmpParams: CmpParams,
            consentListeners: List<ConsentListener>,
            privacyOptionsCustomNavigateUp: () -> Unit,
        ): ConsentCoordinator =
            ConsentCoordinatorImpl(context, cmpParams, consentListeners, privacyOptionsCustomNavigateUp)
    }
}
