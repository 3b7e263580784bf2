/*
 * Seek bar that moves playback only when the user drags its thumb. A touch that starts away from
 * the thumb is consumed without reaching the base class, so tapping the track does not jump. A
 * down inside the widened thumb area sets isDragging, moves pass through only while it is set, and
 * up or cancel clears it.
 */
package com.sky.group.video2.controls

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.MotionEvent
import com.brightcove.player.mediacontroller.BrightcoveSeekBar
import com.sky.group.video2.util.RequireVideo2OptIn

@RequireVideo2OptIn
class NoSkipSeekBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
) : BrightcoveSeekBar(context, attrs, defStyle) {

    private var isDragging = false

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Disabled bars and bars with no thumb keep the base behaviour.
        if (!this.isEnabled || thumb == null) {
            return super.onTouchEvent(event)
        }

        return when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                if (isWithinThumb(event)) {
                    isDragging = true
                    super.onTouchEvent(event)
                } else {
                    // Returning true consumes the down, so later events of this gesture still
                    // arrive here and are filtered.
                    true
                }
            }
            MotionEvent.ACTION_MOVE -> {
                if (isDragging) {
                    super.onTouchEvent(event)
                } else {
                    true
                }
            }
            MotionEvent.ACTION_UP -> {
                val wasDragging = isDragging
                isDragging = false
                // A release that ends a drag always reaches the base class; other releases away
                // from the thumb are swallowed.
                if (wasDragging || isWithinThumb(event)) {
                    super.onTouchEvent(event)
                } else {
                    true
                }
            }
            MotionEvent.ACTION_CANCEL -> {
                isDragging = false
                super.onTouchEvent(event)
            }
            else -> super.onTouchEvent(event)
        }
    }

    // Hit area is the thumb widened by one thumb width on each side and one thumb height below.
    private fun isWithinThumb(event: MotionEvent): Boolean {
        val thumbBounds = thumb.bounds
        // Top stays 0 from the new Rect; for example, a thumb at (100,0)-(120,20) gives an area of
        // (80,0)-(140,40).
        val extendedThumbBounds = Rect().apply {
            left = thumbBounds.left - thumbBounds.width()
            right = thumbBounds.right + thumbBounds.width()
            bottom = thumbBounds.bottom + thumbBounds.height()
        }
        return extendedThumbBounds.contains(event.x.toInt(), event.y.toInt())
    }
}
