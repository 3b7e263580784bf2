package app.fonts

import androidx.compose.ui.text.font.FontWeight

/** A font weight as the tag styles carry it: its numeric weight ("700" for bold). */
object FontWeightFormat {
    @JvmStatic
    fun format(weight: FontWeight): String = weight.weight.toString()
}
