package app.error

import app.button.ErrorButtonType

/** One entry of the error-screen catalogue: headline and body string resources and its button. */
abstract class ErrorType {
    abstract val errorHeadlineResId: Int
    abstract val errorBodyResId: Int
    abstract val buttonTextType: ErrorButtonType
}

/** The state an error screen shows. */
abstract class ErrorState

/** A button that retries the failed load. */
class RetryButtonType : ErrorButtonType()

/** A button that opens customer support. */
class ContactSupportButtonType : ErrorButtonType()
