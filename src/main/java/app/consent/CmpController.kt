/*
 * Builds the consent screen's object graph by hand, then binds a view model held in the activity's
 * store to a consent view. The constructor wires the delegate, two requests, store and repository
 * into a provider map keyed by view model class. It resolves the factory once, creates the view,
 * fetches and initialises the view model, and starts a first load without reload. Loading-state
 * updates come back through a lifecycle observer tied to the activity. The view's refresh callback
 * and the consents reported by the delegate both return to the view model through this controller.
 */
package app.consent

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import app.consent.data.ConsentRepository
import app.consent.data.ConsentRequest
import app.consent.data.ConsentStore
import app.consent.factory.CmpViewModelFactory
import app.consent.viewmodel.CmpViewModel
import app.consent.viewmodel.CmpViewModelProvider
import app.consent.viewmodel.LoadingState
import com.welravel.sourcepoint.models.CmpParams
import com.welravel.sourcepoint.view.CmpView
import com.google.android.gms.internal.measurement.P1_2
import dagger.internal.DoubleCheck
import java.lang.ref.WeakReference

internal class CmpController(
    private val activity: FragmentActivity,
    params: CmpParams,
    val consents: List<*>,
    dispatcher: () -> Unit,
) {
    private val viewModelFactory: CmpViewModelFactory
    private val viewModel: CmpViewModel
    private val cmpView: CmpView

    init {
        // The delegate gets a bound reference to onConsentReceived, so any categories it reports
        // go on to the view model.
        val consentDelegate = P1_2(activity, ::onConsentReceived)
        val consentRequest = ConsentRequest(consentDelegate, 1)
        // DoubleCheck.provider memoises the wrapped provider, so every get() on it returns one
        // shared instance; the two requests differ only in their integer argument, 1 and 0.
        val consentRequestProvider = DoubleCheck.provider(ConsentRequest(consentDelegate, 0))
        val consentStore = ConsentStore()
        val consentRepository = ConsentRepository(
            consentDelegate,
            consentRequest,
            consentRequestProvider,
            consentStore,
        )
        val cmpViewModelProvider = CmpViewModelProvider(consentRepository, 0)
        // View model class to the provider that creates it.
        val viewModelProviders = LinkedHashMap<Class<*>, CmpViewModelProvider>(2)
        // CmpViewModel is the only class in the map, so it is the only entry the factory can look
        // up.
        viewModelProviders[CmpViewModel::class.java] = cmpViewModelProvider
        val viewModelMapProvider = CmpViewModelProvider(viewModelProviders)
        // The factory is resolved once through a memoising provider and then handed to
        // ViewModelProvider below.
        viewModelFactory =
            DoubleCheck.provider(CmpViewModelProvider(viewModelMapProvider, 1)).get() as CmpViewModelFactory

        // The view keeps only a weak reference to the activity; its refresh callback is onRefresh,
        // which reloads with reload=true.
        val cmpView = CmpView(WeakReference(activity), dispatcher, ::onRefresh)
            .apply { updateActivity(activity) }
        this.cmpView = cmpView

        // ViewModelProvider reuses an instance already in the activity's store, so a new
        // controller for the same activity calls initialize again on the existing view model.
        viewModel = ViewModelProvider(
            activity.viewModelStore,
            viewModelFactory,
            activity.defaultViewModelCreationExtras,
        )[CmpViewModel::class].apply {
            initialize(
                params.accountId,
                params.siteName,
                params.propertyId,
                params.privacyManagerId,
                params.languageCode,
            )
        }

        // With the activity as lifecycle owner, updates arrive only while it is at least started,
        // and the observer is dropped when it is destroyed.
        val lambdaObserver = LambdaObserver(::onCmpViewModelLoadingStateChange)
        viewModel.loadingState.observe(activity, lambdaObserver)
        // The first load passes reload=false; showConsent with true, through onRefresh or
        // DispatchingCallable id 0, forces a later reload.
        viewModel.loadConsent(activity, false)
    }

    /**
     * The view is set up with the dismiss callback before the load starts; onRefresh passes
     * reload=true and no callback.
     */
    fun showConsent(reload: kotlin.Boolean, onDismiss: (() -> Unit)?) {
        cmpView.initializeView(onDismiss)
        viewModel.loadConsent(activity, reload)
    }

    /**
     * A null state throws IllegalStateException through error(); otherwise hasError alone picks
     * the handler.
     */
    private fun onCmpViewModelLoadingStateChange(loadingState: LoadingState?) {
        if (loadingState == null) error("CmpViewModel issue. Delivered loadingState was null.")

        when {
            !loadingState.hasError -> onCmpViewModelLoadingStateSuccess()
            else -> onCmpViewModelLoadingStateError()
        }
    }

    private fun onCmpViewModelLoadingStateSuccess() {
    }

    private fun onCmpViewModelLoadingStateError() {
    }

    private fun onRefresh() {
        showConsent(true, null)
    }

    private fun onConsentReceived(categories: List<*>) {
        viewModel.consentReceived(categories)
    }
}
