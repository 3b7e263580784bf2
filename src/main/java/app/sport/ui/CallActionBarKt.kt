package app.sport.ui

import androidx.compose.foundation.layout.b_2
import androidx.compose.foundation.layout.c_2
import androidx.compose.foundation.layout.d_2
import composable.composableLambda
import composition.updateKeyHash
import drawing.clip
import drawing.hexToColor
import effects.Overlay
import effects.overlayModifier
import graphics.Color
import layout.boxMeasurePolicy
import material.Button
import material.ButtonStyles
import model.CallToAction
import modifier.materializeModifier
import node.NodeSetters
import outline.borderStroke
import runtime.Composer
import runtime.SlotMarkers
import runtime.applyUpdate
import shape.roundedCorners
import sizing.minimumHeight
import stroke.Border
import style.Solid
import surface.fillBackground
import theme.AppTheme
import themeprovider.LocalAppTheme
import ui.Alignments
import ui.EmptyModifier
import ui.Modifier

val NavyColor = Solid("#00071B")

val WhiteColor = Solid("#FFFFFF")

/**
 * Draws the button of [topNavTheme] in a rounded box filled with its background colour; when no
 * light border colour is set, an overlay is drawn after the button.
 */
fun RenderCallActions(
	topNavTheme: CallToAction,
	onCallAction: () -> Unit,
	modifier: Modifier,
	composer: Composer,
	changed: Int
) {
	composer.startRestartGroup(-1300784168)
	var dirty: Int
	// When these bits are 0 the caller left the state unknown, so the composer is asked: 4 marks
	// changed, 2 unchanged. The 0x30 and 0x180 bits do the same for the other two parameters.
	if ((changed and 6) == 0) {
		dirty = (if (composer.changedInstance(topNavTheme)) 4 else 2) or changed
	} else {
		dirty = changed
	}
	if ((changed and 0x30) == 0) {
		dirty = dirty or (if (composer.changedInstance(onCallAction)) 32 else 16)
	}
	val flags = if ((changed and 0x180) == 0) dirty or (if (composer.changed(modifier)) 256 else 128) else dirty
	// 146 means all three parameters are unchanged and recomposition is not forced.
	if ((flags and 0x93) == 146 && composer.skipping) {
		composer.skipToGroupEnd()
	} else {
		val colors = topNavTheme.colors
		val lightBorder = colors?.light?.borderColor
		val noBorder = lightBorder == null
		// The same radius clips the box and shapes the button, so the corners match.
		val radius = 4f
		val clipped = clip(modifier, roundedCorners(radius))
		val themeLocal = LocalAppTheme
		val isDark = (composer.consume(themeLocal) as AppTheme).isDark
		// Without a background colour in the active set, dark themes get NavyColor and light
		// themes WhiteColor.
		val background = (if (isDark) colors?.dark else colors?.light)?.backgroundColor
			?: if (isDark) NavyColor else WhiteColor
		val boxModifier = fillBackground(clipped, background, 4)
		val measurePolicy = boxMeasurePolicy(Alignments.center, false)
		val keyHash = composer.compoundKeyHash
		val localMap = composer.currentCompositionLocalMap()
		val materialized = materializeModifier(composer, boxModifier)
		val factory = NodeSetters.create
		composer.startReusableNode()
		// A node is created on first insertion; later passes reuse it.
		if (composer.inserting) {
			composer.createNode(factory)
		} else {
			composer.useNode()
		}
		applyUpdate(NodeSetters.setMeasurePolicy, composer, measurePolicy)
		applyUpdate(NodeSetters.setLocalMap, composer, localMap)
		val setKeyHash = NodeSetters.setKeyHash
		// The key hash is set only when the node is new or the stored value differs.
		if (composer.inserting || composer.rememberedValue() != keyHash) {
			updateKeyHash(keyHash, composer, keyHash, setKeyHash)
		}
		applyUpdate(NodeSetters.setModifier, composer, materialized)
		val boxScope = c_2.a
		val contentPadding = b_2.a(0f, 0f, 3)
		val buttonModifier = d_2.d(minimumHeight(EmptyModifier, 40, 0f, composer, 2), 1f)
		composer.startReplaceGroup(1041324377)
		val border: Border?
		if (!noBorder) {
			val borderWidth = 1f
			val dark = (composer.consume(themeLocal) as AppTheme).isDark
			val borderColor: Long
			if (dark) {
				composer.startReplaceGroup(-2078467167)
				// The border colour falls back to the text colour.
				val hex = colors?.dark?.borderColor?.colorHex()
				val parsed: Color? = if (hex != null) {
					Color(hexToColor(hex))
				} else {
					colors?.dark?.textColor?.let { Color(hexToColor(it)) }
				}
				borderColor = parsed?.value ?: (composer.consume(themeLocal) as AppTheme).colors.contentOnDark()
				composer.end(false)
			} else {
				composer.startReplaceGroup(-2078186369)
				val hex = colors?.light?.borderColor?.colorHex()
				val parsed: Color? = if (hex != null) {
					Color(hexToColor(hex))
				} else {
					colors?.light?.textColor?.let { Color(hexToColor(it)) }
				}
				borderColor = parsed?.value ?: (composer.consume(themeLocal) as AppTheme).colors.contentOnLight()
				composer.end(false)
			}
			border = borderStroke(borderWidth, borderColor)
		} else {
			border = null
		}
		composer.end(false)
		val defaultPadding = ButtonStyles.contentPadding
		// A transparent button lets the box background show through.
		val buttonColors = ButtonStyles.colors(Color.TRANSPARENT, 0L, composer, 14)
		val shape = roundedCorners(radius)
		composer.startReplaceGroup(1041357606)
		// The click lambda is rebuilt only when onCallAction changed or nothing is stored, so
		// later passes hand Button the same instance.
		val onCallActionChanged = (flags and 0x70) == 32
		var onClick = composer.rememberedValue()
		if (onCallActionChanged || onClick === SlotMarkers.EMPTY) {
			onClick = CallActionClick(0, onCallAction)
			composer.updateRememberedValue(onClick)
		}
		val clickHandler = onClick as () -> Unit
		composer.end(false)
		Button(
			clickHandler, buttonModifier, false, shape, buttonColors, null, border, contentPadding, null,
			composableLambda(-1446805426, ButtonContentLambda(topNavTheme, 0), composer), composer,
			817889280, 292
		)
		composer.startReplaceGroup(1041376053)
		// Without a border, the overlay comes after the button in the box, so it is drawn above
		// it.
		if (noBorder) {
			Overlay(overlayModifier(boxScope.b(), composer, 0), composer, 0)
		}
		composer.end(false)
		// end(true) closes the node opened by startReusableNode; each startReplaceGroup above is
		// closed by its own end(false).
		composer.end(true)
	}
	// A null scope means nothing needs restarting. Otherwise the scope reruns this call with the
	// original changed bits.
	val scope = composer.endRestartGroup()
	if (scope != null) {
		scope.block = ScreenContentLambda(changed, 0, topNavTheme, onCallAction, modifier)
	}
}
