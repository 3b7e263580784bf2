/*
 * Handles a click on one tile of a carousel grid by passing the tile's link and title to
 * handleLinkClick, along with both the grid's and the tile's analytics. The grid analytics and a
 * callback wrapping onClick are built on every call, before the tile kind is checked. Only EPG
 * tiles, plain tiles and LiveTallaLor tiles with a non-null link lead anywhere. Other components,
 * and tiles without a link, do nothing.
 */
package app.home

import app.navigation6.AnalyticsTracker
import app.deployment.ContentConfig
import app.viewmodel.ArticleAnalyticsViewModel
import app.theme2.ColorScheme
import app.login.compose.RouteCallbackAdapter
import kotlinx.coroutines.CoroutineScope
import com.sky.sport.common.domain.screen.Component
import tracking.Analytics

class CarouselTileClickHandler(
    private val carousel: Component,
    private val config: ContentConfig,
    private val tileStyle: ArticleAnalyticsViewModel,
    private val tracker: Analytics,
    private val actions: ColorScheme?,
    private val imageLoader: CoroutineScope,
    private val navigator: AnalyticsTracker,
    private val onClick: (Any) -> Unit,
) : (Component) -> Unit {
    override fun invoke(component: Component) {
        // The carousel must be a CarouselGrid. Any other Component throws ClassCastException here
        // on every click, even for tiles that would otherwise be ignored.
        val analytics = (carousel as Component.CarouselGrid).analytics
        val callback = RouteCallbackAdapter(3, onClick)
        when (component) {
            is Component.EPGTile -> {
                val link = component.link
                if (link != null) {
                    handleLinkClick(link, component.title, navigator, actions, tracker, config, tileStyle, imageLoader, analytics, component.analytics, callback)
                }
            }
            is Component.Tile -> {
                val link = component.link
                if (link != null) {
                    handleLinkClick(link, component.title, navigator, actions, tracker, config, tileStyle, imageLoader, analytics, component.analytics, callback)
                }
            }
            is Component.LiveTallaLor -> {
                val link = component.link
                if (link != null) {
                    handleLinkClick(link, component.content.title, navigator, actions, tracker, config, tileStyle, imageLoader, analytics, component.analytics, callback)
                }
            }
            else -> {}
        }
    }
}
