package com.sky.sport.icons

import androidx.annotation.DrawableRes
import com.sky.sport.group.R

/**
 * The icons the navigation config names: each has a drawable for its plain and selected state and
 * is named in the config by its lower-case name.
 */
enum class SkyIcon(@DrawableRes private val plain: Int, @DrawableRes private val selected: Int) {
    HOME(R.drawable.ic_nav_home, R.drawable.ic_nav_home_selected),
    SCORES(R.drawable.ic_nav_scores, R.drawable.ic_nav_scores_selected);

    @DrawableRes
    fun drawable(selected: Boolean): Int = if (selected) this.selected else plain

    fun skyIconToString(): String = name.lowercase()

    companion object {
        fun fromName(name: String?): SkyIcon? = entries.firstOrNull { it.name.equals(name, ignoreCase = true) }
    }
}
