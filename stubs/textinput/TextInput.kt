// Stand-in for Compose's text-input pieces (TextFieldValue, OffsetMapping, the API 33/34 CursorAnchorInfo helpers) under the names decompiled app/app/shared/SharedHelpers.kt gives them.
package textinput

import android.graphics.RectF
import android.os.Build
import android.view.inputmethod.CursorAnchorInfo
import android.view.inputmethod.EditorBoundsInfo
import androidx.annotation.RequiresApi
import androidx.compose.ui.text.AnnotatedString
import geometry.Rect
import textlayout.TextLayout
import kotlin.math.max
import kotlin.math.min

/** A packed text range (start high, end low). */
class PackedRange(val packedValue: Long)

/** The text, its packed selection, and the composing region if any. */
class TextFieldValue(val annotatedString: AnnotatedString, val selection: Long, val composition: PackedRange?)

fun interface OffsetMapping {
    fun originalToTransformed(offset: Int): Int
}

@RequiresApi(Build.VERSION_CODES.TIRAMISU)
object CursorAnchorApi33 {
    fun addEditorBounds(builder: CursorAnchorInfo.Builder, editorBounds: Rect): CursorAnchorInfo.Builder {
        val bounds = RectF(editorBounds.left, editorBounds.top, editorBounds.right, editorBounds.bottom)
        return builder.setEditorBoundsInfo(EditorBoundsInfo.Builder().setEditorBounds(bounds).setHandwritingBounds(bounds).build())
    }
}

@RequiresApi(Build.VERSION_CODES.UPSIDE_DOWN_CAKE)
object CursorAnchorApi34 {
    /** Adds the bounds of each line that overlaps [visibleBounds], clipped to them. */
    fun addVisibleLineBounds(builder: CursorAnchorInfo.Builder, textLayout: TextLayout, visibleBounds: Rect): CursorAnchorInfo.Builder {
        if (visibleBounds.top >= visibleBounds.bottom || visibleBounds.left >= visibleBounds.right) return builder
        val first = textLayout.getLineForVerticalPosition(visibleBounds.top)
        val last = textLayout.getLineForVerticalPosition(visibleBounds.bottom)
        for (line in first..last) {
            val left = max(textLayout.getLineLeft(line), visibleBounds.left)
            val right = min(textLayout.getLineRight(line), visibleBounds.right)
            val top = max(textLayout.getLineTop(line), visibleBounds.top)
            val bottom = min(textLayout.getLineBottom(line), visibleBounds.bottom)
            if (left < right && top < bottom) builder.addVisibleLineBounds(left, top, right, bottom)
        }
        return builder
    }
}
