package app.consent.viewmodel

/** Where a consent load stands: still loading, and whether it failed. */
data class LoadingState(val isLoading: Boolean, val hasError: Boolean)
