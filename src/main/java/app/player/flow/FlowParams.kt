package app.player.flow

import com.sky.core.player.addon.common.config.ConvivaConfiguration

/** What the live player is being shown: its streaming session, if one has started. */
data class PlayerState(val streamingSession: String? = null)

/**
 * Everything the live player composable (app.player.unpack.FlowUnpackActivity) needs to play a
 * channel: the app and user settings, the vault, the channel, the server and the Conviva set-up,
 * with the player's current state.
 */
data class FlowParams(
    val streamingAppInfo: AppInfo,
    val userSettings: StreamingRequest,
    val vaultInfo: VaultInfo,
    val channelId: String,
    val isStagingServer: Boolean,
    val streamConfiguration: ConvivaConfiguration,
    val playerState: PlayerState = PlayerState()
)
