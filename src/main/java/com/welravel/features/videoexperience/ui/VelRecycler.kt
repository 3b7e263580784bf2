package com.welravel.features.videoexperience.ui

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.RecyclerView
import com.welravel.features.videoexperience.VideoExperienceAdapter

/**
 * RecyclerView that sets its bottom padding to the window height minus the average item
 * height, so that the last element can be scrolled up in line with the top of the screen.
 */
class VelRecycler(context: Context, attributeSet: AttributeSet) : RecyclerView(context, attributeSet) {
  private fun updateBottomPadding() {
    if (context is Activity) {
      // Example: a 3000px range over 10 items gives 300px per item. With a 1920px decor view, the
      // bottom padding is 1620px.
      val itemTotalHeight = computeVerticalScrollRange()
      val itemHeight = (adapter?.itemCount ?: 0).let { if (it > 0) itemTotalHeight / it else 0 }
      val rootViewHeight = (context as Activity).window.decorView.height
      setPadding(0, 0, 0, rootViewHeight - itemHeight)
      // Lets items draw into the padding area.
      clipToPadding = false

    } else {
      throw IllegalStateException("context must be of type Activity")
    }
  }

  override fun setAdapter(adapter: Adapter<*>?) {
    if (adapter !is VideoExperienceAdapter) throw IllegalStateException("Adapter must be of type VideoExperienceAdapter")
    super.setAdapter(adapter)

    // Heights are only known after layout, so otherwise this waits for the next layout change.
    if (ViewCompat.isLaidOut(this) && !isLayoutRequested) updateBottomPadding()
    else this.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {

      override fun onLayoutChange(view: View, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int,
        oldRight: Int, oldBottom: Int) {
        // Removed first so the padding is set once.
        view.removeOnLayoutChangeListener(this)
        updateBottomPadding()
      }
    })
  }
}
