/*
 * Casts an untyped value according to kind and passes it to the wrapped callback. Kinds 0 to 2
 * expect LoginDestinations, kind 3 wraps a ModalContent in a Start modal state, and any other kind
 * expects a String.
 */
package app.login.compose

import navigation2.Start as StartModalState
import app.navigation4.ModalContent
import com.sky.sport.group.destinations.domain.LoginDestinations

class RouteCallbackAdapter(
    private val kind: Int,
    private val callback: (Any) -> Unit,
) : (Any) -> Unit {
    override fun invoke(value: Any) {
        when (kind) {
            0,
            1,
            2,
                -> {
                // A value of any other type makes this cast throw ClassCastException.
                val it = value as LoginDestinations
                callback(it)
            }
            3 -> {
                val it = value as ModalContent
                callback(StartModalState(it))
            }
            else -> {
                val it = value as String
                callback(it)
            }
        }
    }
}
