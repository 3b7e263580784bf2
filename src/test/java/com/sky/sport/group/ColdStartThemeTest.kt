package com.sky.sport.group

import android.util.TypedValue
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** MainActivity starts on the splash theme and its cold start switches to the post-splash theme. */
@RunWith(RobolectricTestRunner::class)
class ColdStartThemeTest {
    @After fun stop() { stopKoin() }

    @Test fun coldStartSwitchesFromSplashToAppTheme() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val value = TypedValue()
        // Still on top of the splash theme (its attributes stay), with the app theme applied over it.
        assertTrue(activity.theme.resolveAttribute(R.attr.postSplashScreenTheme, value, true))
        assertEquals(R.style.AppTheme, value.resourceId)
        assertTrue(activity.theme.resolveAttribute(android.R.attr.windowBackground, value, true))
        assertNotEquals(R.color.splash_background, value.resourceId)
    }
}
