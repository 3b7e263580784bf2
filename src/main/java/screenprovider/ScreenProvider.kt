package screenprovider

/** The preferences scope's screen provider (app/setup/LambdaDispatcher(7), app.modules.KoinDefinitionDispatcher(5)); no caller uses a member of it yet. */
class ScreenProvider
