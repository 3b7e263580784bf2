package navigation2

/** Nothing to present: the state a StateHolder starts in and returns to once its modal is done. */
data object NavigationIdle : NavigationState()
