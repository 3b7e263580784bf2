/*
 * Shows the player screen for one channel by passing flow parameters, control callbacks and
 * lifecycle to FlowUnpackActivity. Player state is collected from the given StateFlow, and each
 * emitted value is copied into freshly built FlowParams. Once that state carries a streaming
 * session, tracking parameters are built from consent and streamingParams and assigned to the
 * injected StreamingTracker. A lifecycle observer on the tracker is then kept attached while the
 * screen stays in composition. Exit and seek callbacks launch DelayedActionOne and
 * DelayedActionTwo in the composition's scope to send timed analytics events.
 */
package app.channel3

import app.player.flow.FlowParams
import app.player.flow.PlayerState
import app.player.flow.VaultInfo
import app.player.unpack.FlowUnpackActivity
import video.analytics.ConsentState
import app.ixreno.StreamKind
import app.ixreno.CoreAdapterStreamingIxreNo
import app.ixreno.Consent
import app.video.tracking.StreamingLifecycleObserver
import app.video.tracking.StreamingTracker
import player.session.LivePlayerControlsParams as PlayerControlsParams
import player.session.SessionHost
import app.streaming.domain.ExtraStreamingIxreNo
import offers.OfferRepository
import app.config2.StreamingSession as SizeProvider
import analytics.TimedEventAnalytics as Analytics
import analytics.AnalyticsSink
import consent.ConsentChecker
import app.logging.ErrorLogger
import com.sky.core.player.addon.common.config.ConvivaConfiguration
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.compose.LocalLifecycleOwner
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import org.koin.compose.koinInject

object ChannelDetails {

    @Composable
    fun ChannelDetailsScreen(
        channelDetailsState: StateFlow<PlayerState>,
        channelId: String,
        videoName: String,
        territory: String,
        version: String,
        offerRepository: OfferRepository = koinInject(),
        convivaConfiguration: ConvivaConfiguration,
        consentChecker: ConsentChecker = koinInject(),
        onCloseStream: () -> Unit,
        onWatchLiveClick: () -> Unit = { },
        onMinimiseClick: () -> Unit = { },
        isLiveEvent: Boolean,
        isScrubbing: Boolean,
        onMuteAudio: () -> Unit,
        streamingParams: ExtraStreamingIxreNo,
        errorLogger: ErrorLogger = koinInject(),
        sizeProvider: SizeProvider = koinInject(),
        analyticsRemote: Analytics = koinInject(),
        analyticsSink: AnalyticsSink = koinInject(),
        isPipEnabled: Boolean
    ) {
        // This scope is tied to the composition, so coroutines launched by the exit and seek
        // callbacks are cancelled once the screen leaves composition.
        val coroutineScope = rememberCoroutineScope()
        DisposableEffect(true) {
            onDispose { }
        }
        val context = LocalContext.current
        val streamingTracker: StreamingTracker = koinInject()

        // Reading through rememberUpdatedState means that each later use of owner sees the current
        // LocalLifecycleOwner, including the lifecycle handed to FlowUnpackActivity and the effect
        // key below.
        val owner by rememberUpdatedState(LocalLifecycleOwner.current)
        // The remember call has no keys, so these values are computed on first composition only.
        // Later changes to sizeProvider settings or convivaConfiguration are not picked up. The
        // staging flag is fixed to false.
        val params = remember {
            FlowParams(
                streamingAppInfo = sizeProvider.buildAppInfo(),
                userSettings = sizeProvider.getSettings(),
                vaultInfo = VaultInfo(sizeProvider.streamingParams.getVaultName()),
                channelId = channelId,
                isStagingServer = false,
                streamConfiguration = convivaConfiguration
            )
        }

        // One SessionHost is created from the first context and the same instance is reused across
        // recompositions.
        val sessionHost = remember { SessionHost(context) }
        val playerState =
            channelDetailsState.collectAsState()
        // This stays null until the flow emits a state with a session; until then playerParams is
        // null and no tracking is set up.
        val streamingSession = playerState.value.streamingSession
        val playerParams =
            if (streamingSession != null) {
                // Read on every recomposition while a session exists. Only OPT_OUT clears
                // isEnabled.
                val consentState =
                    if (consentChecker.hasConsent()) ConsentState.OPT_IN else ConsentState.OPT_OUT
                // With consent, the nested map is consents → collect → val = "y"; without consent
                // it is "n". The video type is LIVE whatever isLiveEvent says.
                CoreAdapterStreamingIxreNo(
                    videoReferenceId = streamingSession,
                    videoName = videoName,
                    isEnabled = consentState != ConsentState.OPT_OUT,
                    consent = Consent(mapOf("consents" to mapOf("collect" to mapOf("val" to if (consentState == ConsentState.OPT_IN) "y" else "n")))),
                    appVersion = version,
                    appLocality = territory,
                    videoType = StreamKind.LIVE,
                    viewComponent = streamingParams.viewComponent,
                    contentType = streamingParams.contentType,
                    pageNameGroup = streamingParams.pageNameGroup,
                    clientHashId = streamingParams.clientHashId
                )
            } else {
                null
            }

        // FlowParams are rebuilt on every recomposition. The remembered fields are copied, while
        // channelId and the latest collected player state are current, so each emission reaches
        // the activity.
        FlowUnpackActivity(
            params = FlowParams(
                streamingAppInfo = params.streamingAppInfo,
                userSettings = params.userSettings,
                vaultInfo = params.vaultInfo,
                channelId = channelId,
                isStagingServer = params.isStagingServer,
                streamConfiguration = params.streamConfiguration,
                playerState = playerState.value
            ),
            host = sessionHost,
            playerControlsParams = PlayerControlsParams(
                closeStreams = onCloseStream,
                goToLiveStream = onWatchLiveClick,
                onMinimiseClick = onMinimiseClick,
                exitCallback = { watchedMillis ->
                    coroutineScope.launch {
                        // watchedMillis is passed on in milliseconds. DelayedActionOne converts
                        // it, so 90500 is sent as 90.
                        DelayedActionOne(analyticsRemote, analyticsSink, watchedMillis).run()
                    }
                },
                onPauseClick = errorLogger::pause,
                sessionStart = offerRepository.isSessionStarted(),
                updateTime = errorLogger::updateTime,
                isLiveStream = isLiveEvent,
                isScrubbing = isScrubbing,
                onMuteStateChanged = onMuteAudio,
                seekTo = { _, positionMillis ->
                    coroutineScope.launch {
                        // Only the position is reported; the first lambda argument is ignored.
                        DelayedActionTwo(analyticsRemote, analyticsSink, positionMillis).run()
                    }
                }
            ),
            lifecycle = owner.lifecycle,
            lifecycleOwner = owner,
            isPipEnabled = isPipEnabled
        )

        // The tracking block is entered only while a session exists. If the session becomes null,
        // the effect below leaves composition and disposes.
        playerParams?.let {
            // Because playerParams is rebuilt on each recomposition, the tracker gets a new object
            // each time, even when nothing changed.
            streamingTracker.streamingIxreNo = it
            // The effect is keyed on owner and tracker only. A new lifecycle owner removes the old
            // observer and adds a new one, while session changes do not restart it.
            DisposableEffect(owner, streamingTracker) {
                val lifecycle = owner.lifecycle
                val observer = StreamingLifecycleObserver(streamingTracker)
                lifecycle.addObserver(observer)
                // Removing the observer on dispose stops tracker callbacks after the screen or the
                // session goes away.
                onDispose { lifecycle.removeObserver(observer) }
            }
        }
    }
}
