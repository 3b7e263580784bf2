package errors

import app.logging.ErrorLogger

/** Reports the player's and web view's errors to the [errorLogger]; built by app.di7.DefinitionFactory(10). */
class ErrorReporter(val errorLogger: ErrorLogger)
