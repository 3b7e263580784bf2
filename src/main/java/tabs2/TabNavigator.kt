/*
 * Works out the top tab rows for the current route, using the selected chip index as the depth.
 * resolveLink drops routes that start with certain destination class names or literal prefixes and
 * passes the rest to RouteResolver. buildTabs then walks a resulting TopNav with collectNodes,
 * against the stored selection at that depth. selectTab and resetTabs write into the mutable lists
 * inside TabState.selectedTabIndex, which is lateinit, so it must be assigned before any method
 * here runs.
 */
package tabs2

import navigation2.DeepLinkRouter.Companion.collectPaths as collectNodes
import app.navigation6.AnalyticsTracker as LinkSource
import app.navigation4.Content
import app.navigation4.TopNav
import com.sky.sport.navigation.useCase.SelectedChipNavUseCase as NavigationConfig
import com.sky.sport.group.destinations.domain.DynamicEventDestination
import com.sky.sport.group.destinations.domain.LoginDestination
import com.sky.sport.group.destinations.domain.PrivacyOptionsDestination
import com.sky.sport.group.destinations.domain.SignUpDestination
import com.sky.sport.group.destinations.domain.SwitchEnvironmentDestination
import com.sky.sport.group.destinations.domain.WebDestination
import com.sky.sport.group.destinations.domain.WebLinkDestination
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toImmutableList
import navigation.TopTabRow

class TabNavigator(
    private val repository: RouteResolver,
    private val tabState: TabState,
    private val config: NavigationConfig,
    private val linkSource: LinkSource,
) : TabController {

    /** The tab rows of the navigator's current route, at the selected chip. */
    override fun getTabRows(): List<TopTabRow> {
        // The chip index is the depth for both resolveLink and buildTabs.
        val chip = config.getSelectedChipNavIndex()
        return buildTabs(chip, resolveLink(chip, linkSource.currentRoute))
    }

    /** Selects tab [index] of row [row] at the selected chip; an index past the rows throws. */
    override fun selectTab(index: Int, row: Int) {
        (tabState.selectedTabIndex.selectedIndexes[config.getSelectedChipNavIndex()] as MutableList<Int>)[row] = index
    }

    /**
     * A null link matches no prefix, so it reaches resolveDestination. A link beginning with any
     * listed prefix yields null without a repository call, and buildTabs turns that null into an
     * empty row list.
     */
    fun resolveLink(
        depth: Int,
        link: String?
    ): Content? {
        return when {
            link?.startsWith(WebDestination::class.qualifiedName ?: "") == true -> null
            link?.startsWith(DynamicEventDestination::class.qualifiedName ?: "") == true -> null
            link?.startsWith(WebLinkDestination::class.qualifiedName ?: "") == true -> null
            link?.startsWith(LoginDestination::class.qualifiedName ?: "") == true -> null
            link?.startsWith(SignUpDestination::class.qualifiedName ?: "") == true -> null
            link?.startsWith(SwitchEnvironmentDestination::class.qualifiedName ?: "") == true -> null
            link?.startsWith(PrivacyOptionsDestination::class.qualifiedName ?: "") == true -> null
            link?.startsWith("screen") == true -> null
            link?.startsWith("screen") == true -> null
            link?.startsWith("ott_live_stream") == true -> null
            link?.startsWith("event_centre") == true -> null
            else -> repository.resolveDestination(
                link,
                tabState.selectedTabIndex,
                depth
            )
        }
    }

    internal var loaded: Boolean = false
        private set

    /**
     * Anything other than a TopNav with items gives an empty list. Otherwise collectNodes starts
     * at 0 with a fresh list and the stored indexes at depth, or null when there is no entry for
     * that depth.
     */
    fun buildTabs(depth: Int, content: Content?): ImmutableList<TopTabRow> =
        run {
            val topNav = content as? TopNav
            val selectedTabIndex = tabState.selectedTabIndex
            val items = topNav?.items
            if (items.isNullOrEmpty()) {
                persistentListOf()
            } else {
                val indexes = topNav?.let { collectNodes(it, selectedTabIndex.selectedIndexes.getOrNull(depth) as List<Int>?, 0, ArrayList()) }
                (indexes ?: emptyList()).toImmutableList()
            }
        }

    /**
     * Sets each built row's stored selection at the chip index to 0. With three rows and a stored
     * list of size two, rows 0 and 1 reset, while row 2 lands in the catch and is skipped.
     */
    fun resetTabs() {
        val link = linkSource.currentRoute
        val maxDepth = config.getSelectedChipNavIndex()
        val resolvedContent = resolveLink(maxDepth, link)
        buildTabs(maxDepth, resolvedContent).forEachIndexed { index, _ ->
            try {
                (tabState.selectedTabIndex.selectedIndexes[maxDepth] as MutableList<Int>)[index] = 0
            } catch (e: IndexOutOfBoundsException) {
                // No tab row at this depth, so there is nothing to reset.
            }
        }
    }
}
