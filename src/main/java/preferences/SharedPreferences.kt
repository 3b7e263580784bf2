@file:JvmName("SharedPreferencesKt")

package preferences

import android.content.Context
import android.content.SharedPreferences

/** The app's default preferences: the file named after the package, private to the app. */
fun Context.sharedPreferences(): SharedPreferences =
    getSharedPreferences(packageName + "_preferences", Context.MODE_PRIVATE)
