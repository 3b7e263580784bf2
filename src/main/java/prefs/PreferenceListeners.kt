package prefs

import android.content.SharedPreferences

/** A listener a preference flow registers on its SharedPreferences and removes when closed. */
fun interface PreferenceListener : SharedPreferences.OnSharedPreferenceChangeListener

/** The second kind of preference-flow listener, removed the same way. */
fun interface PreferenceListenerB : SharedPreferences.OnSharedPreferenceChangeListener
