package preferencesdomain

/** The preferences use cases, a factory of app/setup/LambdaDispatcher(9) (app.modules.KoinDefinitionDispatcher(16)); no caller uses a member of it yet. */
class PreferencesInteractor

/** The preferences provider, a factory of app/setup/LambdaDispatcher(9) (app.modules.KoinDefinitionDispatcher(17)); no caller uses a member of it yet. */
class PreferencesProvider
