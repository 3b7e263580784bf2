package controls

import androidx.lifecycle.ViewModel
import app.player.session.PlayerSession
import player.session.PlayerControlsParams

/** The player controls' view model over the [config], the playback [session] and the controls' callbacks [params] (app.di7.DefinitionFactory(27)). */
class ControlsViewModel(
    val config: ControlsConfig,
    val session: PlayerSession,
    val params: PlayerControlsParams,
) : ViewModel()
