/*
 * Launches MainActivity through Robolectric, drains the main looper, and checks that a global Koin
 * context exists and that the activity has reached RESUMED.
 */
package com.sky.sport.group

import android.os.Looper
import androidx.lifecycle.Lifecycle
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows

@RunWith(RobolectricTestRunner::class)
class StartTest {
    /**
     * The app starts Koin globally, so it is stopped after each test to let the next one start its
     * own.
     */
    @After fun stop() { stopKoin() }

    @Test fun appStartsKoinAndMainActivityResumes() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        Shadows.shadowOf(Looper.getMainLooper()).idle()
        assertNotNull(GlobalContext.getOrNull())
        assertEquals(Lifecycle.State.RESUMED, activity.lifecycle.currentState)
    }
}
