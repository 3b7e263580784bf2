package config

import app.auth.AuthSession

/** The app config kept for a signed-in [authSession] (app.di5.ServiceDefinition(23)). */
class ConfigRepository(val authSession: AuthSession)
