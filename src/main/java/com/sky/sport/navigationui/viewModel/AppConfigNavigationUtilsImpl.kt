/*
 * Turns the bottom navigation tree from BottomNavRepository into a flat list of
 * NavGraphDestination entries and answers which tab, top tab row and content belong to a route
 * string. createNavGraphDestinations walks each bottom item through findNavGraphChildDestinations,
 * handleRecursiveDestination and handleMenu. As it goes, it builds hyphen-joined routes and writes
 * each one into the item's NavigationSlug. The lookup methods (currentBottomNav,
 * findCorrectNavigationItem, getTopNavForCurrentRoute) compare routes against those slugs and
 * URLs, so they only see graph routes after the graph has been built. Tab nesting is measured by
 * recursiveTopNavMaxDepth into zero-filled index lists, and topTabs follows those indexes down
 * nested TopNav levels to produce TopTabRow lists.
 */
package com.sky.sport.navigationui.viewModel

import android.net.Uri
import androidx.annotation.VisibleForTesting
import com.sky.sport.common.domain.navigation.MenuSubItem
import com.sky.sport.common.domain.navigation.NavigationItem
import com.sky.sport.common.domain.navigation.NavigationSlug
import com.sky.sport.interfaces.data.RouteRepository
import com.sky.sport.navigation.AppNavigation
import com.sky.sport.navigation.AppNavigation.BottomNav.SelectedTabIndexDestinations
import com.sky.sport.navigation.AppNavigation.BottomNav.TopTabRow
import com.sky.sport.navigation.AppNavigation.NavGraphDestination
import com.sky.sport.navigation.Destinations
import com.sky.sport.navigation.Routes
import com.sky.sport.navigation.destinations.ExplicitPrefsEntityNavigationDestinations
import com.sky.sport.navigation.domain.AppConfigNavigationUtils
import com.sky.sport.navigation.domain.BottomNavRepository
import com.sky.sports.logging.data.Log
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toImmutableList

/**
 * The bottom nav items are fetched again from the repository on every call that needs them, and
 * deep-link routes are pushed into the route repository at most once, guarded by its created flag.
 */
