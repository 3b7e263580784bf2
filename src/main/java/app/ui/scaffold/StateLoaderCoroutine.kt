package app.ui.scaffold

import androidx.compose.runtime.MutableState
import android.content.Context
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun loadStateInBackground(
    state: MutableState<Any?>,
    block: (Context) -> Any?,
    context: Context
) {
    // If block throws, the exception propagates and state keeps its previous value.
    val flow = withContext(Dispatchers.IO) {
        // Runs the block on the IO dispatcher
        block(context)
    }
    // Back on the caller's dispatcher to update the state
    state.value = flow
}
