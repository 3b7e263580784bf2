/*
 * Invokes ProviderLambda chosen by an integer variant with its arguments. Variant 0, given a
 * router and a bottom nav, must return the first item's slug. Variants 2 and 3, given preferences
 * and a listener, must stop that listener from hearing later changes.
 */
package sharedhelpers

import android.content.Context
import org.robolectric.RuntimeEnvironment
import app.ui.content.ProviderLambda
import config.DeepLinkConfig
import configdecoding.navJson
import shell.DeepLinkRouterTest
import navigation.BottomNav
import navigation.NavNode
import navigation2.DeepLinkRouter
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import prefs.PreferenceListener
import prefs.PreferenceListenerB
import tabs2.RouteSource

/** ProviderLambda's app branches: the bottom navigation's start route, and the removal of preference listeners. */
@RunWith(RobolectricTestRunner::class)
class ProviderLambdaTest {
    @After fun stop() { stopKoin() }

    @Test fun variantZeroGivesTheBottomNavigationsStartRoute() {
        // The cast fails if the shared config's root node is not a BottomNav.
        val bottomNav = navJson.decodeFromString(NavNode.serializer(), DeepLinkRouterTest().config) as BottomNav
        val router = DeepLinkRouter(DeepLinkConfig(), RouteSource().also { it.items = bottomNav.items })
        router.getDeepLinks()
        assertEquals(bottomNav.items.first().navigationSlug.slug, ProviderLambda(0, router, bottomNav).invoke())
    }

    @Test fun variantsTwoAndThreeStopTheirListenersHearingChanges() {
        val preferences = RuntimeEnvironment.getApplication().getSharedPreferences("provider-lambda", Context.MODE_PRIVATE)
        val heard = mutableListOf<String?>()
        val first = PreferenceListener { _, key -> heard += "first:$key" }
        val second = PreferenceListenerB { _, key -> heard += "second:$key" }
        preferences.registerOnSharedPreferenceChangeListener(first)
        preferences.registerOnSharedPreferenceChangeListener(second)
        // Both listeners hear this first write.
        preferences.edit().putBoolean("dark", true).commit()

        // After variant 2, only the second listener hears the false write; after variant 3,
        // neither hears the last write. That leaves one "first:dark" and two "second:dark".
        ProviderLambda(2, preferences, first).invoke()
        preferences.edit().putBoolean("dark", false).commit()
        ProviderLambda(3, preferences, second).invoke()
        preferences.edit().putBoolean("dark", true).commit()

        // Sorted, so the check does not depend on the order in which the preferences call their
        // listeners.
        assertEquals(listOf("first:dark", "second:dark", "second:dark"), heard.sortedBy { it })
    }
}
