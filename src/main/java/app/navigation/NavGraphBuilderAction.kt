/*
 * Kind 0 registers a navigation destination that loads the app config and then lays out a player
 * box and a content box. Kind 1 is the constraint set for that layout, built by a second instance
 * of this class. Both kinds share the Dimens held in scope, which the constraints and the content
 * padding read. The strings passed to layoutId in kind 0 and to the references in kind 1 must
 * match exactly, or the constraints never reach the boxes.
 */
package app.navigation

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.layoutId
import androidx.compose.ui.platform.LocalContext
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.ConstraintSet
import androidx.navigation.NavGraphBuilder
import app.config.remote.ConfigApiClient
import app.config.remote.ConfigRepository
import app.config.remote.ErrorResultEmitter
import app.remote.RemoteFetch
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import app.navigation7.LoginRedirectIntent
import app.playback5.PlayerRoute
import app.ui.bindings.RedirectDomainCheck
import com.sky.sport.config.AppConfig
import org.koin.compose.koinInject
import sport.common.domain.ConfigState
import androidx.navigation.compose.composable
import app.constraints.ConstraintSetRules
import app.layouts.LinkedConstraintRules
import dimens.Dimens
import app.shared.NavigationKeys
import androidx.constraintlayout.compose.ConstraintSetScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class NavGraphBuilderAction(
    private val scope: Dimens,
    private val kind: Int,
) : (Any?) -> Unit {
    override fun invoke(receiver: Any?) {
        when (kind) {
            0 -> {
                val navGraph = receiver as NavGraphBuilder
                val route = NavigationKeys.entry.route as String
                // The event centre's player (app.playback5.PlayerRoute) above its screen, laid out by
                // kind 1, once the app config is loaded.
                navGraph.composable(route) { entry ->
                    val destination = this
                    // Its repository is one of its own (a factory), filled by its own fetch as the survey's is.
                    val configRepository = koinInject<ConfigRepository>()
                    val configApiClient = koinInject<ConfigApiClient>()
                    // Keyed on the repository, so the fetch starts once when the destination
                    // enters composition and restarts only if a different repository is injected.
                    // A failure is turned into an emitted error state rather than thrown. Each
                    // state is written to updates, which the read below observes.
                    LaunchedEffect(configRepository) {
                        flow<ConfigState<*>> { RemoteFetch(configRepository, configApiClient.url(), null).invoke(this) }
                            .catch { ErrorResultEmitter().emitError(this, it) }
                            .collect { configRepository.updates.value = it }
                    }
                    // Stays null until updates holds a Success whose data is an AppConfig. While
                    // loading or after an error the player box is skipped, while the content box
                    // is still composed and gets null.
                    val appConfig = (configRepository.updates.collectAsState().value as? ConfigState.Success<*>)?.data as? AppConfig
                    val context = LocalContext.current
                    ConstraintLayout(ConstraintSet(NavGraphBuilderAction(scope, 1)), Modifier.fillMaxSize()) {
                        if (appConfig != null) Box(Modifier.layoutId("streamPlayer")) {
                            val player = PlayerRoute(appConfig, RedirectDomainCheck(appConfig, 0), LoginRedirectIntent(context), koinInject(), PaddingValues())
                            // destination is the composable lambda's own receiver, captured before
                            // ConstraintLayout and Box change what this means. with(player) brings
                            // the player's invoke into reach so it runs with that receiver and the
                            // entry.
                            with(player) { destination.invoke(entry) }
                        }
                        Box(Modifier.layoutId("welvaZoContent")) { ComposableScreen(scope, 0).invokeContent(appConfig) }
                    }
                }
            }
            else -> {
                val constraints = receiver as ConstraintSetScope
                val streamPlayer = ConstrainedLayoutReference("streamPlayer")
                // Each box is constrained relative to the other, so both references have to exist
                // before either constrain call.
                val welvaZoContent = ConstrainedLayoutReference("welvaZoContent")
                constraints.constrain(streamPlayer, ConstraintSetRules(28, scope, welvaZoContent))
                constraints.constrain(welvaZoContent, LinkedConstraintRules(streamPlayer, 5))
            }
        }
    }
}
