/*
 * Renders one of four navigation destinations, chosen by `kind`, from four untyped slots:
 * onboarding, a live channel player, a full-screen image, or a web page. Each branch of `invoke`
 * casts the slots to the types it expects and reads its inputs from the back stack entry's
 * arguments. The two secondary constructors fill the slots for kind 3 (web) and kind 1 (player).
 * Kinds 0 and 2 can only be built through the primary constructor with the slot order that branch
 * casts to. A slot of the wrong type throws `ClassCastException` while composing.
 */
package app.navigation2

import app.tallalor.DispatchingAction
import app.streaming.domain.ExtraStreamingIxreNo as VideoIxreNo
import android.net.Uri
import android.os.Build
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavBackStackEntry
import auth.AuthViewModel
import authstate.SignedIn
import app.navigation.BackPressHandler
import callbacks.CallbackAction
import channels.ChannelInfo
import androidx.navigation.toRoute
import com.sky.sport.group.ui.domain.Breakpoints
import com.sky.sport.config.AppConfig
import com.sky.sport.config.domain.ImageCropsConfig
import com.sky.sport.di.underTest
import com.sky.sport.group.destinations.domain.WebDestination
import com.sky.sport.group.streaming.domain.StreamingParams
import dimens.Dimens
import go.PlayerUnderTest
import go.WebDestinationScreen
import handlers.StaticAction
import images.FullScreenImage
import com.sky.sport.images.domain.AspectRatio as ImageSource
import immersive.ImmersiveModeHolder
import kotlinx.coroutines.flow.MutableStateFlow
import reporting.ErrorReportingSource.ErrorReporter
import app.ui.bindings.LoginNavigatorHost
import app.ui.bindings.RedirectDomainCheck
import onboarding.OnboardingActions
import org.koin.androidx.compose.koinViewModel
import org.koin.compose.koinInject
import org.koin.java.KoinJavaComponent
import pip.PipModeEffect
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsControllerCompat
import player.LivePlayer
import app.navigation6.AnalyticsTracker as Navigator
import screens.ScreenStateHolder
import app.theme.LocalCompactInsetsLocal
import web.WebUrlHolder as WebUrlResolver
import web.WebViewNavigationPolicy as WebContent
import welcome.OnboardingContent

/**
 * The meaning of each slot depends on `kind`. For 0 they are `Dimens`, `AppConfig`,
 * `OnboardingActions` and `Navigator`. For 1 they are the close lambda, `RedirectDomainCheck`,
 * `ErrorReporter` and `Navigator`. For 2 they are `ImageCropsConfig`, `ImageSource`, a loading
 * listener and a click lambda. For any other kind they are `Dimens`, the close lambda,
 * `RedirectDomainCheck` and `LoginNavigatorHost`.
 */
