package app.consentmanager

import app.consent.CmpController
import java.util.Locale
import kotlinx.coroutines.flow.StateFlow

/**
 * What the consent loader sets up from: the app's locale (its language goes to the consent
 * library) and the trackers to switch by consent; keeps the controller the loader makes.
 */
class ConsentCoordinator(
    val locale: Locale,
    val trackers: StateFlow<List<Any>>,
) {
    internal var cmpController: CmpController? = null
}
