package tabs

import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.TabPosition
import androidx.compose.material3.TabRowDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.sky.sport.common.domain.navigation.TopNavTheme as MaterialThemeParams
import app.ui.style.parseColor
import sport.common.domain.GradientBackgroundColor
import app.theme.AppTheme
import app.theme.ThemeLocals

class TabIndicatorLambda(
    val selectedIndex: Int,
    val indicatorWidth: MutableState<Dp>,
    val tabColor: MaterialThemeParams?,
    val backgroundColor: MaterialThemeParams
) {
    /** The indicator under the selected tab (the indicator lambda a tab row takes calls this). */
    @Composable
    operator fun invoke(tabPositions: List<TabPosition>) {
        val positions = tabPositions
        // Skipping when the positions are unchanged is left to the Compose compiler.
        val modifierRoot = Modifier
        // selectedIndex must be a valid index into positions, or this throws
        // IndexOutOfBoundsException.
        val currentTabPosition = positions[selectedIndex]
        val width = indicatorWidth
        // Indicator height in dp, also used to halve widths when centring the indicator under the tab.
        val indicatorHeight = 2f
        // Centres the indicator under the tab: b/2 + a - width/2. For example, a=40, b=100 and
        // width=60 give 50+40-30 = 60.
        val animatedOffset = animateDpAsState(
            currentTabPosition.width / indicatorHeight + currentTabPosition.left - width.value / indicatorHeight,
            tween(), ""
        )
        val indicatorModifier = modifierRoot.fillMaxWidth(1.0f).wrapContentSize(Alignment.BottomStart)
            .offset(animatedOffset.value)
            .width(width.value)
        val tabColor = this.tabColor
        // Gradient indicator when the tab colour has an active line colour, otherwise a solid line.
        if (tabColor?.activeLineColor != null) {
            val indicator = TabRowDefaults
            // The active line colour is assumed to be a GradientBackgroundColor; another type throws
            // ClassCastException.
            val gradientColors = arrayOf(
                parseColor((tabColor.activeLineColor as GradientBackgroundColor).startColor),
                parseColor((tabColor.activeLineColor as GradientBackgroundColor).endColor)
            )
            val brush = Brush.horizontalGradient(gradientColors.toList())
            // Only the top two corners are rounded.
            val topRadius = 20f
            val bottomRadius = 0f
            indicator.SecondaryIndicator(
                indicatorModifier.background(
                    brush,
                    RoundedCornerShape(topRadius.dp, topRadius.dp, bottomRadius.dp, bottomRadius.dp)),
                indicatorHeight.dp, Color.Transparent
            )
        } else {
            val indicator = TabRowDefaults
            val lineColor = backgroundColor.lineColor
            val parsedColor: Color? = if (lineColor != null) parseColor(lineColor) else null
            // Falls back to the theme's default line colour when no lineColor is set.
            val color = parsedColor
                ?: (ThemeLocals.LocalAppTheme.current as AppTheme).colors.defaultLineColor()
            indicator.SecondaryIndicator(indicatorModifier, indicatorHeight.dp, color)
        }
    }
}
