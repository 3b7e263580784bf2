package consent

/** Tells the players whether the user gave analytics consent, from the app's consent provider. */
class ConsentChecker(private val consentProvider: ConsentProvider) {
    fun hasConsent(): Boolean = consentProvider.isOptedIn()
}
