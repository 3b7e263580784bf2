package environment

import androidx.lifecycle.ViewModel
import environmentstate.EnvironmentState
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

/** Holds the environment switches received, for the environment picker to act on. */
class EnvironmentViewModel : ViewModel() {
    val environmentEvents = EnvironmentEvents()

    /** Posted environment states, in posting order, for whoever collects [events]. */
    class EnvironmentEvents {
        private val flow = MutableSharedFlow<EnvironmentState>(replay = 1, extraBufferCapacity = 16)
        val events: SharedFlow<EnvironmentState> = flow.asSharedFlow()

        fun post(state: EnvironmentState) {
            flow.tryEmit(state)
        }
    }
}
