// Stand-in for Compose's text layout (TextLayoutResult, MultiParagraph, TextRange's packed form, TextInclusionStrategy) under the names decompiled app/app/shared/SharedHelpers.kt gives them: the members it reads.
package textlayout

import androidx.compose.ui.text.style.ResolvedTextDirection
import geometry.Rect
import textranges.Ranges

/** Packed text ranges: start in the high 32 bits, end in the low; [Unspecified] when there is none. */
object TextRange {
    val Unspecified: Long = Ranges.of(Int.MIN_VALUE, Int.MIN_VALUE)

    fun isUnspecified(range: Long): Boolean = range == Unspecified

    fun start(range: Long): Int = (range shr 32).toInt()

    fun end(range: Long): Int = (range and 0xffffffffL).toInt()
}

/** Whether a character's bounds count as inside a rectangle. */
fun interface InclusionStrategy {
    fun isIncluded(textBounds: Rect, rect: Rect): Boolean
}

object InclusionStrategies {
    /** Any overlap counts. */
    val DEFAULT = InclusionStrategy { textBounds, rect ->
        textBounds.left < rect.right && rect.left < textBounds.right && textBounds.top < rect.bottom && rect.top < textBounds.bottom
    }
}

interface MultiParagraph {
    /** Writes left, top, right, bottom of each character of the packed [range] into [array]. */
    fun fillBoundingBoxes(range: Long, array: FloatArray)

    /** The packed range of the text inside [rect] at the given granularity. */
    fun getRangeForRect(rect: Rect, granularity: Int, inclusionStrategy: InclusionStrategy): Long
}

interface TextLayout {
    /** Width in the high 32 bits, height in the low. */
    val size: Long
    val multiParagraph: MultiParagraph

    fun getLineForOffset(offset: Int): Int
    fun getLineStart(lineIndex: Int): Int
    fun getLineEndExclusive(lineIndex: Int, visibleEnd: Boolean): Int
    fun getParagraphDirection(offset: Int): ResolvedTextDirection
    fun getLineDirection(offset: Int): ResolvedTextDirection
    fun getCursorRect(offset: Int): Rect
    fun getLineForVerticalPosition(vertical: Float): Int
    fun getLineLeft(lineIndex: Int): Float
    fun getLineTop(lineIndex: Int): Float
    fun getLineRight(lineIndex: Int): Float
    fun getLineBottom(lineIndex: Int): Float
}

/** What a hit test on text lines reads. */
interface TextLayoutInfo {
    val width: Float

    fun getLineForVerticalPosition(vertical: Float): Int
    fun getLineTop(lineIndex: Int): Float
    fun getLineBottom(lineIndex: Int): Float
}
