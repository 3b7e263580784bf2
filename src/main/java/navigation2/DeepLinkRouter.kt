/*
 * Builds navigation graph destinations from a RouteSource's bottom navigation items and answers
 * route lookups against those items. getDeepLinks walks each item recursively through
 * collectDeepLinks and addDeepLink. It joins tab, chip and menu texts with hyphens into routes,
 * and writes them into the slugs of tabs, chips, menus and web links. It also fills the
 * DeepLinkConfig map from deep link id to route once per config. findItem, resolve, findItemIndex
 * and resolveDestination compare incoming routes with those slugs and with link urls, so slug
 * matches see the joined routes only after getDeepLinks has run.
 */
package navigation2

import app.navigation4.BottomNavItem
import app.navigation4.Browser
import app.navigation4.Browser2
import app.navigation4.CalendarNav
import app.navigation4.ChipGroupNav
import app.navigation4.Content
import app.navigation4.DeepLinkLink
import app.navigation4.SystemAction as DestinationKind
import app.navigation4.EventListScreen
import app.navigation4.ExternalWebview as ExternalWebView
import app.navigation4.InternalWebLink
import app.navigation4.Menu
import app.navigation4.NavigationSlug
import app.navigation4.ScreenLink
import app.navigation4.SoldaVanScreen
import app.navigation4.SystemLink
import app.navigation4.SystemNavigationItem
import app.navigation4.TimelineScreen
import app.navigation4.TopNav
import app.navigation4.UnknownNavigationItem
import app.navigation4.WebLink
import com.sky.sport.group.destinations.domain.DynamicEventDestination
import com.sky.sport.group.destinations.domain.WebLinkDestination
import config.DeepLinkConfig
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toImmutableList
import navigation.ConfigRepository
import navigation.NavGraphDestination
import navigation.RouteConstants
import navigation.RouteKeys
import navigation.SelectedTabIndexDestinations
import navigation.TopTabRow
import tabs2.RouteResolver
import com.sky.sport.navigation.domain.AppConfigNavigationUtils
import tabs2.RouteSource

/**
 * Serves both RouteResolver and AppConfigNavigationUtils over one RouteSource, whose items are
 * read on each call rather than kept in a field.
 */
