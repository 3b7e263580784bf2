/*
 * Builds a TopNavigationRepositoryImpl from the bottom navigation in DeepLinkRouterTest's config.
 * The DeepLinkRouter has already read its deep links and BottomNavRepositoryImpl has been
 * initialised with the same items before the repository is built. The test then checks the
 * per-item depth entries and the selected entry after setup for the "Video" route.
 */
package shell

import com.sky.sport.interfaces.crashreporter.CrashReporter
import com.sky.sport.navigation.domain.BottomNavRepositoryImpl
import com.sky.sport.navigationui.domain.TopNavigationRepositoryImpl
import config.DeepLinkConfig
import configdecoding.navJson
import navigation.BottomNav
import navigation.NavNode
import navigation2.DeepLinkRouter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import tabs2.RouteSource

/** The source-named top-tab selection state: one depth entry per bottom item, the route's one selected. */
class TopNavigationRepositoryTest {
    /**
     * A do-nothing CrashReporter. BottomNavRepositoryImpl takes one, and this test never looks at
     * what it records.
     */
    private val crashReporter = object : CrashReporter {
        override val vendorId = "test"
        override fun isEnabled() = true
        override fun enable() {}
        override fun disable() {}
        override fun initialise() {}
        override fun recordException(throwable: Throwable) {}
        override fun recordLog(msg: String) {}
    }

    @Test fun setupSelectsTheDepthEntryOfTheRoutesBottomItem() {
        // The config string belongs to DeepLinkRouterTest, so changing it there changes the depths
        // expected here.
        val bottomNav = navJson.decodeFromString(NavNode.serializer(), DeepLinkRouterTest().config) as BottomNav
        val source = RouteSource()
        source.items = bottomNav.items
        val router = DeepLinkRouter(DeepLinkConfig(), source)
        router.getDeepLinks()
        val bottomNavRepository = BottomNavRepositoryImpl(crashReporter)
        bottomNavRepository.initBottomNav(bottomNav)
        val repository = TopNavigationRepositoryImpl(router, bottomNavRepository)

        repository.setup("Video")

        // Home has one row of top tabs, Video none.
        assertEquals(listOf(1, 0), repository.selectedTabIndexes.value.map { it.maxDepth })
        // assertSame requires the selected state to be the very entry at index 1, the Video item,
        // and not an equal copy.
        assertSame(repository.selectedTabIndexes.value[1], repository.selectedTabIndex.value)
    }
}
