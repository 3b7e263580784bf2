// Stand-in: scrambled library class named by app/parsing/ConfigParser.kt; keeps the state given.
// Firebase Performance frame-metrics recorder: tracked activities (weak references) and its listener.
package perfmetrics

import android.view.Window

class FrameMetricsRecorder {
    @JvmField
    val activities: Any = ArrayList<Any?>()

    @JvmField
    val listener: Any = Window.OnFrameMetricsAvailableListener { _, _, _ -> }
}
