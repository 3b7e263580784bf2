package app.channel3

import androidx.compose.runtime.DisposableEffectResult

/** What a channel's disposable effect (app.tile.LambdaDispatcher(4)) leaves to run on disposal: nothing to release. */
class ChannelDisposable : DisposableEffectResult {
    override fun dispose() {
    }
}
