/*
 * Installs the accessibility actions for a sheet. A dismiss action labeled tag is always set. When
 * the sheet currently rests at PartiallyExpanded, an expand action labeled label is added.
 * Otherwise, a collapse action labeled hint is added only if a PartiallyExpanded anchor exists,
 * and if no such anchor exists neither is added.
 */
package app.ui

import kotlinx.coroutines.CoroutineScope

class SemanticsConfigurer(
    val viewModel: SheetOwner,
    val tag: String,
    val label: String,
    val hint: String,
    val callback: Function0<Any?>,
    val scope: CoroutineScope
) : Function1<SemanticsScope, Unit> {
    override fun invoke(semantics: SemanticsScope) {
        val action = TagOperation(2, callback)
        semantics.set(SemanticsKeys.dismiss, SemanticsAction(tag, action))
        val state = viewModel.anchorState
        val currentValue = state.currentValue.value
        val partial = SheetValue.PartiallyExpanded
        val scopeRef = scope
        if (currentValue == partial) {
            val expandAction = ExpandAction(viewModel, scopeRef, viewModel, 7)
            semantics.set(SemanticsKeys.expand, SemanticsAction(label, expandAction))
        } else if (viewModel.anchorState.anchors().positions.containsKey(partial)) {
            val collapseAction = CollapseAction(18, viewModel, scopeRef)
            semantics.set(SemanticsKeys.collapse, SemanticsAction(hint, collapseAction))
        }
    }
}
