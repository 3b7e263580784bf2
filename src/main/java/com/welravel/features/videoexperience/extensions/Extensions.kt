package com.welravel.features.videoexperience.extensions

import android.preference.PreferenceManager
import androidx.recyclerview.widget.RecyclerView
import com.welravel.features.videoexperience.ui.PlayerHolder

/** Whether the next video starts by itself when one ends: the user's "continuous_play" setting, on by default. */
@Suppress("DEPRECATION")
fun PlayerHolder.continuousPlay(): Boolean =
    PreferenceManager.getDefaultSharedPreferences(context).getBoolean("continuous_play", true)

/**
 * Scrolls the list smoothly on by one card (the first shown card's height and its spacing) and calls
 * [onSettled] with true once the list comes to rest; with no card shown it calls it with false at once.
 */
fun RecyclerView.smoothScrollBy(onSettled: (Boolean) -> Unit) {
    val card = getChildAt(0) ?: return onSettled(false)
    val layoutManager = layoutManager ?: return onSettled(false)
    val step = card.height + layoutManager.getBottomDecorationHeight(card)
    addOnScrollListener(object : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                recyclerView.removeOnScrollListener(this)
                onSettled(true)
            }
        }
    })
    smoothScrollBy(0, step)
}
