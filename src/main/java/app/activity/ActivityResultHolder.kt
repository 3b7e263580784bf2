package app.activity

import kotlinx.coroutines.CancellableContinuation

/** Holds the suspended caller of an activity start until the started activity reports back. */
class ActivityResultHolder {
    var continuation: CancellableContinuation<Unit>? = null
}
