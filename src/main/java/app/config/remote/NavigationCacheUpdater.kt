/*
 * Fills the navigation store with headers for each config state from the repository's appConfig
 * flow, keyed by the routes the loaded navigation exposes. An error state clears the cache key
 * before the feature check, so this runs even when the navigation feature is off. Only a success
 * state holding an AppConfig with BottomNav navigation passes the guards. Each bottom item then
 * registers its own header, its chip headers and text headers for its menu items.
 */
package app.config.remote

import app.navigation4.ChipGroupNav
import app.navigation4.DeepLinkLink
import app.navigation4.ExternalWebview as ExternalWebView
import app.navigation4.Menu
import app.navigation4.NavigationHeader
import app.navigation4.NavigationHeaderType
import app.navigation4.SegmentedNotifications
import app.navigation4.SystemNavigationItem
import com.sky.sport.config.AppConfig
import kotlinx.coroutines.flow.update
import navigation.BottomNav
import navigation.NavigationKeys
import sport.common.domain.ConfigState.Error as ErrorResult
import sport.common.domain.ConfigState.Success as SuccessResult

/** Registers a navigation header for every bottom, chip and menu entry of the loaded config. */
internal class NavigationCacheUpdater(
    private val repository: ConfigRepository,
) {

    suspend operator fun invoke() {
        // Each emission is handled in turn. The guards below skip a state with return@collect
        // rather than ending the collection.
        repository.appConfig.collect { t ->
            if (t is ErrorResult) {
                repository.cacheKey.update { null }
            }

            // The feature flag is read again for every state, so it decides per emission whether
            // headers are registered.
            if (!repository.navigationFeature.isEnabled()) return@collect
            val config = (t as? SuccessResult)?.data as AppConfig? ?: return@collect
            val nav = config.navigation as? BottomNav ?: return@collect

            // A bottom item with no header text is stored under the empty key, so several such
            // items share that one key.
            nav.items.forEach { bottomItem ->
                repository.navigationStore.put(bottomItem.header.text.orEmpty(), bottomItem.header)
                (bottomItem.navigation as? ChipGroupNav)?.items?.forEach { chip ->
                    repository.navigationStore.put(chip.text, chip.header)
                }
                (bottomItem.content as? Menu)?.items?.forEach { menuItem ->
                    menuItem.items.forEach { item ->
                        when (item) {
                            is ExternalWebView -> {
                                repository.navigationStore.put(
                                    item.url,
                                    NavigationHeader(
                                        type = NavigationHeaderType.Text,
                                        text = item.label,
                                    ),
                                )
                            }

                            is DeepLinkLink -> {
                                // Deep links are keyed with a webview/ prefix, so a url of scores
                                // goes under webview/scores, apart from the plain url keys used
                                // for external web views.
                                repository.navigationStore.put(
                                    "webview/" + item.url,
                                    NavigationHeader(
                                        type = NavigationHeaderType.Text,
                                        text = item.label,
                                    ),
                                )
                            }

                            is SegmentedNotifications -> {
                                // Every segmented notifications item maps to the same fixed key
                                // with an empty header text, however many of them appear.
                                repository.navigationStore.put(
                                    NavigationKeys.SEGMENTED_KEY,
                                    NavigationHeader(
                                        type = NavigationHeaderType.Text,
                                        text = "",
                                    ),
                                )
                            }

                            is SystemNavigationItem -> {
                                // Keyed by the action's name, or by the empty key when the action
                                // is null.
                                repository.navigationStore.put(
                                    item.action?.name.orEmpty(),
                                    NavigationHeader(
                                        type = NavigationHeaderType.Text,
                                        text = item.label,
                                    ),
                                )
                            }
                            // App links, browser links and unknown items register no header.
                            else -> {}
                        }
                    }
                }
            }
        }
    }
}
