package colorschemes

import com.sky.sport.group.ui.presentation.SkyColor

/**
 * A theme colour set whose entity buttons glow with its gradient colours.
 */
interface GradientColorScheme : SkyColor
