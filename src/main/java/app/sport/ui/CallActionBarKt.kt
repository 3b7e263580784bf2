/*
 * Draws a call-to-action button inside a rounded, coloured Box. The border, background and label
 * colours come from the action's dark or light palette, chosen by theme. Missing colours fall back
 * to fixed or theme colours. The click handler is remembered across recompositions, and replace
 * groups keep the optional border and overlay branches apart in the composer.
 */
package app.sport.ui

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import drawing.hexToColor
import effects.Overlay
import effects.overlayModifier
import model.CallToAction
import sizing.minimumHeight
import style.Solid
import theme.AppTheme
import themeprovider.LocalAppTheme

/**
 * These are the background fallbacks used when the current palette gives no background colour:
 * NavyColor in the dark theme and WhiteColor in the light theme.
 */
val NavyColor = Solid("#00071B")

val WhiteColor = Solid("#FFFFFF")

/**
 * Draws the button of [topNavTheme] in a rounded box filled with its background colour; when no
 * light border colour is set, an overlay is drawn after the button.
 */
@Composable
fun RenderCallActions(
	topNavTheme: CallToAction,
	onCallAction: () -> Unit,
	modifier: Modifier
) {
	val composer = currentComposer
	run {
		val colors = topNavTheme.colors
		// In both themes, whether a border is drawn, or the overlay instead, depends only on the
		// light palette's border colour.
		val lightBorder = colors?.light?.borderColor
		val noBorder = lightBorder == null
		// The same 4 dp radius clips the Box and shapes the button, so their corners line up.
		val radius = 4f
		val clipped = modifier.clip(RoundedCornerShape(radius.dp))
		val themeLocal = LocalAppTheme
		val isDark = themeLocal.current.isDark
		val background = (if (isDark) colors?.dark else colors?.light)?.backgroundColor
			?: if (isDark) NavyColor else WhiteColor
		val boxModifier = clipped.background(Color(hexToColor(background.colorHex())))
		Box(boxModifier, contentAlignment = Alignment.Center) {
		val boxScope = this
		val contentPadding = PaddingValues(0.dp)
		val buttonModifier = minimumHeight(Modifier, 40).fillMaxWidth(1f)
		composer.startReplaceGroup(1041324377)
		val border: BorderStroke?
		if (!noBorder) {
			val borderWidth = 1f
			val dark = themeLocal.current.isDark
			val borderColor: Color
			if (dark) {
				composer.startReplaceGroup(-2078467167)
				// The border colour falls back to the text colour.
				val hex = colors?.dark?.borderColor?.colorHex()
				val parsed: Color? = if (hex != null) {
					Color(hexToColor(hex))
				} else {
					colors?.dark?.textColor?.let { Color(hexToColor(it)) }
				}
				// For a dark palette with a text colour but no border colour, the border takes the
				// text colour. With neither, it takes contentOnDark.
				borderColor = parsed ?: themeLocal.current.colors.contentOnDark()
				composer.endReplaceGroup()
			} else {
				composer.startReplaceGroup(-2078186369)
				val hex = colors?.light?.borderColor?.colorHex()
				val parsed: Color? = if (hex != null) {
					Color(hexToColor(hex))
				} else {
					colors?.light?.textColor?.let { Color(hexToColor(it)) }
				}
				borderColor = parsed ?: themeLocal.current.colors.contentOnLight()
				composer.endReplaceGroup()
			}
			border = BorderStroke(borderWidth.dp, borderColor)
		} else {
			border = null
		}
		composer.endReplaceGroup()
		val defaultPadding = ButtonDefaults.ContentPadding
		// A transparent container lets the Box background show behind the button.
		val buttonColors = ButtonDefaults.buttonColors(containerColor = Color.Transparent)
		val shape = RoundedCornerShape(radius.dp)
		composer.startReplaceGroup(1041357606)
		val onCallActionChanged = composer.changedInstance(onCallAction)
		var onClick = composer.rememberedValue()
		// The click lambda is rebuilt only when onCallAction is a different instance or nothing is
		// remembered yet, so on other recompositions Button receives the same lambda.
		if (onCallActionChanged || onClick === Composer.Empty) {
			onClick = CallActionClick(0, onCallAction)
			composer.updateRememberedValue(onClick)
		}
		val clickHandler = onClick as () -> Unit
		composer.endReplaceGroup()
		// The button content is ButtonContentLambda kind 0, which draws the label in the palette's
		// text colour.
		Button(
			clickHandler, buttonModifier, shape = shape, colors = buttonColors, border = border, contentPadding = contentPadding
		) { ButtonContentLambda(topNavTheme, 0)(this, 0) }
		composer.startReplaceGroup(1041376053)
		if (noBorder) {
			// The overlay is composed after the button, so it sits above it. It fills the Box
			// through matchParentSize, which needs the BoxScope captured as boxScope.
			Overlay(overlayModifier(with(boxScope) { Modifier.matchParentSize() }))
		}
		composer.endReplaceGroup()
		// The brace closes the Box; each startReplaceGroup above is closed by its own
		// endReplaceGroup().
		}
	}
}
