package flows

/** The screen flows' config (app.di.modules4.ServiceDefinitions' default definition). */
class ConfigRepository
