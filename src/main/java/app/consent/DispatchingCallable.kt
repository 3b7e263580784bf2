/*
 * Provides one function-reference class that serves several zero-argument callbacks, where the id
 * fixed at construction picks the action invoke runs on the bound receiver. The general
 * constructor takes the reference metadata plus an id. The tracker constructor fixes id 6 and
 * describes getCurrentRoute.
 */
package app.consent

import android.os.Looper
import app.navigation6.AnalyticsTracker
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Zero-argument function reference; [id] selects which target is invoked on the bound receiver.
 */
class DispatchingCallable :
    FunctionReferenceImpl,
    () -> Any? {
    val id: Int

    constructor(
        arity: Int,
        receiver: Any?,
        owner: Class<*>,
        name: String,
        signature: String,
        flags: Int,
        id: Int,
    ) : super(arity, receiver, owner, name, signature, flags) {
        this.id = id
    }

    constructor(
        tracker: AnalyticsTracker,
    ) : super(0, tracker, AnalyticsTracker::class.java, "getCurrentRoute", "getCurrentRoute()Ljava/lang/String;", 0) {
        // No case handles 6 directly, so invoke reaches it through the else branch.
        id = 6
    }

    /**
     * Ids 0 to 2 run side effects and return Unit, ids 3 to 5 return a Boolean thread check, and
     * any other id reads currentRoute; a receiver of the wrong type throws ClassCastException.
     */
    override fun invoke(): Any? =
        when (id) {
            0 -> (receiver as CmpController).showConsent(true, null)
            1 -> {
                val target = receiver as O.X_2
                target.b()
                target.i()
                Unit
            }
            2 -> {
                (receiver as O.X_2).k()
                Unit
            }
            3 -> {
                receiver as Rb.c_2
                // Only the thread name's prefix is checked, so any thread whose name starts this
                // way passes.
                Thread.currentThread().name.startsWith("Firebase Background Thread #")
            }
            4 -> {
                receiver as Rb.c_2
                Thread.currentThread().name.startsWith("Firebase Blocking Thread #")
            }
            5 -> {
                receiver as Rb.c_2;
                // True on every thread except the main looper's.
                !Looper.getMainLooper().isCurrentThread
            }
            else -> (receiver as AnalyticsTracker).currentRoute
        }
}
