package app.prefs

/** The preferences repository app.di.ModuleBlock(10) and (11) register as a singleton (bodies app.modules.KoinDefinitionDispatcher(10) and (8)); no file calls a member of it. */
class PrefsRepository
