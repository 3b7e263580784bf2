package playerfactory

/** The player module's factory definition (app/setup/LambdaDispatcher(2)), a new one per lookup; no caller uses a member of it yet. */
class FactoryLambda
