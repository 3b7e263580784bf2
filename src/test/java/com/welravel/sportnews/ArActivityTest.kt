/*
 * Checks that ArActivity resolves through the package manager and starts from an Intent naming its
 * component. It also checks that back is handled by finishing and quitting the UnityPlayer placed
 * as the first child of the content view, which holds this activity as its current one.
 */
package com.welravel.sportnews

import android.content.ComponentName
import android.content.Intent
import android.view.KeyEvent
import com.unity3d.player.UnityPlayer
import com.welravel.sportnews.ar.ArActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ArActivityTest {
    @After fun stop() { stopKoin() }

    @Test fun startedByItsIntentAndBackQuitsThePlayer() {
        val app = RuntimeEnvironment.getApplication()
        val component = ComponentName(app, ArActivity::class.java)
        // getActivityInfo throws NameNotFoundException for an activity the manifest does not
        // declare.
        assertEquals(ArActivity::class.java.name, app.packageManager.getActivityInfo(component, 0).name)

        val activity = Robolectric.buildActivity(ArActivity::class.java, Intent().setComponent(component)).setup().get()
        // Returns true, so back goes no further.
        val handled = activity.onKeyDown(KeyEvent.KEYCODE_BACK, KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))
        assertTrue(handled)
        assertTrue(activity.isFinishing)
        assertTrue((activity.window.decorView.findViewById<android.view.ViewGroup>(android.R.id.content)!!.getChildAt(0) as UnityPlayer).isQuitted)
        assertEquals(activity, UnityPlayer.currentActivity)
    }
}
