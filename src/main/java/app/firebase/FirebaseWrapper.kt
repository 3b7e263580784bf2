package app.firebase

import com.google.firebase.crashlytics.FirebaseCrashlytics

/**
 * Gives the Firebase services the app uses.
 */
class FirebaseWrapper {
    val crashlytics: FirebaseCrashlytics get() = FirebaseCrashlytics.getInstance()
}
