/*
 * Runs one of two jobs after each global layout, picked by type. Type 0 detaches a draw listener
 * from view. Any other type shows or hides an unchecked toggle button, depending on the text in
 * view.
 */
package app.layout

import android.view.View
import android.view.ViewTreeObserver
import android.widget.TextView
import android.widget.ToggleButton

class LayoutCallbackListener(
	val target: Any?,
	val view: View,
	val type: Int
) : ViewTreeObserver.OnGlobalLayoutListener {
	override fun onGlobalLayout() {
		when (this.type) {
			0 -> {
				val drawListener = this.target as LayoutDrawListener
				this.view.viewTreeObserver.removeOnDrawListener(drawListener)
			}
			else -> {
				// The toggle is shown only while the last line of the text is ellipsized.
				val toggle = this.target as ToggleButton?
				if (toggle != null && !toggle.isChecked) {
					val text = this.view as TextView
					val layout = text.layout
					// A null layout counts as not ellipsized and hides the toggle. Only the last
					// line's ellipsis count decides.
					if (layout != null && layout.getEllipsisCount(layout.lineCount - 1) > 0) {
						toggle.visibility = View.VISIBLE
					} else {
						toggle.visibility = View.GONE
					}
				}
			}
		}
	}
}