class NavDestinationContent(
    val primary: Any?,
    val secondary: Any?,
    val tertiary: Any?,
    val quaternary: Any?,
    val kind: Int,
) : @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit {

    /**
     * Parameter order differs from slot order: `dimens` goes to `primary` and `onClose` to
     * `secondary`, matching the casts in the `else` branch.
     */
    constructor(onClose: () -> Unit, redirectDomainCheck: RedirectDomainCheck, loginNavigatorHost: LoginNavigatorHost, dimens: Dimens) :
        this(primary = dimens, secondary = onClose, tertiary = redirectDomainCheck, quaternary = loginNavigatorHost, kind = 3)

    /**
     * `errorReporter` is stored in `tertiary` and `navigator` in `quaternary`, the reverse of
     * their parameter order, as branch 1 expects.
     */
    constructor(onClose: () -> Unit, redirectDomainCheck: RedirectDomainCheck, navigator: Navigator, errorReporter: ErrorReporter) :
        this(primary = onClose, secondary = redirectDomainCheck, tertiary = errorReporter, quaternary = navigator, kind = 1)

    /**
     * The function-type casts are unchecked at runtime, so a lambda of the wrong shape fails only
     * when it is called, not at the cast.
     */
    @Suppress("UNCHECKED_CAST")
    @Composable
    override fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        // Every value other than 0, 1 and 2, including the 3 set by the first constructor, reaches
        // the `else` branch.
        when (kind) {
            0 -> {
                val colors = LocalCompactInsetsLocal.current.colors
                val screenState = koinInject<ScreenStateHolder>()

                // This is called on every composition of this branch, and nothing here sets it
                // back to false.
                screenState.setActive(true)

                val modifier = Modifier.padding(bottom = (primary as Dimens).bottom)
                val onboarding = (secondary as AppConfig).onboarding
                val navigator = quaternary as Navigator

                OnboardingContent(
                    onboarding,
                    tertiary as OnboardingActions,
                    remember(navigator, colors) { DispatchingAction(5, navigator, colors) },
                    modifier
                )
            }

            1 -> {
                val onClose = primary as () -> Unit
                // Remembered on `onClose`, so a new lambda instance produces a new wrapped action.
                BackPressHandler(false, remember(onClose) { CallbackAction(8, onClose) })

                // Both default to null when absent, and both must be present for anything to be
                // shown below.
                val channelId = entry.arguments?.getString("channelId", null)
                val channelName = entry.arguments?.getString("channelName", null)
                val convivaProfileId = entry.arguments?.getString("convivaProfileId")
                val liveTallaLorTitle = entry.arguments?.getString("liveTallaLorTitle") ?: ""

                val packageManager = LocalContext.current.packageManager
                val hasSystemFeature =
                    packageManager.hasSystemFeature("android.software.picture_in_picture")

                // `String?.toBoolean()` is true only for "true" in any letter case and false for
                // null. For example, "TRUE" on a device without the picture-in-picture feature
                // still gives false.
                val externalPip =
                    entry.arguments?.getString("externalPip").toBoolean() && hasSystemFeature

                // Unlike `externalPip`, this flag is not gated on the system feature.
                val internalPip = entry.arguments?.getString("internalPip").toBoolean()

                val videoAnalyticsViewComponent =
                    entry.arguments?.getString("videoAnalyticsViewComponent") ?: ""

                val videoAnalyticsContentType =
                    entry.arguments?.getString("videoAnalyticsContentType") ?: ""

                val videoAnalyticsNameGroup =
                    entry.arguments?.getString("videoAnalyticsNameGroup") ?: ""

                val videoAnalyticsCustomerId =
                    entry.arguments?.getString("videoAnalyticsCustomerId") ?: ""

                // Absent analytics arguments become empty strings, so all four values passed here
                // are non-null.
                val videoAnalytics = VideoIxreNo(
                    videoAnalyticsViewComponent,
                    videoAnalyticsContentType,
                    videoAnalyticsNameGroup,
                    videoAnalyticsCustomerId
                )

                val authViewModel = koinViewModel<AuthViewModel>()
                val authState = authViewModel.authState.collectAsStateWithLifecycle().value
                // This returns a lazy holder, and its value is first read inside the signed-in
                // branch.
                val streamingParams = KoinJavaComponent.inject<StreamingParams>(StreamingParams::class.java)

                // Keyed on `Unit`, so the effect starts once when this branch enters composition.
                // Later changes to either flag do not restart it.
                LaunchedEffect(
                    Unit,
                    remember(externalPip, internalPip) { PipModeEffect(externalPip, internalPip, null) }
                )

                val errorReporter = tertiary as ErrorReporter

                // If either argument is missing, an error is reported and nothing is rendered.
                if (channelId != null && channelName != null) {
                    // The flow is recreated only when the id or name changes, so the player keeps
                    // the same flow across recompositions.
                    val channel = remember(channelId, channelName) {
                        MutableStateFlow(ChannelInfo(channelId, channelName))
                    }
                    val isUnderTest = koinInject<Boolean>(qualifier = underTest)

                    if (isUnderTest) {
                        PlayerUnderTest(channelId, channelName)
                    } else {
                        // In any auth state other than `SignedIn`, an error is reported during
                        // composition and the screen stays empty.
                        if (authState is SignedIn) {
                            // The controller and the window are each null-checked independently,
                            // so either step can run without the other.
                            val controller = ImmersiveModeHolder.insetsController
                            if (controller != null) {
                                // The behaviour is set before the bars are hidden, so that swiping
                                // can reveal them again transiently.
                                controller.systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
                                controller.hide(7)
                                controller.hide(2)
                                controller.hide(1)
                            }

                            val window = ImmersiveModeHolder.window
                            if (window != null) {
                                // With this set to false, content is laid out behind the system
                                // bars.
                                WindowCompat.setDecorFitsSystemWindows(window, false)
                                // Older releases still rely on the legacy system UI flags.
                                if (Build.VERSION.SDK_INT < 30) {
                                    // The `and` with the inverted mask clears only that one flag
                                    // bit and leaves every other visibility bit as it was.
                                    window.decorView.systemUiVisibility =
                                        window.decorView.systemUiVisibility and 0x100.inv()
                                }
                            }

                            // This starts at 0 and survives recompositions. The same holder is
                            // given to the position action, so updates land here.
                            val playbackPosition = remember { mutableLongStateOf(0L) }

                            // In kind 1, `secondary` holds the `RedirectDomainCheck`, whose app
                            // config supplies the Conviva settings.
                            val convivaConfiguration =
                                (secondary as RedirectDomainCheck).appConfig.mapToCoreVideoConvivaConfiguration()
                            val navigator = quaternary as Navigator
                            val onPositionChanged = remember(navigator) {
                                DispatchingAction(16, playbackPosition, navigator)
                            }
                            // Remembered with no key, so a single action instance lives as long as
                            // this composition.
                            val onDismiss = remember { StaticAction(23) }

                            LivePlayer.Content(
                                channel = channel,
                                convivaProfileId = convivaProfileId,
                                title = liveTallaLorTitle,
                                territoryHeader = streamingParams.value.territoryHeader,
                                versionName = streamingParams.value.versionName,
                                convivaConfiguration = convivaConfiguration,
                                onPositionChanged = onPositionChanged,
                                isLive = true,
                                startMuted = false,
                                onDismiss = onDismiss,
                                videoAnalytics = videoAnalytics,
                                externalPip = externalPip
                            )
                        } else {
                            errorReporter.report(Throwable("Logged out"))
                        }
                    }
                } else {
                    errorReporter.report(Throwable("Channel Id and Channel name navigation arguments are null"))
                }
            }

            2 -> {
                // When the entry has no arguments, nothing is rendered.
                val arguments = entry.arguments
                if (arguments != null) {
                    // A missing url becomes the empty string, which is passed on to the image
                    // unchanged.
                    val url = arguments.getString("url") ?: ""
                    checkNotNull(url)
                    FullScreenImage(
                        url = url,
                        imageCropsConfig = primary as ImageCropsConfig,
                        qualifier = secondary as ImageSource,
                        imageLoadingListener = tertiary as (Any?) -> Unit,
                        contentDesc = null,
                        onClick = quaternary as () -> Unit,
                        modifier = null,
                        imageLoadingListener2 = null
                    )
                }
            }

            else -> {
                val onClose = secondary as () -> Unit
                // Same wrapping as the player branch, but with 14 as the action code.
                BackPressHandler(false, remember(onClose) { CallbackAction(14, onClose) })

                // The route is decoded into WebDestination from the entry's arguments (an empty
                // Bundle when it has none) with the destination's argument types, and only its
                // url is kept.
                val url = entry.toRoute<WebDestination>().url

                val urlResolver = koinInject<WebUrlResolver>()
                // setUrl must come before url(), which reads the value set here.
                urlResolver.setUrl(url)
                // Percent escapes in the resolved url are decoded, for example "a%20b" becomes "a
                // b".
                val decodedUrl = Uri.decode(urlResolver.url())

                // The `RedirectDomainCheck` is invoked as a function, and its result is cast to
                // the web content policy.
                val webContent = (tertiary as RedirectDomainCheck)() as WebContent
                // A device counts as large when its smallest width in dp is at least
                // `Breakpoints.SMALL_DP`.
                val isLargeScreen = LocalContext.current.resources.configuration.smallestScreenWidthDp >= Breakpoints.SMALL_DP

                val dimens = primary as Dimens

                // Smaller screens are padded at the top and bottom. Large screens get only top
                // padding.
                val modifier = if (!isLargeScreen) {
                    Modifier.padding(top = dimens.top, bottom = dimens.bottom)
                } else {
                    Modifier.padding(top = dimens.top)
                }
                WebDestinationScreen(
                    decodedUrl,
                    webContent,
                    onClose,
                    quaternary as LoginNavigatorHost,
                    modifier
                )
            }
        }
    }
}
