package app.ui.graphics

import android.graphics.Canvas
import androidx.annotation.RequiresApi

/** Z ordering on a canvas through the public API of Android 10 and later. */
@RequiresApi(29)
object CanvasZHelper {
    @JvmStatic
    fun enableZ(canvas: Canvas, enable: Boolean) {
        if (enable) canvas.enableZ() else canvas.disableZ()
    }
}
