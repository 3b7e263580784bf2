/*
 * Shows the tabbed screen: a saveable selected-tab index, an optional tab bar built from the use
 * case's top navigation, and the Content navigation graph below it. Tab taps navigate by route,
 * while deeplinkToTab navigates by deep-link intent, and both update the selected index first.
 * Nothing below the outer Column is shown when the top navigation is null.
 */
package app.navigation7

import android.content.Intent
import android.net.Uri
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.navigation.compose.rememberNavController
import app.model.EventCentreContext
import app.logging.ErrorLogger
import app.shared.logDebug
import app.tabs.buildTabs
import app.tabs.tabPaths
import app.ui.WelvaZoTabs
import com.sky.sport.config.domain.ImageCropsConfig
import com.sky.sport.eventcentre.usecase.EventCentreUseCase
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.flow.Flow
import org.koin.compose.koinInject

@Composable
internal fun WelvaZoContentComponent(
    events: Flow<*>,
    hideTabs: Boolean,
    eventContext: EventCentreContext,
    useCase: EventCentreUseCase,
    imageCropsConfig: ImageCropsConfig,
    webViewParams: WebViewParams,
    contentPadding: PaddingValues,
    modifier: Modifier,
    onTabDeeplink: (String) -> Unit,
    crashReporter: ErrorLogger = koinInject(),
    onBack: () -> Unit,
) {
    Column(modifier) {
        val navController = rememberNavController()
        // The initial tab is the first item with no deeplinkIdentifier. It is -1 when there is no
        // such item or no top navigation, and rememberSaveable keeps the choice across recreation.
        val selectedTabState = rememberSaveable {
            mutableIntStateOf(useCase.topNav()?.items.orEmpty().indexOfFirst { it.deeplinkIdentifier == null })
        }
        val selectedIndex = selectedTabState.intValue
        val onTabSelected: (Int) -> Unit = { selectedTabState.intValue = it }
        val topNav = useCase.topNav()
        val tabs = if (topNav != null) {
            val paths = tabPaths(topNav).paths
            // Every tab path starts at the currently selected tab
            for (path in paths) {
                // This prepends the selected index to each returned path, so with selectedIndex 2
                // the path [1] becomes [2, 1].
                path.add(0, selectedIndex)
            }
            // Only the first path is used, or null when there are none, together with 0 and a
            // fresh ArrayList. A null result becomes an empty list.
            if (!topNav.items.isNullOrEmpty()) {
                (buildTabs(topNav, paths.getOrNull(0), 0, ArrayList()) ?: emptyList()).toImmutableList()
            } else {
                // A top navigation with no items still renders Content, just with an empty tab
                // bar.
                persistentListOf()
            }
        } else {
            null
        }
        if (tabs != null) {
            // This local function is handed to Content as onDeeplinkToTab.
            fun deeplinkToTab(deeplink: String?) {
                logDebug("Navigating to tab with deeplink: $deeplink")
                // The tab index is the first item whose identifier equals the deeplink. With
                // identifiers [null, "a"], the deeplink "a" selects index 1, and a null deeplink
                // selects index 0.
                val index = useCase.topNav()?.items?.withIndex()
                    ?.firstOrNull { it.value.deeplinkIdentifier == deeplink }?.index
                if (index != null) {
                    onTabSelected(index)
                }
                val intent = deeplink?.let { Intent(Intent.ACTION_VIEW, Uri.parse("exampleapp://$it")) }
                navController.handleDeepLink(intent)
            }
            Column {
                if (!hideTabs) {
                    WelvaZoTabs(tabs) { index ->
                        if (selectedIndex != index) {
                            onTabSelected(index)
                            val route = useCase.deeplinkFor(index)
                            if (route != null) {
                                try {
                                    // navigate throws IllegalArgumentException for a route missing
                                    // from the graph. The error is logged, and the new selection
                                    // is kept.
                                    navController.navigate(route)
                                } catch (e: IllegalArgumentException) {
                                    crashReporter.log(e)
                                }
                            }
                        }
                    }
                }
                // Content receives the selected index read during this composition.
                Content(
                    navController,
                    events,
                    selectedIndex,
                    eventContext,
                    useCase,
                    imageCropsConfig,
                    webViewParams,
                    contentPadding,
                    ::deeplinkToTab,
                    onTabDeeplink,
                    onBack = onBack
                )
            }
        }
    }
}
