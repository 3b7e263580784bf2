// Stand-in: names app/parsing/ConfigParser.kt uses in its own package without source here.
// ViewTask: androidx core's post-to-view IME request (kind 1 shows the soft keyboard).
// FrameMetricsListener: the Window frame-metrics listener type.
package app.parsing

import android.view.View
import android.view.Window
import android.view.inputmethod.InputMethodManager

typealias FrameMetricsListener = Window.OnFrameMetricsAvailableListener

class ViewTask(private val view: View, private val kind: Int) : Runnable {
    override fun run() {
        if (kind == 1) {
            val imm = view.context.getSystemService("input_method") as InputMethodManager
            imm.showSoftInput(view, 0)
        }
    }
}
