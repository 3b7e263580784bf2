// Stand-in for Airship's layout models (Airship layout SDK, not served), under the scrambled names the app's
// collector uses: form, input, container, pager, pager-indicator and screen models, with the state updates
// they push and the visibility they report. They keep what they are given.
package layoutmodel

import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.flow.MutableStateFlow
import layoutstate.LayoutState
import layoutstate.ReportingContext
import layoutstate.StateSnapshot

/**
 * The update a model applies to its state flow: the pushed [state] replaces the previous one; [source] tells
 * which kind of model pushed it (1 input, 2 container).
 */
class StateUpdate(val state: StateSnapshot?, val source: Int) : (StateSnapshot?) -> StateSnapshot? {
    override fun invoke(previous: StateSnapshot?): StateSnapshot? = state
}

/** A pager moved to another page. */
data class PageChange(val pageIndex: Int, val pageId: String, val count: Int, val pageIds: List<String>)

/** What a model reports with. */
class ModelEnvironment(val reporter: Any)

/** The indicator view a pager-indicator model drives, and whether it was set up. */
class IndicatorHolder(val view: Any?) {
    var initialized: Boolean = false
}

/** A model whose visibility was reported ([visibilityReported] counts the reports). */
open class ReportingModel {
    var visibilityReported: Int = 0
}

class FormModel(
    val identifier: String,
    val responseType: String?,
    val environment: ModelEnvironment,
    val attributes: Map<String, Any?>? = null,
    val viewInfo: Any? = null,
    val layoutState: LayoutState = LayoutState(),
) : ReportingModel() {
    val appliedAttributes: MutableList<Pair<Map<String, Any?>, ReportingContext>> = mutableListOf()
    val completion = CompletableDeferred<Unit>()

    fun applyAttributes(attributes: Map<String, Any?>, context: ReportingContext) {
        appliedAttributes += attributes to context
    }

    /** Suspends until the form is completed. */
    suspend fun awaitCompletion() {
        completion.await()
    }
}

class InputModel {
    val stateUpdates = MutableStateFlow<StateSnapshot?>(null)
}

class ContainerModel {
    val stateUpdates = MutableStateFlow<StateSnapshot?>(null)
}

class PagerIndicatorModel(val indicator: IndicatorHolder?)

class PagerModel(val binding: Any?)

class ScreenModel : ReportingModel()

fun reportVisibility(model: FormModel) {
    model.visibilityReported++
}

fun reportVisibility(model: ScreenModel) {
    model.visibilityReported++
}
