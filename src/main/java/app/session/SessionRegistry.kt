package app.session

import android.content.SharedPreferences

/** The session records kept in the app's shared preferences (app.di.DefinitionLambda(1) builds it). */
class SessionRegistry(val preferences: SharedPreferences)
