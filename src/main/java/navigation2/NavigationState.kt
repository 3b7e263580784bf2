package navigation2

/**
 * What the navigator is asked to show next; [Start] carries modal content to present.
 * StateAccessor reads the current value of this type from its state holder.
 */
sealed class NavigationState
