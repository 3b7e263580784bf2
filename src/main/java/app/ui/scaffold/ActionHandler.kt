/*
 * Turns a click into a no-argument callback whose behaviour depends on which constructor built it.
 * The section constructor sets kind 0. In that case invoke hands the SectionData to onItemClick if
 * one was given, and otherwise opens the first item's url through uriHandler. The poll constructor
 * sets kind 1. Then invoke launches analytics tracking on the view model's scope and passes the
 * poll's destination to onItemClick. Fields are stored loosely typed and cast back according to
 * kind.
 */
package app.ui.scaffold

import androidx.compose.ui.platform.UriHandler
import androidx.lifecycle.viewModelScope
import app.sport.ui.SectionData
import app.state.PlayerViewModel
import app.timeline.PollItem
import kotlinx.coroutines.launch

internal class ActionHandler : () -> Unit {

    /**
     * Any value other than 0 takes the poll branch in invoke.
     */
    private val kind: Int
    private val viewModel: PlayerViewModel?
    private val item: Any
    private val onItemClick: ((Nothing) -> Unit)?
    private val uriHandler: UriHandler?

    constructor(item: SectionData, onItemClick: ((SectionData) -> Unit)?, uriHandler: UriHandler) {
        kind = 0
        viewModel = null
        this.item = item
        this.onItemClick = onItemClick
        this.uriHandler = uriHandler
    }

    constructor(viewModel: PlayerViewModel, item: PollItem, onItemClick: (Nothing) -> Unit) {
        kind = 1
        this.viewModel = viewModel
        this.item = item
        this.onItemClick = onItemClick
        uriHandler = null
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        when (kind) {
            0 -> {
                val item = item as SectionData
                // An empty items list gives null here, so nothing is opened.
                val selected = item.items.firstOrNull()
                val onItemClick = onItemClick as ((SectionData) -> Unit)?
                if (onItemClick != null) {
                    onItemClick.invoke(item)
                } else {
                    val url = selected?.url
                    if (!url.isNullOrBlank()) {
                        try {
                            // Failures to open are printed and swallowed, never rethrown.
                            uriHandler!!.openUri(url)
                        } catch (t: Throwable) {
                            println("Failed to open url: $url")
                        }
                    }
                }
            }
            else -> {
                val item = item as PollItem
                val analytics = item.analytics
                val viewModel = viewModel!!
                viewModel.viewModelScope.launch {
                    viewModel.trackAnalytics(analytics)
                }
                (onItemClick as (Any?) -> Unit).invoke(item.destination)
            }
        }
    }
}