class DeepLinkRouter(
    private val config: DeepLinkConfig,
    private val routeSource: RouteSource,
) : RouteResolver, AppConfigNavigationUtils {
    /**
     * Each call rebuilds the full list and rewrites every slug it touches, but config.deepLinks is
     * written only on the first call per config, so deep link ids that appear in the items later
     * never reach that map.
     */
    override fun getDeepLinks(): List<NavGraphDestination> {
        val allDestinations = mutableListOf<NavGraphDestination>()

        routeSource.items.forEach { item ->
            collectDeepLinks(
                content = item,
                route = item.text,
                destinations = allDestinations,
                deepLinkPrefix = item.deeplinkIdentifier,
            )
        }

        // distinct keeps the first of any entries that compare equal, so a parent added by
        // addDeepLink before its children stays ahead of them.
        val uniqueDestinations = allDestinations.distinct()
        if (!config.initialized) {
            // Fill the deep link cache only once
            val deepLinkDestinations =
                uniqueDestinations.filter { it.deepLinkId.isNullOrEmpty().not() }

            // When two destinations share a deep link id, the later one in list order overwrites
            // the earlier route in config.deepLinks.
            deepLinkDestinations.forEach { destination ->
                destination.deepLinkId?.let { route ->
                    config.deepLinks[route] = destination.route
                }
            }
            // The flag is set only after the loop, so an exception partway through leaves it false
            // and the next call fills the map again.
            config.initialized = true
        }

        return uniqueDestinations
    }

    /**
     * Items are tested in list order, so when several items could match the route, the earliest
     * one is returned.
     */
    override fun findItem(
        route: String?,
        items: List<BottomNavItem>,
    ): BottomNavItem? =
        items.firstOrNull {
            // The DynamicEventDestination, start and "peldaLioEntity" checks do not depend on
            // the item, so such routes always resolve to the first item in the list.
            it.navigationSlug.slug == route ||
                it.content.hasRouteMatch(route) ||
                (
                    route?.contains(
                        DynamicEventDestination::class.simpleName ?: "",
                    ) == true
                ) ||
                route == RouteKeys.start.value ||
                route == "peldaLioEntity" ||
                (
                    it.navigation
                        ?.hasRouteMatch(route) == true
                )
        }


    /**
     * Throws NoSuchElementException on an empty list, as the first item is the fallback.
     */
    override fun resolve(route: String?, items: List<BottomNavItem>): BottomNavItem =
        findItem(route, items) ?: items.first()

    /**
     * A route with no matching item and a match on the first item both give 0, so callers cannot
     * tell the two apart.
     */
    override fun findItemIndex(route: String?): Int {
        val navItems = routeSource.items

        val matchingItem = findItem(route, navItems)
        val index = matchingItem?.let { navItems.indexOf(it) } ?: -1
        return if (index == -1) {
            0
        } else {
            index
        }
    }

    /**
     * Throws NoSuchElementException on an empty list; an empty slug on the first item gives the
     * fixed route "Home".
     */
    override fun getStartRoute(items: List<BottomNavItem>): String {
        val startRoute = items.first().navigationSlug.slug
        return startRoute.ifEmpty { "Home" }
    }

    /**
     * Chooses which content to show for a route inside the matched bottom item; topTabIndex
     * selects which list of selectedAndIsOnIndex is followed when chip paths are compared.
     */
    override fun resolveDestination(
        route: String?,
        selectedAndIsOnIndex: SelectedTabIndexDestinations,
        topTabIndex: Int,
    ): Content {
        val currentList = routeSource.items
        // Unmatched routes fall back to the first item, and an empty routeSource.items throws here.
        val selectedTab = findItem(route, currentList) ?: currentList.first()

        // True when the route names the bottom item itself, such as a joined route like
        // "Football-News-Latest" written by collectDeepLinks, rather than a tab or chip inside it.
        val routeIsSuperRoute = selectedTab.navigationSlug.slug == route
        val navItem = selectedTab.navigation
        val superNav = selectedTab.content

        // Branches are tried in order. A route naming the item searches navigation when it exists
        // and the index is not negative; otherwise the item's content is used directly. Any other
        // route searches navigation for a non-negative index, giving null when there is none. A
        // negative index searches content instead, which only yields a result when it is a
        // BottomNavItem or ChipGroupNav.
        val resolvedContent: Content? =
            when {
                routeIsSuperRoute && topTabIndex >= 0 && navItem != null ->
                    findMatchingDestination(navItem, route, selectedAndIsOnIndex, topTabIndex)

                routeIsSuperRoute -> superNav
                topTabIndex >= 0 ->
                    navItem?.let { findMatchingDestination(it, route, selectedAndIsOnIndex, topTabIndex) }

                else ->
                    findMatchingDestination(superNav, route, selectedAndIsOnIndex, topTabIndex)
            }

        // Always fall back to `content` if nothing is found
        return resolvedContent ?: superNav
    }

    /**
     * Only stores the listener on the route source; the router keeps no reference of its own.
     */
    override fun setListener(listener: ConfigRepository?) {
        routeSource.listener = listener
    }

    override fun findItemByRoute(route: String?) =
        findItem(
            route = route,
            items = routeSource.items,
        )

    // AppConfigNavigationUtils, the contract's names for the same lookups (the navigation use cases
    // of navigationDependencies take the router under it).
    override fun currentBottomNav(currentRoute: String?) = findItemByRoute(currentRoute)

    override fun currentBottomNav(items: List<BottomNavItem>, currentRoute: String?) = findItem(currentRoute, items)

    override fun currentBottomNavIndex(currentRoute: String?) = findItemIndex(currentRoute)

    override fun createNavGraphDestinations() = getDeepLinks()

    /**
     * Uses joinRoutes, the same hyphen joining collectDeepLinks applies to the routes it stores.
     */
    override fun createChildRoute(parentRoute: String, childRoute: String) = joinRoutes(parentRoute, childRoute)

    /**
     * selectedChipNavIndex is passed on as resolveDestination's topTabIndex.
     */
    override fun getTopNavForCurrentRoute(
        currentRoute: String?,
        selectedTabIndexes: SelectedTabIndexDestinations,
        selectedChipNavIndex: Int,
    ) = resolveDestination(currentRoute, selectedTabIndexes, selectedChipNavIndex)

    override fun topTabs(
        topNav: TopNav?,
        selectedTabIndexes: SelectedTabIndexDestinations,
        selectedChipNavIndex: Int,
    ) = buildPathSequence(topNav, selectedTabIndexes, selectedChipNavIndex)

    /**
     * Returns the whole SelectedTabIndexDestinations from buildDepthInfo, zero-filled index lists
     * included, not just the depth number.
     */
    override fun maxTopNavDepth(bottomNavItem: BottomNavItem) = buildDepthInfo(bottomNavItem)

    /**
     * Throws on an empty item list, through resolve.
     */
    override fun currentBottomNavWithFallback(items: List<BottomNavItem>, currentRoute: String?) = resolve(currentRoute, items)

    override fun getStartDestination(items: List<BottomNavItem>) = getStartRoute(items)

    companion object {
        // "" and "Live" give "Live"; "Football" and "Live" give "Football-Live". Texts are not
        // escaped, so "A-B" with "C" and "A" with "B-C" produce the same route.
        fun joinRoutes(parentRoute: String, childRoute: String): String =
            if (parentRoute.isEmpty()) childRoute else "$parentRoute-$childRoute"

        // Writes the joined route into the shared slug before returning it, so later lookups
        // compare against the new value, and a second call for the same item replaces the earlier
        // route.
        private fun assignRoute(parentRoute: String, text: String, slug: NavigationSlug): String {
            val route = joinRoutes(parentRoute, text)
            slug.slug = route
            return route
        }

        // A BottomNavItem yields its content only for its own slug. For a ChipGroupNav, each
        // chip's selected tab rows are rebuilt with buildPathSequence, and the first chip matches
        // when a tab in those rows, or the chip itself, has the route as slug; that chip's content
        // is returned. Any other content gives null.
        private fun findMatchingDestination(
            content: Content,
            route: String?,
            selectedAndIsOnIndex: SelectedTabIndexDestinations,
            topTabIndex: Int,
        ): Content? =
            when (content) {
                is BottomNavItem -> if (content.navigationSlug.slug == route) content.content else null
                is ChipGroupNav ->
                    content.items.firstOrNull { chipData ->
                        val paths = buildPathSequence(
                            topNav = chipData.content as? TopNav,
                            selectedAndIsOnIndex = selectedAndIsOnIndex,
                            topTabIndex = topTabIndex,
                        )
                        // Only the rows along the selected path are searched, so a tab lying on an
                        // unselected branch does not match through this check.
                        paths.any { row -> row.items.any { it.navigationSlug.slug == route } } ||
                            route == chipData.navigationSlug.slug ||
                            route?.contentEquals(chipData.navigationSlug.slug) == true
                    }?.content

                else -> null
            }

        // Recursive walk that appends destinations for one content node under the given route.
        // Only the Menu branch uses deepLinkPrefix as an id; the container branches pass each
        // child's own deeplinkIdentifier through addDeepLink, and leaf links get no id.
        private fun collectDeepLinks(
            content: Content, route: String,
            destinations: MutableList<NavGraphDestination>, deepLinkPrefix: String?,
        ) {
            when (content) {
                is BottomNavItem -> {
                    // Built from the item's own text, not from the route argument; at the top
                    // level getDeepLinks passes the same text as both.
                    val targetRoute: String =
                        content.text

                    val navComponent: Content? = content.navigation
                    val superNav: Content = content.content
                    val topNav: TopNav? = superNav as? TopNav

                    val depthInfo = buildDepthInfo(superNav).let { info ->
                        val maxDepth = info.maxDepth
                        if (maxDepth > 0) SelectedTabIndexDestinations(maxDepth, info.selectedIndexes) else info
                    }

                    val mainPaths = buildPathSequence(
                        topNav = topNav,
                        selectedAndIsOnIndex = depthInfo,
                        topTabIndex = 0,
                    )
                    var modifiedRoute = targetRoute
                    if (mainPaths.isNotEmpty()) {
                        // Appends the first (selected) tab text of each row on that path. Example: "Football"
                        // with rows starting with "News" and then "Latest" gives
                        // "Football-News-Latest".
                        modifiedRoute = mainPaths.fold(targetRoute) { acc, row ->
                            joinRoutes(acc, row.items.first().text)
                        }
                    }
                    // Menu content gets no destination here, because the recursion adds it in the
                    // Menu branch with this item's deeplinkIdentifier. The recursion walks
                    // superNav under the full joined route, so TopNav tabs get routes like
                    // "Football-News-Latest-Scores".
                    addDeepLink(
                        route = assignRoute("", modifiedRoute, content.navigationSlug),
                        content = superNav,
                        list = destinations,
                        addCurrentRoute = content.content !is Menu,
                        deepLinkPrefix = content.deeplinkIdentifier,
                    )

                    // navigation must be a ChipGroupNav here; the cast throws ClassCastException
                    // for any other kind.
                    navComponent?.let { chipGroup ->
                        (chipGroup as ChipGroupNav).items.forEach { chipData ->
                            val chipContent = chipData.content
                            // Chips holding any other content kind add no destination.
                            when {
                                chipContent is TopNav -> {
                                    var modifiedChildRoute: String = chipData.text

                                    val contentToProcess =
                                        (chipContent as TopNav)

                                    // Depth comes from the whole bottom item, which resolves to
                                    // its chip group. The zero-filled list is therefore at least
                                    // one level longer than any chip's TopNav depth and never cuts
                                    // a chip's path short.
                                    val initialDepthInfo = buildDepthInfo(content).let { info ->
                                        val maxDepth = info.maxDepth
                                        if (maxDepth > 0) SelectedTabIndexDestinations(maxDepth, info.selectedIndexes) else info
                                    }

                                    val allPaths = buildPathSequence(
                                        topNav = contentToProcess,
                                        selectedAndIsOnIndex = initialDepthInfo,
                                        topTabIndex = 0,
                                    )

                                    if (allPaths.isNotEmpty()) {
                                        modifiedChildRoute =
                                            allPaths.fold(modifiedChildRoute) { acc, row ->
                                                joinRoutes(acc, row.items.first().text)
                                            }
                                    }

                                    // Chip routes start from the chip text alone, not from the
                                    // bottom item's route; chip "Live" whose first tab is "Today"
                                    // gives "Live-Today".
                                    val childRoute = assignRoute(
                                        "",
                                        modifiedChildRoute,
                                        chipData.navigationSlug,
                                    )

                                    addDeepLink(
                                        route = childRoute,
                                        content = chipContent,
                                        list = destinations,
                                        addCurrentRoute = true,
                                        deepLinkPrefix = chipData.deeplinkIdentifier,
                                    )
                                }

                                // Unlike TopNav chips, these routes are prefixed with the route
                                // argument and carry no deep link id.
                                chipContent is ScreenLink || chipContent is SystemLink -> {
                                    addDeepLink(
                                        route = assignRoute(
                                            route,
                                            chipData.text,
                                            chipData.navigationSlug,
                                        ),
                                        content = chipContent,
                                        list = destinations,
                                        addCurrentRoute = true,
                                        deepLinkPrefix = null,
                                    )
                                }
                            }
                        }
                    }
                }

                is InternalWebLink -> {
                    // Internal web links, browsers, screen and system links, event lists and
                    // calendars keep the incoming route unchanged, get no deep link id and leave
                    // their slug untouched.
                    destinations += NavGraphDestination(route, content, null)
                }

                is Browser -> {
                    destinations += NavGraphDestination(route, content, null)
                }

                is WebLink -> {
                    // Unlike the other leaf links, a WebLink also has the route written into its
                    // slug.
                    destinations += NavGraphDestination(
                        route = assignRoute("", route, content.navigationSlug),
                        item = content,
                        deepLinkId = null,
                    )
                }

                is ScreenLink -> {
                    destinations += NavGraphDestination(route, content, null)
                }

                is SystemLink -> {
                    destinations += NavGraphDestination(route, content, null)
                }

                is TopNav -> {
                    // Each tab gets the parent route plus its text and its own deeplinkIdentifier,
                    // and is walked again, so nested TopNavs extend the route by one text per
                    // level.
                    content.items.forEach { navComponent ->
                        val childRoute = assignRoute(route, navComponent.text, navComponent.navigationSlug)
                        addDeepLink(
                            route = childRoute,
                            content = navComponent.content,
                            list = destinations,
                            addCurrentRoute = true,
                            deepLinkPrefix = navComponent.deeplinkIdentifier,
                        )
                    }
                }

                is Menu -> {
                    // The Menu's slug is set to the incoming route unchanged, and this is the only
                    // destination that takes the deepLinkPrefix argument as its id.
                    val baseRoute = assignRoute("", route, content.navigationSlug)
                    destinations += NavGraphDestination(
                        route = baseRoute,
                        item = content,
                        deepLinkId = deepLinkPrefix,
                    )

                    // Each handled menu entry is wrapped in a new link value; labelled entries get
                    // the menu route joined with their label.
                    content.items.forEach { menuItem ->
                        menuItem.items.forEach { item ->
                            when (item) {
                                is ExternalWebView -> {
                                    // Every external web view gets the same route, the simple name
                                    // of WebLinkDestination, and distinct merges only the entries
                                    // that compare equal.
                                    val deepLink = WebLinkDestination::class.simpleName ?: ""
                                    destinations += NavGraphDestination(
                                        deepLink,
                                        WebLink(item.url, item.navigationSlug, item.analytics),
                                        deepLinkId = null,
                                    )
                                }
                                is DeepLinkLink -> {
                                    val base = joinRoutes(RouteConstants.root.value, route)
                                    val deepLink = assignRoute(
                                        base,
                                        item.label,
                                        item.navigationSlug,
                                    )
                                    destinations += NavGraphDestination(
                                        route = deepLink,
                                        item = ScreenLink(
                                            url = item.url,
                                            navigationSlug = item.navigationSlug,
                                            analytics = item.analytics,
                                        ),
                                        deepLinkId = null,
                                    )
                                }

                                is Browser2 -> {
                                    // joinRoutes with an empty parent returns route itself, so
                                    // browser entries skip the root prefix that deep link and
                                    // licence entries get.
                                    val base = joinRoutes("", route)
                                    val deepLink = assignRoute(base, item.label, item.navigationSlug)
                                    destinations += NavGraphDestination(
                                        route = deepLink,
                                        item = Browser(item.url, item.navigationSlug, item.analytics),
                                        deepLinkId = null,
                                    )
                                }
                                is SystemNavigationItem -> {
                                    // Only the open source licences action produces a destination;
                                    // every other action adds nothing.
                                    when (item.action) {
                                        DestinationKind.OpenSourceLicences -> {
                                            val licenseRoute = joinRoutes(RouteConstants.root.value, route)
                                            val deepLink = assignRoute(licenseRoute, item.label, item.navigationSlug)
                                            destinations += NavGraphDestination(
                                                route = deepLink,
                                                item = SystemLink(
                                                    label = item.label,
                                                    navigationSlug = item.navigationSlug,
                                                    analytics = item.analytics,
                                                ),
                                                deepLinkId = null,
                                            )
                                        }
                                        else -> {}
                                    }
                                }
                                // App links, notification settings and unknown entries add no destination.
                                else -> {}
                            }
                        }
                    }
                }

                is ChipGroupNav -> {}
                is CalendarNav -> {
                    destinations += NavGraphDestination(
                        route = route,
                        item = content,
                        deepLinkId = null,
                    )
                }
                is EventListScreen -> {
                    destinations += NavGraphDestination(route, content, null)
                }
                is TimelineScreen -> {}
                is SoldaVanScreen -> {}
                is UnknownNavigationItem -> {}
            }
        }

        // The node is appended before its content is walked, so a parent always precedes its
        // descendants; with addCurrentRoute false the content is still walked.
        private fun addDeepLink(
            route: String,
            content: Content,
            list: MutableList<NavGraphDestination>,
            addCurrentRoute: Boolean,
            deepLinkPrefix: String?,
        ) {
            if (addCurrentRoute) {
                list += NavGraphDestination(route, content, deepLinkPrefix)
            }
            collectDeepLinks(
                content = content,
                route = route,
                destinations = list,
                deepLinkPrefix = deepLinkPrefix,
            )
        }

        // Tab and chip containers match on any child's slug or on a deeper match inside a child.
        // Screens and links match on their url, and BottomNavItem and CalendarNav on their slug.
        // Menu, SystemLink and unknown items never match.
        private fun Content.hasRouteMatch(route: String?): Boolean =
            when (this) {
                is TopNav -> items.any { it.navigationSlug.slug == route || it.content.hasRouteMatch(route) }
                is ScreenLink -> url == route
                is SystemLink -> false
                is EventListScreen -> url == route
                is TimelineScreen -> url == route
                is SoldaVanScreen -> url == route
                is InternalWebLink -> url == route
                is Browser -> url == route
                is WebLink -> url == route
                is BottomNavItem -> navigationSlug.slug == route
                is Menu -> false
                is ChipGroupNav -> items.any { it.navigationSlug.slug == route || it.content.hasRouteMatch(route) }
                is CalendarNav -> navigationSlug.slug == route
                is UnknownNavigationItem -> false
            }

        // A leaf has depth 0, and a TopNav or ChipGroupNav is one deeper than its deepest child. A
        // TopNav with tabs News (a TopNav of two leaves) and Scores (a leaf) gives childDepths [1,
        // 0] and maxDepth 2. It also gets two index lists, [0, 0] and [0, 0], one per tab.
        private fun buildDepthInfo(content: Content): SelectedTabIndexDestinations = when (content) {
            is TopNav -> {
                val childDepths = content.items.map { buildDepthInfo(it.content).maxDepth }
                val maxDepth = (childDepths.maxOrNull() ?: 0) + 1
                SelectedTabIndexDestinations(maxDepth, List(content.items.size) { MutableList(maxDepth) { 0 } })
            }
            is BottomNavItem -> buildDepthInfo(content.navigation ?: content.content)
            is ChipGroupNav -> {
                val childDepths = content.items.map { buildDepthInfo(it.content).maxDepth }
                val maxDepth = (childDepths.maxOrNull() ?: 0) + 1
                SelectedTabIndexDestinations(maxDepth, List(content.items.size) { MutableList(maxDepth) { 0 } })
            }
            is WebLink,
            is Browser,
            is InternalWebLink,
            is ScreenLink,
            is SystemLink,
            is EventListScreen,
            is Menu,
            is UnknownNavigationItem,
            is CalendarNav,
            is TimelineScreen,
            is SoldaVanScreen,
            -> SelectedTabIndexDestinations(0, mutableListOf())
        }

        // Gives an empty list for a null or tabless TopNav, and also when topTabIndex has no list
        // in selectedIndexes, because collectPaths then gets null indexes and adds no row.
        private fun buildPathSequence(
            topNav: TopNav?,
            selectedAndIsOnIndex: SelectedTabIndexDestinations,
            topTabIndex: Int,
        ): ImmutableList<TopTabRow> =
            if (!topNav?.items.isNullOrEmpty()) {
                val paths = topNav?.let {
                    // The as? cast only checks that the entry is a List, so an entry of another
                    // type is treated like a missing one.
                    val selectedIndexes = selectedAndIsOnIndex.selectedIndexes.getOrNull(topTabIndex) as? List<Int>
                    collectPaths(it, selectedIndexes, 0, mutableListOf())
                }
                paths.orEmpty().toImmutableList()
            } else {
                persistentListOf()
            }

        // Level n reads selectedIndexes[n], adds a row for that TopNav with that index, and
        // continues into the selected tab while its content is a TopNav. The walk stops when the
        // index list runs out or the selected content is not a TopNav. An index past the tab count
        // still adds its row but ends the walk. Rows collect in the passed result list, which is
        // also returned.
        internal fun collectPaths(
            topNav: TopNav,
            selectedIndexes: List<Int>?,
            level: Int,
            result: MutableList<TopTabRow>,
        ): List<TopTabRow> {
            val index = selectedIndexes?.getOrNull(level)
            val tabRow = index?.let { TopTabRow(topNav.items, it, themes = topNav.theme) }
            if (tabRow != null) result += tabRow

            val nextTopNav = index
                ?.let { topNav.items.getOrNull(it)?.content as? TopNav }

            return if (nextTopNav != null) {
                collectPaths(
                    topNav = nextTopNav,
                    selectedIndexes = selectedIndexes,
                    level = level + 1,
                    result = result,
                )
            } else {
                result
            }
        }
    }
}
