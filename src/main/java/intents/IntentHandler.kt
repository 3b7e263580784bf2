package intents

/**
 * The handler of the intents MainActivity receives, looked up by app.main.setup.ActivityServiceLookup
 * (index 1). No file of the app calls a member of it, so it declares none.
 */
class IntentHandler
