package app.util

import android.content.res.Resources
import kotlin.math.roundToInt

/** A measured pixel size in density-independent units, as the screen states store it. */
fun normalizeSize(px: Int): Int = (px / Resources.getSystem().displayMetrics.density).roundToInt()
