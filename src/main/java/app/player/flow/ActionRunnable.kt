package app.player.flow

import app.preferences.ui.PreferencesStateViewModel

/**
 * Merged no-argument lambda: kind picks the body, owner is what it reads. Kind 9 reads the manage
 * list's current state (PreferencesStateViewModel.uiState) for its snapshot flow.
 */
class ActionRunnable(private val owner: Any?, private val kind: Int) : () -> Any? {
    override fun invoke(): Any? = when (kind) {
        9 -> (owner as PreferencesStateViewModel).uiState.value
        else -> throw IllegalArgumentException("ActionRunnable has no body of kind $kind yet")
    }
}
