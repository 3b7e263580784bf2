/*
 * Supplies composable content chosen by kind. Kind 0 draws a call-to-action label coloured for the
 * current theme, and kind 1 runs the composable lambda held in owner. Any other kind renders a
 * library's first license as HTML in the LicenseStyle held in owner. Kind 0 and the license branch
 * skip their body when the changed bits report nothing new and the composer is skipping.
 */
package app.sport.ui

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import drawing.hexToColor
import androidx.compose.ui.graphics.Color
import html.HtmlText
import licenses.LibraryEntry
import licenseui.LicenseStyle
import model.CallToAction
import theme.AppTheme
import themeprovider.LocalAppTheme

/**
 * Content block shared by several composable lambdas; [kind] picks the content drawn for [owner].
 */
class ButtonContentLambda(val owner: Any?, val kind: Int) {

	@Composable
	operator fun invoke(scope: Any?, changed: Int) {
		val composer = currentComposer
		when (kind) {
			0 -> {
				// With changed = 16, 16 and 0x11 is 16, so the body can be skipped. With changed =
				// 17, the low bit forces recomposition.
				if ((changed and 0x11) == 16 && composer.skipping) {
					composer.skipToGroupEnd()
				} else {
					val action = owner as CallToAction
					val label = action.label
					val text = label ?: ""
					val themeLocal = LocalAppTheme
					val style = themeLocal.current.typography.buttonText()
					val isDark = themeLocal.current.isDark
					var parsed: Color? = null
					val colors = action.colors
					val textColor: Color
					if (isDark) {
						// Distinct group keys for the dark and light branches let the composer
						// tell them apart when the theme flips.
						composer.startReplaceGroup(2141248971)
						if (colors != null) {
							val dark = colors.dark
							if (dark != null) {
								val hex = dark.textColor
								if (hex != null) {
									parsed = Color(hexToColor(hex))
								}
							}
						}
						textColor = parsed ?: themeLocal.current.colors.contentOnDark()
						composer.endReplaceGroup()
					} else {
						composer.startReplaceGroup(2141361098)
						if (colors != null) {
							val light = colors.light
							if (light != null) {
								val hex = light.textColor
								if (hex != null) {
									parsed = Color(hexToColor(hex))
								}
							}
						}
						textColor = parsed ?: themeLocal.current.colors.contentOnLight()
						composer.endReplaceGroup()
					}
					Text(
						text,
						style = style.copy(color = textColor)
					)
				}
			}
			1 -> {
				(owner as @Composable () -> Unit).invoke()
			}
			else -> {
				val library = scope as LibraryEntry
				// When bits 1–2 are unset, the library's own change check fills them. With changed
				// = 16 and an unchanged library the bits become 18, which can skip. A changed
				// library gives 20, and 20 and 0x13 = 16, so the body recomposes.
				if ((((if ((changed and 6) == 0) changed or (if (composer.changed(library)) 4 else 2) else changed)) and 0x13) == 18 &&
					composer.skipping
				) {
					composer.skipToGroupEnd()
				} else {
					val license = library.licenses.firstOrNull()
					var html: String? = null
					if (license != null) {
						val content = license.content
						if (content != null) {
							// Newlines become <br /> so the HTML renderer keeps the license's line
							// breaks. No license, or a license without content, gives empty text.
							html = content.replace("\n", "<br />")
						}
					}
					HtmlText(html ?: "", null, (owner as LicenseStyle).bodyStyle)
				}
			}
		}
	}
}
