/*
 * Drives consent from one place. setupOnAppStart applies the vendors saved earlier without loading
 * anything. cmpPrompt subscribes to the repository, which feeds newly reported vendors back
 * through the same onConsentReceived. The repository is built here from the module's methods and
 * shares this ConsentUtils and preferences file, so saved and reported vendors use the same keys.
 * Its client exists only after a prompt has subscribed.
 */
package com.welravel.sourcepoint

import android.app.Activity
import android.content.Context
import android.webkit.WebView
import com.welravel.sourcepoint.di.CmpModule
import com.welravel.sourcepoint.di.CmpModule_ProvidesCmpConsentStorageFactory
import com.welravel.sourcepoint.di.CmpModule_ProvidesCmpSpsClientProviderFactory
import com.welravel.sourcepoint.interfaces.ConsentCoordinator
import com.welravel.sourcepoint.interfaces.ConsentListener
import com.welravel.sourcepoint.models.CmpPadding
import com.welravel.sourcepoint.models.CmpParams
import com.welravel.sourcepoint.models.Vendor
import com.welravel.sourcepoint.repository.CmpRepository
import com.welravel.sourcepoint.repository.SourcepointState
import com.welravel.sourcepoint.viewmodel.ViewModelFactory
import io.reactivex.disposables.Disposable
import javax.inject.Inject

/**
 * Switches each listener's vendor on or off from the granted vendors: those saved at start, then
 * those the consent library reports.
 */
class ConsentCoordinatorImpl(
    private val context: Context,
    private val cmpParams: CmpParams,
    private val consentListeners: List<ConsentListener>,
    private val privacyOptionsCustomNavigateUp: () -> Unit,
) : ConsentCoordinator {

    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    private val consentUtils = ConsentUtils()
    private val sharedPreferences =
        context.getSharedPreferences(context.packageName + "_preferences", Context.MODE_PRIVATE)
    private val repository = CmpModule().let { module ->
        CmpRepository(
            CmpModule_ProvidesCmpSpsClientProviderFactory.providesCmpSpsClientProvider(module),
            consentUtils,
            sharedPreferences,
            CmpModule_ProvidesCmpConsentStorageFactory.providesCmpConsentStorage(module),
        )
    }
    private var subscription: Disposable? = null

    override fun setupOnAppStart() {
        // Every listener is prepared before any consent result reaches it.
        consentListeners.forEach { it.preConsentSetup() }
        // Example: saved ids {"a"} with listeners for Vendor("a") and Vendor("b") give
        // consentGiven to the first and consentNotGiven to the second; nothing saved turns every
        // vendor off.
        onConsentReceived(consentUtils.getConsentVendors(sharedPreferences).map { Vendor(it) })
    }

    override fun cmpPrompt(userRequested: Boolean, cmpPadding: () -> CmpPadding) {
        // Without an Activity context, no prompt is shown and nothing is subscribed.
        val activity = context as? Activity ?: return
        // Only the latest load is observed; disposing the earlier one stops its state callbacks.
        subscription?.dispose()
        subscription = repository
            .loadConsent(activity, cmpParams, userRequested, cmpPadding, ::onConsentReceived)
            .subscribe { state ->
                if (userRequested && state is SourcepointState.InteractionComplete) {
                    privacyOptionsCustomNavigateUp()
                }
            }
    }

    override fun forceDismissCmpWebView() {
        repository.dismiss()
    }

    override fun injectConsentIntoWebView(webView: WebView) {
        // A null client, before any prompt has subscribed, leaves the web view untouched.
        repository.client?.injectConsentIntoWebView(webView)
    }

    private fun onConsentReceived(vendors: List<Vendor>) {
        consentListeners.forEach { listener ->
            if (listener.vendor in vendors) listener.consentGiven() else listener.consentNotGiven()
        }
    }
}
