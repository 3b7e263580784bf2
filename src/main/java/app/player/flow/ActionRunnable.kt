package app.player.flow

import app.effects2.EffectRect
import app.preferences.ui.PreferencesStateViewModel
import app.viewmodel.FeedViewModel
import com.sky.sport.interfaces.cmp.ConsentPadding

/**
 * Merged no-argument lambda: kind picks the body, owner is what it reads. Kind 9 reads the manage
 * list's current state (PreferencesStateViewModel.uiState) for its snapshot flow; kind 12 is the
 * feed's retry (one more load request on the FeedViewModel's events); kind 13 gives the consent
 * dialog its padding from the start effect's EffectRect.
 */
class ActionRunnable(private val owner: Any?, private val kind: Int) : () -> Any? {
    override fun invoke(): Any? = when (kind) {
        9 -> (owner as PreferencesStateViewModel).uiState.value
        12 -> (owner as FeedViewModel).events.trySend(Unit).let { Unit }
        13 -> (owner as EffectRect).let { ConsentPadding(it.left, it.top, it.right, it.bottom) }
        else -> throw IllegalArgumentException("ActionRunnable has no body of kind $kind yet")
    }
}
