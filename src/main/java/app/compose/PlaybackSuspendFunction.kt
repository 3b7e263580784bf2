/*
 * Waits delay milliseconds, then sets the state to true, unless cancelled first.
 */
package app.compose

import androidx.compose.runtime.MutableState

suspend fun PlaybackSuspendFunction(delay: Long, onStateChange: MutableState<Boolean>) {
    kotlinx.coroutines.delay(delay)
    onStateChange.value = true
}
