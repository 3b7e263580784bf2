package palette

import androidx.compose.ui.graphics.Color
import com.sky.sport.group.ui.presentation.SkyColorDark
import com.sky.sport.group.ui.presentation.SkyColorLight

/** The footer call-to-action's colours in the dark theme: the utility gradient when enabled, the secondary surface when not. */
object DarkPalette {
    val footerGradient: List<Color> get() = SkyColorDark.utilityPrimaryGradient
    val footerBackground: Color get() = SkyColorDark.coreSurfaceSecondary
}

/** The footer call-to-action's colours in the light theme. */
object LightPalette {
    val footerGradient: List<Color> get() = SkyColorLight.utilityPrimaryGradient
    val footerBackground: Color get() = SkyColorLight.coreSurfaceSecondary
}
