/*
 * Runs one of two actions for a ComposeHost. Case 0 resolves the configuration local to its slug
 * value or a fallback. Any other case keeps the host's childNode in step with whether that local
 * is present, creating or removing the child as needed, and returns Unit.
 */
package app.ui

class ZeroArgDispatcher(val host: ComposeHost, val caseIndex: Int) : Function0<Any> {
    override fun invoke(): Any {
        val viewModel = host
        when (caseIndex) {
            0 -> {
                val slug = NodeLocals.currentValue(viewModel, LocalKeys.configuration) as NavigationSlug?
                return slug?.value ?: DefaultConfig.fallback
            }
            else -> {
                // With no configuration, any existing child is removed and cleared. With
                // configuration and no child, one is created. An existing child is left as is.
                if (NodeLocals.currentValue(viewModel, LocalKeys.configuration) == null) {
                    viewModel.childNode?.let(viewModel::removeChild)
                    viewModel.childNode = null
                } else if (viewModel.childNode == null) {
                    val ref = ZeroArgLeft(viewModel, 0)
                    val popRef = ZeroArgDispatcher(viewModel, 0)
                    val useAlternate = Theme.useAlternateNode
                    // Theme.useAlternateNode picks the node class. Both classes receive the same
                    // interaction source, bounded flag, radius and callbacks, including a case-0
                    // dispatcher for the slug lookup.
                    val created: DelegateNode = if (useAlternate) {
                        AlternateNode(viewModel.interactionSource, viewModel.bounded, viewModel.radius, ref, popRef)
                    } else {
                        StandardNode(viewModel.interactionSource, viewModel.bounded, viewModel.radius, ref, popRef)
                    }
                    viewModel.addChild(created)
                    viewModel.childNode = created
                }
            }
        }
        return Unit
    }
}
