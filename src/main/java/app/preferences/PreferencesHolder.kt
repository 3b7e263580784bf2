package app.preferences

import android.content.SharedPreferences

/** Gives screens the app's shared preferences, to read and watch single keys. */
class PreferencesHolder(val sharedPreferences: SharedPreferences)
