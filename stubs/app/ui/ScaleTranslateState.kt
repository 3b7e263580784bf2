// Stand-in for a zoomable canvas's scale/translate state (library internals, as decompiled app/util2/AppHelpers.kt reads it): three float cells.
package app.ui

class ScaleTranslateState(
    val offset: FloatCell = FloatCell(),
    val translation: FloatCell = FloatCell(),
    val scale: FloatCell = FloatCell(),
)

/** A float read and written through getFloatValue/setFloatValue. */
class FloatCell(private var value: Float = 0f) {
    fun getFloatValue(): Float = value
    fun setFloatValue(newValue: Float) { value = newValue }
}
