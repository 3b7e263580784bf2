/*
 * Resolves icons to drawable resources through SkyIcon.drawable(selected). Instances hold no
 * state, so copy just makes another.
 */
package com.sky.sport.group.ui.presentation

import androidx.annotation.DrawableRes
import com.sky.sport.icons.SkyIcon

class SkySportsThemeIcons {
    @DrawableRes
    fun themeIcon(icon: SkyIcon, selected: Boolean) = icon.drawable(selected)

    fun copy() = SkySportsThemeIcons()
}
