/*
 * Hosts a Unity player and, on Back or when the player unloads, quits the player and finishes the
 * current Unity activity.
 */
package com.welravel.sportnews.ar

import android.view.KeyEvent
import com.unity3d.player.UnityPlayer

class ArActivity : com.unity3d.player.UnityPlayerActivity() {

    private fun quitUnityPlayer() {
        mUnityPlayer.quit()
        UnityPlayer.currentActivity.finish()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        super.onKeyDown(keyCode, event)
        // Only Back is reported as handled; the result of super is not used.
        var handled = false
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            quitUnityPlayer()
            handled = true
        }
        return handled
    }

    override fun onUnityPlayerUnloaded() {
        quitUnityPlayer()
    }
}