class AppConfigNavigationUtilsImpl(
    private val deepLinkRouteRepository: RouteRepository,
    private val bottomNavRepository: BottomNavRepository
): AppConfigNavigationUtils {

    override fun currentBottomNav(currentRoute: String?): NavigationItem.BottomNavItem? {
        // Uses the repository's current items, so the result follows whatever list the repository
        // holds at call time.
        return currentBottomNav(bottomNavRepository.getBottomNavItems(), currentRoute)
    }

    /**
     * Retrieves a [NavigationItem.BottomNavItem] from a [List] with matching [NavigationSlug] to the current route.
     * This is used to look up the current bottom navigation menu.
     * @param items A [List] of [NavigationItem.BottomNavItem].
     * @param currentRoute Current [NavBackStackEntry.destination.route] String.
     * @return NavigationItem.BottomNavItem (maybe null)
     */
    override fun currentBottomNav(items: List<NavigationItem.BottomNavItem>, currentRoute: String?): NavigationItem.BottomNavItem? {
        // Items are checked in list order and the first hit wins; an empty list returns null. The
        // dynamic event, single page and entity checks do not depend on the item, so for any of
        // those three routes the first item is always returned.
        items.forEach {
            val matchingRoute = it.navigationSlug.slug == currentRoute
            val matchingChildRoute = hasMatchingChild(it.content, currentRoute)
            val isDynamicEventPage = currentRoute == Destinations.DynamicEventScreen.route
            val isSinglePage = currentRoute == Destinations.ScreenV2.route
            val isEntityPage = currentRoute == ExplicitPrefsEntityNavigationDestinations.entity.destination

            // An item without a navigation child counts as not matching here.
            val matchingNavigationChildRoute = it.navigation?.let { navItem -> hasMatchingChild(navItem, currentRoute) } ?: false

            if (isDynamicEventPage || matchingRoute || matchingChildRoute || matchingNavigationChildRoute || isEntityPage || isSinglePage) {
                return it
            }
        }

        return null
    }

    override fun currentBottomNavIndex(currentRoute: String?): Int {
        val bottomNavItems = bottomNavRepository.getBottomNavItems()
        // indexOf finds the first equal item; an unmatched route gives -1, which is then mapped to
        // 0 so the first tab is selected by default.
        return with(currentBottomNav(bottomNavItems, currentRoute)?.let { bottomNavItems.indexOf(it) } ?: -1) {
            if (this == -1) 0 else this
        }
    }

    override fun currentBottomNavWithFallback(
        items: List<NavigationItem.BottomNavItem>,
        currentRoute: String?
    ): NavigationItem.BottomNavItem {
        // items must not be empty, because first() throws NoSuchElementException when no item
        // matches and the list is empty.
        return currentBottomNav(items, currentRoute) ?: items.first()
    }

    /**
     * creates and returns a route from a parentRoute string, seperated by a "-", plus the childRoute
     * @param parentRoute String
     * @param childRoute String
     * @return String
     */
    override fun createChildRoute(parentRoute: String, childRoute: String): String {
        // Example: ("Football", "News") gives "Football-News", while ("", "News") gives "News"
        // unchanged, so an empty parent acts as the root.
        return if (parentRoute.isNotEmpty()) "${parentRoute}-${childRoute}" else childRoute
    }

    // Builds the child route and stores it as the slug of the given navigation slug.
    private fun createRouteAndSlugForNavigationSlug(
        parentRoute: String,
        childRoute: String,
        navigationSlug: NavigationSlug
    ): String {
        val route = createChildRoute(parentRoute, childRoute)
        // Mutates the shared slug object; the route lookups later compare the current route
        // against this value, so every destination created here becomes matchable.
        navigationSlug.slug = route
        return route
    }

    /**
     * Each menu item consists of an item for a menu and then menuSubItems.
     * We need a destination for each of these items.
     * @param item [NavigationItem]
     */
    private fun handleMenu(
        item: NavigationItem.Menu,
        parentRoute: String,
        destinations: MutableList<NavGraphDestination>,
        moreMenuDeepLinkID: String?
    ): Unit {
        // The menu's own route is just parentRoute (the empty prefix is dropped), and only this
        // destination carries the more-menu deep link ID.
        val route =  createRouteAndSlugForNavigationSlug( "",parentRoute,item.navigationSlug)
        destinations.add(NavGraphDestination(route, item, moreMenuDeepLinkID))

        // The menu holds groups and each group holds sub items; every sub item gets its own
        // destination, with a kind chosen by its type.
        item.items.forEach { it.items.forEach { menuSubItem ->
            when(menuSubItem) {
                is MenuSubItem.Browser -> {
                    val url = menuSubItem.url
                    // createChildRoute("", parentRoute) is parentRoute itself, so a Browser item
                    // under "More" labelled "Help" gets the route "More-Help".
                    val menuSubItemSlug = createRouteAndSlugForNavigationSlug(createChildRoute("",parentRoute),menuSubItem.label,menuSubItem.navigationSlug)
                    destinations.add(NavGraphDestination(menuSubItemSlug,
                        NavigationItem.Browser(
                            url,
                            menuSubItem.navigationSlug,
                            menuSubItem.analytics
                    )))

                }
                is MenuSubItem.ExternalWebView -> {
                    val url = menuSubItem.url
                    // Uri.encode also escapes "/" in the URL, so the whole URL fits into one path
                    // segment of the WebLink route.
                    val encodedUrl = Uri.encode(url)
                    val urlId =  encodedUrl
                    val route = Destinations.WebLink.route
                    // replaceAfter keeps the WebLink route up to its first "/" and replaces the
                    // rest with the encoded URL; if the route has no "/", it is returned
                    // unchanged.
                    val replaced: String = route.replaceAfter("/", urlId)
                    // The empty parent means this route is the replaced WebLink route itself, with
                    // no menu prefix.
                    val menuSubItemSlug = createRouteAndSlugForNavigationSlug("",replaced,menuSubItem.navigationSlug)
                    destinations.add(NavGraphDestination(menuSubItemSlug,
                        NavigationItem.WebLink(
                            url,
                            menuSubItem.navigationSlug,
                            menuSubItem.analytics
                    )))

                }
                is MenuSubItem.System -> { when (menuSubItem.action) {
                    MenuSubItem.System.Action.OpenSourceLicences -> {
                        // The route takes the form screen-route-parentRoute-label, and the label
                        // is also passed as the SystemLink url.
                        val menuSubItemSlug = createRouteAndSlugForNavigationSlug(createChildRoute(Destinations.Screen.route,parentRoute),menuSubItem.label,menuSubItem.navigationSlug)
                        destinations.add(NavGraphDestination(route=menuSubItemSlug,
                            NavigationItem.SystemLink(
                                url = menuSubItem.label,
                                action = MenuSubItem.System.Action.OpenSourceLicences,
                                navigationSlug = menuSubItem.navigationSlug,
                                analytics = menuSubItem.analytics
                        )))
                    }
                } }
                is MenuSubItem.WebView -> {
                    val url = menuSubItem.url
                    // WebView entries become ScreenLink destinations with no id, routed under the
                    // screen route, the menu route and the label in the same way as the licences
                    // entry.
                    val menuSubItemSlug = createRouteAndSlugForNavigationSlug(createChildRoute(Destinations.Screen.route,parentRoute),menuSubItem.label, menuSubItem.navigationSlug)
                    destinations.add(NavGraphDestination(menuSubItemSlug,
                        NavigationItem.ScreenLink(
                            url = url,
                            id = null,
                            navigationSlug = menuSubItem.navigationSlug,
                            analytics = menuSubItem.analytics
                        )
                    ))
                }
            } } }
    }

    private fun addDeepLinkRepoDestinations(navGraphDestinations: List<NavGraphDestination>){
        // Destinations with a null or empty deep link ID are skipped.
        val toAdd = navGraphDestinations.filter { !it.deepLinkId.isNullOrEmpty() }
        toAdd.forEach { deepLinkDestination ->
            deepLinkDestination.deepLinkId?.let { deepLinkIdentifier->
                Log.i("DeepLink to add call deepLinkIdentifier $deepLinkIdentifier")
                deepLinkRouteRepository.add(deepLinkDestination.route, deepLinkIdentifier)
            }
        }
        // Set even when nothing was added, so later graph builds never register deep links again.
        deepLinkRouteRepository.created = true
    }

    /**
     * Creates and returns a list of ([NavigationItem]) from the [BottomNavRepository].
     * It also retrieves any deeper navigation levels.
     * @return [List<AppNavigation.NavGraphDestination>]
     */
    override fun createNavGraphDestinations(): List<NavGraphDestination> {
        // Destinations are appended in traversal order; later routes are built from slugs written
        // earlier in the same pass.
        val destinations = mutableListOf<NavGraphDestination>()
        val bottomNavItems = bottomNavRepository.getBottomNavItems()
        bottomNavItems.forEach { item ->
            val route = item.text
            // The bottom item's text is the root route segment for everything beneath it.
            findNavGraphChildDestinations(item,route, destinations,item.deeplinkIdentifier)
        }
        val toReturn = destinations.toList()
        // Repeated calls rebuild the list and rewrite the slugs, but deep links are registered
        // only on the first build.
        if(!deepLinkRouteRepository.created) {
            addDeepLinkRepoDestinations(toReturn)
        }

        return toReturn
    }

    /**
     * Recurses through TopNav tabs and ChipGroupNav chips, matching a tab or chip by its slug or
     * by any descendant. Leaf screens match by URL, bottom and calendar items match by slug, and
     * Unknown, Menu and SystemLink never match.
     */
    private fun hasMatchingChild(navItem: NavigationItem, currentRoute: String?): Boolean {
        return when (navItem) {
            is NavigationItem.TopNav -> {
                navItem.items.any { nav ->
                    nav.navigationSlug.slug == currentRoute || hasMatchingChild(
                        nav.content,
                        currentRoute
                    )
                }
            }

            is NavigationItem.BottomNavItem -> navItem.navigationSlug.slug == currentRoute
            is NavigationItem.CalendarNav -> navItem.navigationSlug.slug == currentRoute
            is NavigationItem.EventListScreen -> navItem.url == currentRoute
            is NavigationItem.SoldaVanScreen -> navItem.url == currentRoute
            is NavigationItem.TimelineScreen -> navItem.url == currentRoute
            is NavigationItem.Browser -> navItem.url == currentRoute
            is NavigationItem.WebLink -> navItem.url == currentRoute
            is NavigationItem.InternalWebLink -> navItem.url == currentRoute
            is NavigationItem.ScreenLink -> navItem.url == currentRoute
            is NavigationItem.Unknown,
            is NavigationItem.Menu,
            is NavigationItem.SystemLink -> false
            is NavigationItem.ChipGroupNav -> {
                navItem.items.any { chipItem ->
                    chipItem.navigationSlug.slug == currentRoute || hasMatchingChild(
                        chipItem.content,
                        currentRoute
                    )
                }
            }
        }
    }
    /**
    Search for deeper navigation items to add to [NavigationSlug] and ([List]) of [NavGraphDestination] and add them.
    For Menus with options take the navigation defined within the menu item linking to [NavigationItem.Menu]
    creating a standard destination. Each [MenuSubItem] also gets added as a destination.
    All top labels and parents for the lower slugs are created and maintained. The order added to is important as creating Unique Slugs requires previous Destinations to be present.
     */
    private fun findNavGraphChildDestinations(
        item: NavigationItem,
        parentRoute:String,
        destinations: MutableList<NavGraphDestination>,
        moreMenuDeepLinkID: String? = null
    ): Unit = when(item){
        is NavigationItem.BottomNavItem -> {
                val contentItem = item.content
                // Zero-filled selected indexes are used, so topTabs follows the first tab at every
                // nested TopNav level.
                val selectedIndexes = maxTopNavDepth(item)
                val destinationsResult =
                    topTabs(if (contentItem is NavigationItem.TopNav) contentItem else null, selectedIndexes, 0)
                // The route is the item text extended by the first tab text of each row. Example:
                // "Football" whose TopNav starts with "News", whose content is a TopNav starting
                // with "Latest", gives "Football-News-Latest".
                val route = if (destinationsResult.isNotEmpty()) {
                    var updateRoute = item.text
                    destinationsResult.forEach { item->
                        updateRoute  = createChildRoute(updateRoute, item.items.first().text)

                    }
                    updateRoute
                }
                else item.text

                // A Menu content gets no destination here, because handleMenu adds the menu
                // destination itself; any other content is added under the bottom item's route.
                handleRecursiveDestination(createRouteAndSlugForNavigationSlug("",route,item.navigationSlug),contentItem,destinations, item.content !is NavigationItem.Menu, item.deeplinkIdentifier)
                // navigation must be a ChipGroupNav here, since the cast throws for any other
                // type. Each chip is handled by its content type, and other contents are skipped.
                item.navigation?.let { bottomNavChild ->
                    (bottomNavChild as NavigationItem.ChipGroupNav).items.forEach { chipNavItem ->
                        when (val chipGroupNavChildItem = chipNavItem.content) {
                            is NavigationItem.TopNav -> {
                                // The depth is computed from the bottom item. Because that item
                                // has a navigation child, this is the chip group's result, and
                                // topTabs with chip index 0 uses the first chip's index list.
                                val selectedTabIndexItems =
                                    maxTopNavDepth(item)
                                val destinationsResult =
                                    topTabs(chipGroupNavChildItem, selectedTabIndexItems, 0)
                                // Same route building as for the bottom item, but rooted at the
                                // chip text without the bottom item's route in front.
                                val route = if (destinationsResult.isNotEmpty()) {
                                    var updateRoute = chipNavItem.text
                                   destinationsResult.forEach { item->
                                        updateRoute  = createChildRoute(updateRoute, item.items.first().text)

                                    }
                                    updateRoute
                                }
                                else chipNavItem.text

                                handleRecursiveDestination(createRouteAndSlugForNavigationSlug("",route,chipNavItem.navigationSlug),chipGroupNavChildItem,destinations, true, chipNavItem.deeplinkIdentifier)
                                //if TabTop, recursively process top nav items
                            }
                            is NavigationItem.ScreenLink,
                            is NavigationItem.SystemLink -> {
                                // Unlike the TopNav case, this route is prefixed with parentRoute,
                                // so the chip "Fixtures" under "Football" becomes
                                // "Football-Fixtures".
                                handleRecursiveDestination(createRouteAndSlugForNavigationSlug(parentRoute,chipNavItem.text,chipNavItem.navigationSlug), chipGroupNavChildItem, destinations, true)
                            }
                            else -> Unit
                        }
                    }
                }

            }

        is NavigationItem.ScreenLink -> {
                // The route comes from the caller, which has already written it into the slug.
                destinations.add(NavGraphDestination(
                    route = parentRoute,
                    navigationItem=  item
                    ))
            }

        is NavigationItem.WebLink ->  {
                // Stores parentRoute as this WebLink's slug so route lookups can match it.
                val itemSlug = createRouteAndSlugForNavigationSlug("",parentRoute,item.navigationSlug)
                destinations.add(NavGraphDestination(
                    route = itemSlug,
                    navigationItem=  item
                ))
            }
        is NavigationItem.Browser -> { destinations.add(NavGraphDestination(
            route = parentRoute,
            navigationItem=  item
        ))
        }
            //For tab top recursively process top nav items
            is NavigationItem.TopNav -> {
                // Each tab gets parentRoute-tabText as its slug and destination, and its content
                // is then processed below that route.
                item.items.forEach {
                   handleRecursiveDestination(
                       createRouteAndSlugForNavigationSlug(parentRoute,it.text,it.navigationSlug),it.content,destinations, true, it.deeplinkIdentifier)
                }
            }


        is NavigationItem.SystemLink,
            is NavigationItem.EventListScreen   ->  destinations.add(NavGraphDestination(
                route = parentRoute,
                navigationItem=  item
                ))
            //For menu item create the normal Navigation item for any MenuItem
            // This is normally the top element and then for each MenuSubItem a Route needs to be created
            is NavigationItem.Menu -> { handleMenu(item, parentRoute,destinations,moreMenuDeepLinkID) }

            is NavigationItem.TimelineScreen,
            is NavigationItem.SoldaVanScreen,
            is NavigationItem.Unknown  -> { }

            is NavigationItem.InternalWebLink -> {
                // Added under the parent route without changing any slug.
                destinations.add(NavGraphDestination(route=parentRoute, navigationItem = item))
            }

            is NavigationItem.CalendarNav -> {
                destinations.add(NavGraphDestination(route=parentRoute, navigationItem = item))

            }

        is NavigationItem.ChipGroupNav -> {
            //Already handled as part of the bottom nav item
        }
    }

    /**
     * Optionally adds the child under route, then hands the same route to the child's own branch,
     * which may add more destinations for deeper items.
     */
    private fun handleRecursiveDestination(
        route: String,
        child: NavigationItem,
        destinations: MutableList<NavGraphDestination>,
        shouldAddDestination: Boolean,
        deepLinkIdentifier: String? = null
    ) {
        if (shouldAddDestination) {
            destinations.add(NavGraphDestination(route, child, deepLinkIdentifier))
        }

        findNavGraphChildDestinations(child, route, destinations, deepLinkIdentifier)
    }

    /**
     * Returns the slug of the first [NavigationItem.BottomNavItem], or the home route if that slug is empty.
     * @param items A [List] of [NavigationItem.BottomNavItem].
     */
    override fun getStartDestination(items: List<NavigationItem.BottomNavItem>): String {
        // Throws on an empty list. An empty first slug, such as one not yet set by a graph build,
        // falls back to the home route.
        val first = items.first().navigationSlug.slug
         return first.ifEmpty { Routes.Home.route }
    }

    /**
     * currentDepth is passed down unchanged, so a container's depth is 1 plus its deepest child's
     * depth, and leaves report currentDepth. Only the children's depths are kept; their index
     * lists are discarded and rebuilt at this level.
     */
    private fun recursiveTopNavMaxDepth(
        item: NavigationItem,
        currentDepth: Int
    ): SelectedTabIndexDestinations {
        return when (item) {
            is NavigationItem.BottomNavItem -> {
                // If the next items are a nestedNav, we need to provide a jump off point.
                val listTopIndexDestinations = recursiveTopNavMaxDepth(item.navigation ?: item.content, currentDepth)
                listTopIndexDestinations
            }

            is NavigationItem.TopNav -> {
                var maxDepth = 0
                item.items.onEach { childContent ->
                    val topDestination = recursiveTopNavMaxDepth(childContent.content, currentDepth)
                    if (topDestination.maxDepth > maxDepth) maxDepth = topDestination.maxDepth
                }
                // Example: a TopNav whose tabs hold only screens gives 0+0+1 = 1. An outer TopNav
                // containing that one gives 0+1+1 = 2, with one [0, 0] list per outer tab.
                val thisDepth = currentDepth + maxDepth + 1
                val list = returnTopNavItemsSelectedTabIndex(item, thisDepth)
                SelectedTabIndexDestinations(maxDepth = thisDepth, selectedIndexes = list)
            }

            is NavigationItem.Unknown,
            is NavigationItem.EventListScreen,
            is NavigationItem.SoldaVanScreen,
            is NavigationItem.TimelineScreen,
            is NavigationItem.ScreenLink,
            is NavigationItem.SystemLink,
            is NavigationItem.WebLink,
            is NavigationItem.Browser,
            is NavigationItem.InternalWebLink,
            is NavigationItem.CalendarNav,
            is NavigationItem.Menu -> {
                SelectedTabIndexDestinations(maxDepth = currentDepth, selectedIndexes = mutableListOf())
            }

            is NavigationItem.ChipGroupNav -> {
                var maxDepth = 0
                item.items.onEach { chipItem ->
                    val chipContent = chipItem.content
                    val topDestination = recursiveTopNavMaxDepth(chipContent, currentDepth)
                    if (topDestination.maxDepth > maxDepth) maxDepth = topDestination.maxDepth
                }
                // Example: chips A, with a TopNav of leaf tabs at depth 1, and B, a ScreenLink at
                // depth 0, give 0+1+1 = 2, with two [0, 0] lists.
                val thisDepth = currentDepth + maxDepth + 1
                val size: List<List<Int>> =
                    returnChipGroupNavItemsSelectedTabIndex(item, thisDepth)
                SelectedTabIndexDestinations(maxDepth = thisDepth, selectedIndexes = size)
            }
        }
    }

    /**
     * Creates and returns a list of selected tab indexes, all set to 0, of length [maxDepth] for each item of a [NavigationItem.TopNav].
     * @param top [NavigationItem.TopNav]
     */
    private fun returnTopNavItemsSelectedTabIndex(top: NavigationItem.TopNav, maxDepth: Int): List<List<Int>> {
        // There is one list per tab, each holding one 0 per nesting level, so every level starts
        // on its first tab.
        return List(top.items.size) { List(maxDepth) { 0 } }
    }
    private fun returnChipGroupNavItemsSelectedTabIndex(chipGroupNav: NavigationItem.ChipGroupNav, maxDepth: Int): List<List<Int>> {
        // Same shape as for TopNav, with one zero-filled list per chip.
        return List(chipGroupNav.items.size) { List(maxDepth) { 0 } }
    }


    /**
    Returns a navigationItem that matches the current route or the content of the navigation item
     **/
    @VisibleForTesting(otherwise = VisibleForTesting.PRIVATE)
    fun findCorrectNavigationItem(
        navItem: NavigationItem?,
        currentRoute: String?,
        selectedTabIndexes: SelectedTabIndexDestinations,
        selectedChipNavIndex: Int
    ): NavigationItem? {
        // Only a bottom item or a chip group can yield a result. Every other case, including
        // Unknown and a bottom item whose slug differs, ends in null.
        when (navItem) {
            is NavigationItem.TopNav,
            is NavigationItem.ScreenLink,
            is NavigationItem.SystemLink,
            is NavigationItem.EventListScreen,
            is NavigationItem.WebLink,
            is NavigationItem.Browser,
            is NavigationItem.CalendarNav,
            is NavigationItem.TimelineScreen,
            is NavigationItem.Menu,
            is NavigationItem.InternalWebLink-> {
                return null
            }

            is NavigationItem.Unknown -> null
            is NavigationItem.BottomNavItem -> if (navItem.navigationSlug.slug == currentRoute) {
                return navItem.content
            }
            is NavigationItem.ChipGroupNav -> {
                // Chips are checked in order and the first match returns that chip's content.
                // Every chip's tab rows are built with the index list picked by
                // selectedChipNavIndex.
                navItem.items.forEach { chipItem ->
                    val content = chipItem.content
                    val slug = chipItem.navigationSlug.slug
                    val destinations = topTabs(
                        if (content is NavigationItem.TopNav) content else null,
                        selectedTabIndexes,
                        selectedChipNavIndex
                    )

                    if (destinations.isNotEmpty()) {
                        // The route matches when it equals the slug of any tab in any row along
                        // the selected path, not just the selected tab.
                        destinations.forEach { destination ->
                            destination.items.forEach { nestedItem ->
                                if (nestedItem.navigationSlug.slug == currentRoute) {
                                    return chipItem.content
                                }
                            }
                        }
                    }

                    // Otherwise the chip matches when the route equals its own slug.
                    if (currentRoute == slug || currentRoute?.contentEquals(slug) == true) {
                        return chipItem.content
                    }
                }
            }
            else -> return null
        }
        return null
    }
    /**
     * Creates and returns a [AppNavigation.BottomNav.SelectedTabIndexDestinations] from a [NavigationItem.BottomNavItem].
     * Starting with the [NavigationItem.TopNav] maxDepth being accurately calculated based on the depth of the [NavigationItem.TopNav]
     * @param bottomNavItem [NavigationItem.BottomNavItem]:
     **/
    override fun maxTopNavDepth(bottomNavItem: NavigationItem.BottomNavItem): SelectedTabIndexDestinations {
        // Ensure we return the valid list of top nav destinations if there is a recursive nested nav.
        val destinations = recursiveTopNavMaxDepth(bottomNavItem, 0)
        // The walk starts at depth 0, so maxDepth counts the nested TopNav or ChipGroupNav levels
        // below the bottom item; either branch returns the same depth.
        return if (destinations.maxDepth > 0) destinations.copy(maxDepth = destinations.maxDepth) else destinations
    }

    /**
     * Assumes LHS index starts at 0.
     *
     * NavigationItem.TopNav
     * @param topNav [NavigationItem.TopNav]
     * @param selectedTabIndexes [SelectedTabIndexDestinations]
     * @param selectedChipNavIndex The index depth
     * @return [ImmutableList<TopTabRow>]
     */
    override fun topTabs(
        topNav: NavigationItem.TopNav?,
        selectedTabIndexes: SelectedTabIndexDestinations,
        selectedChipNavIndex: Int,
    ): ImmutableList<TopTabRow> {
        // A missing or tab-less TopNav yields no rows.
        return if (topNav == null || topNav.items.isEmpty()) persistentListOf()
        else {
            // getOrNull makes a negative or out-of-range chip index give a null list, which
            // produces no rows.
            return  findTopTabRows(
                topNav,
                selectedTabIndexes.selectedIndexes.getOrNull(selectedChipNavIndex),
                0,
                mutableListOf()
            ).toImmutableList()
        }
    }

    private fun findTopTabRows(
        topNav: NavigationItem.TopNav,
        selectedIndexes: List<Int>?,
        rowIndex: Int,
        rows: MutableList<TopTabRow>,
    ): List<TopTabRow> {
        // rowIndex selects the tab index for this nesting level; a missing index ends the walk
        // without adding a row.
        val selectedIndex = selectedIndexes?.getOrNull(rowIndex)

        val topTab = selectedIndex?.let {
            TopTabRow(topNav.items, it, topNav.theme)
        }

        // The row is added before the index is checked against the tabs, so an out-of-range index
        // still produces a row but ends the walk.
        topTab?.let { rows.add(it) }

        val nextItem = selectedIndex?.let { topNav.items.getOrNull(it) }
        if (nextItem == null) {
            return rows
        }

        val nextContent = nextItem.content
        // The walk continues only while the selected tab's content is another TopNav. Example:
        // indexes [1, 0] over tabs [News, Scores], where Scores holds a TopNav, give rows (outer,
        // 1) and (inner, 0).
        return if (nextContent is NavigationItem.TopNav) {
            findTopTabRows(nextContent, selectedIndexes, rowIndex + 1, rows)
        } else {
            rows
        }
    }

    /**
     * Find the current TopNav for a Bottom Nav if it has one.
     * Go through the children levels until the Once you select the end destination return the TopNavItem that is currently active.
     * @param currentRoute String
     * @param selectedTabIndexes SelectedTabIndexDestinations
     * @return NavigationItem
     */
    override fun getTopNavForCurrentRoute(
        currentRoute: String?,
        selectedTabIndexes: SelectedTabIndexDestinations,
        selectedChipNavIndex: Int
    ): NavigationItem {
        // An unmatched route falls back to the first bottom item, so the repository list must not
        // be empty.
        val bottomNavItem =
            currentBottomNavWithFallback(bottomNavRepository.getBottomNavItems(), currentRoute)

        return when {
            bottomNavItem.navigationSlug.slug == currentRoute -> {
                when {
                    // A negative chip index means no chip is selected, so the bottom item's own
                    // content is used.
                    selectedChipNavIndex < 0 -> bottomNavItem.content
                    bottomNavItem.navigation != null -> {
                        findCorrectNavigationItem(bottomNavItem.navigation, currentRoute, selectedTabIndexes, selectedChipNavIndex) ?: bottomNavItem.content
                    }

                    else -> bottomNavItem.content
                }
            }

            // The route is not the bottom item's slug but a chip is selected, so the chip group is
            // searched, falling back to content.
            selectedChipNavIndex >= 0 -> {
                if (bottomNavItem.navigation!= null) {
                    findCorrectNavigationItem(bottomNavItem.navigation, currentRoute, selectedTabIndexes, selectedChipNavIndex) ?: bottomNavItem.content
                }  else {
                    bottomNavItem.content
                }
            }

            else ->  findCorrectNavigationItem(bottomNavItem.content, currentRoute, selectedTabIndexes, selectedChipNavIndex) ?: bottomNavItem.content
        }
    }

}
