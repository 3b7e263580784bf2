package app.ui.bindings

import android.content.SharedPreferences
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * The onboarding state the login and explicit-preferences screens share: the app's
 * SharedPreferences, where finishing onboarding writes "OnboardingPreferencesKey", and the
 * in-memory flag read from that key at start and set again when onboarding finishes, and the
 * entity preference screen of the explicit-preferences destination.
 */
class LoginStateHolder(val sharedPreferences: SharedPreferences) {
    val onboardingComplete: MutableStateFlow<Boolean> =
        MutableStateFlow(sharedPreferences.getBoolean("OnboardingPreferencesKey", false))

    /** The entity preference screen the explicit-preferences destination shows. */
    val entityScreen = EntityScreenLoader()
}
