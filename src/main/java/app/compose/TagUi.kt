/*
 * Draws a tag badge. The tag's theme name chooses the text colour, the background fill and whether
 * the row is clipped and painted, and the tag type chooses the horizontal padding. The row
 * replaces all child semantics with the tag text, shows an icon only for SignificanceLivePlay, and
 * renders the text as a single bold, ellipsized line.
 */
@file:JvmName("TagUi")

package app.compose

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.background.BackgroundFill
import app.background.GradientDirection
import app.background.GradientFill
import app.background.SolidFill
import app.colors.toThemeColor
import app.modifiers.fillBackground
import app.theme.AppTheme
import com.sky.sport.common.domain.screen.Decorator
import com.sky.sport.common.domain.screen.TagThemeName
import com.sky.sport.common.domain.screen.TagType

/**
 * Draws a drawable resource tinted with the caller's colour, with a 4dp gap after it; its
 * description is null because the badge row supplies its own semantics.
 */
@Composable
@JvmName("TagIcon")
fun TagIcon(tagColor: Color) {
    Icon(
        painter = painterResource(id = 2131231771),
        contentDescription = null,
        modifier = Modifier.padding(end = 4.dp),
        tint = tagColor
    )
}


@Composable
fun TagBadge(tag: Decorator.Tag, modifier: Modifier =  Modifier) {
    val name = tag.theme.name;

    val textStyle = AppTheme.typography.label

    // Starts from tagText; CategoryTransparent and any theme not listed keep this colour.
    var textColor = AppTheme.colors.tagText
    when (name) {
        TagThemeName.SignificanceLivePlay -> textColor = AppTheme.colors.highlight
        TagThemeName.SignificanceLive -> textColor = AppTheme.colors.onHighlight
        TagThemeName.SignificanceBreaking,
        TagThemeName.SignificanceNew,
        TagThemeName.SignificanceExclusive -> textColor = AppTheme.colors.onGradient
        TagThemeName.CategoryDark -> textColor = AppTheme.colors.onDark
        TagThemeName.CategoryTransparent -> {}
        else -> {}
    }

    // The default is a diagonal gradient from the first two defaultGradient colours;
    // SignificanceBreaking and any unlisted theme keep it.
    var background: BackgroundFill = GradientFill(
        GradientDirection.DIAGONAL,
        AppTheme.colors.defaultGradient[0].toThemeColor(),
        AppTheme.colors.defaultGradient[1].toThemeColor()
    )
    when (name) {
        TagThemeName.SignificanceLivePlay -> background = GradientFill(
            GradientDirection.DIAGONAL,
            AppTheme.colors.highlightGradient[0].toThemeColor(),
            AppTheme.colors.highlightGradient[1].toThemeColor()
        )
        // Passing the same highlight colour twice gives a flat gradient.
        TagThemeName.SignificanceLive -> background = GradientFill(
            GradientDirection.DIAGONAL,
            AppTheme.colors.highlight.toThemeColor(),
            AppTheme.colors.highlight.toThemeColor()
        )
        TagThemeName.SignificanceBreaking -> {}
        TagThemeName.SignificanceNew,
        TagThemeName.SignificanceExclusive -> background = GradientFill(
            GradientDirection.DIAGONAL,
            AppTheme.colors.secondaryGradient[0].toThemeColor(),
            AppTheme.colors.secondaryGradient[1].toThemeColor()
        )
        TagThemeName.CategoryDark -> background = SolidFill(Color.Black.toThemeColor())
        TagThemeName.CategoryTransparent -> background = SolidFill(Color.Transparent.toThemeColor())
        else -> {}
    }

    val horizontalPadding = when (tag.type) {
        TagType.Significance -> 6.dp
        TagType.Category -> 0.dp
    }

    // Only the five significance themes and CategoryDark get a 2dp rounded clip plus a painted
    // background, with 6 or 4 passed to fillBackground respectively; every other theme keeps the
    // caller's modifier unpainted.
    val baseModifier = when (name) {
        TagThemeName.SignificanceLivePlay,
        TagThemeName.SignificanceLive,
        TagThemeName.SignificanceBreaking,
        TagThemeName.SignificanceNew,
        TagThemeName.SignificanceExclusive ->
            modifier.clip(RoundedCornerShape(2.dp)).fillBackground(background, 6)
        TagThemeName.CategoryDark ->
            modifier.clip(RoundedCornerShape(2.dp)).fillBackground(background, 4)
        else -> modifier
    }

    Row(
        modifier = baseModifier.padding(horizontal = horizontalPadding).clearAndSetSemantics {
            contentDescription = tag.text
        },
        verticalAlignment = Alignment.CenterVertically
    ) {
        if (name == TagThemeName.SignificanceLivePlay) {
            TagIcon(textColor)
        }

        // Text uses the theme label style, recoloured and made bold, capped at one ellipsized
        // line.
        Text(
            text = tag.text,
            modifier = Modifier,
            textAlign = TextAlign.Center,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = textStyle.copy(color = textColor, fontWeight = FontWeight.Bold)
        )
    }
}
