/*
 * Builds three bottom-navigation configurations for Compose previews, each with a Home and a
 * Scores item sharing one bottom-nav theme, one top tab row and, on Home only, one chip row. The
 * cases differ only in Home's header: logo, solid text, or vertical gradient text. The private
 * fields are built once per provider instance and referenced by every case, so a change to one
 * shows in all three. Because values is a stored property, it reads those fields during
 * construction and must stay declared after them.
 */
package com.sky.sport.screenui.ui.previewProviders

import androidx.compose.runtime.internal.StabilityInferred
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.PreviewParameterProvider
import analytics.Analytics
import com.sky.sport.common.domain.BackgroundColor
import com.sky.sport.common.domain.model.navigation.BottomNavTheme
import com.sky.sport.common.domain.model.navigation.BottomNavThemes
import com.sky.sport.common.domain.model.navigation.Icon
import com.sky.sport.common.domain.model.navigation.NavigationHeader
import com.sky.sport.common.domain.model.navigation.NavigationHeaderTextTheme
import com.sky.sport.common.domain.model.navigation.NavigationHeaderTheme
import com.sky.sport.common.domain.model.navigation.NavigationHeaderThemes
import com.sky.sport.common.domain.model.navigation.NavigationHeaderType
import com.sky.sport.common.domain.model.navigation.NavigationItem
import com.sky.sport.common.domain.model.navigation.NavigationSlug
import com.sky.sport.common.domain.model.navigation.Text
import com.sky.sport.common.domain.model.navigation.TopNavItem
import com.sky.sport.common.domain.model.navigation.TopNavThemes
import com.sky.sport.commonui.extensions.colorToString
import com.sky.sport.commonui.extensions.fontWeightToString
import com.sky.sport.commonui.extensions.skyIconToString
import com.sky.sport.group.ui.theme.SkyColorLight
import com.sky.sport.icons.SkyIcon
import com.sky.sport.navigation.AppNavigation

@StabilityInferred(parameters = 0)
class AppNavigationPreviewProvider : PreviewParameterProvider<AppNavigation> {
    /**
     * Titles and routes used by both items in every case; each route becomes the item's
     * NavigationSlug name. Being public const, they can be read from other code without an
     * instance.
     */
    companion object {
        const val HOME_TITLE = "Home"
        const val SCORES_TITLE = "Scores"
        const val HOME_ROUTE = "home"
        const val SCORES_ROUTE = "scores"
    }
    /**
     * Logo-type header with no title; the dark and light themes are identical, brand-primary
     * background with white text, so switching theme in a preview changes nothing here. Unlike
     * createTextHeader, it passes no text theme.
     */
    private val logoHeader = NavigationHeader(
        type = NavigationHeaderType.Logo,
        title = null,
        themes = NavigationHeaderThemes(
            dark = NavigationHeaderTheme(
                backgroundColor = BackgroundColor.SolidBackgroundColor(color = SkyColorLight.brandPrimary.colorToString()),
                textColor = Color.White.colorToString(),
            ),
            light = NavigationHeaderTheme(
                backgroundColor = BackgroundColor.SolidBackgroundColor(color = SkyColorLight.brandPrimary.colorToString()),
                textColor = Color.White.colorToString(),
            )
        )
    )

    /**
     * Both text headers come from createTextHeader during field initialisation, which works
     * because the function reads only its argument and constants; if it started reading fields,
     * any field declared below this line would still be null here.
     */
    private val textHeaderSolid = createTextHeader(BackgroundColor.SolidBackgroundColor(color = SkyColorLight.brandPrimary.colorToString()))
    /**
     * Vertical gradient starting at brand primary and ending at a fixed ARGB colour; used only by
     * the third case's Home item.
     */
    private val textHeaderGradient = createTextHeader(
        backgroundColor = BackgroundColor.GradientBackgroundColor(
            direction = BackgroundColor.GradientDirection.VERTICAL,
            startColor = SkyColorLight.brandPrimary.colorToString(),
            endColor = Color(0XFF002672).colorToString(),
        )
    )

    /**
     * Light and dark themes are passed by position from TopTabRowPreviewProvider, so they must
     * follow TopNavThemes' parameter order. Each of the five tabs uses its label as its analytics
     * slug.
     */
    private val topNav = NavigationItem.TopNav(
        themes = TopNavThemes(
            TopTabRowPreviewProvider.topNavThemes.light,
            TopTabRowPreviewProvider.topNavThemes.dark,
        ),
        items = listOf(
            TopNavItem("Home", link = NavigationItem.ScreenLink(""), analytics = NavigationSlug("Home")),
            TopNavItem("News", link = NavigationItem.ScreenLink(""), analytics = NavigationSlug("News")),
            TopNavItem("Football", link = NavigationItem.ScreenLink(""), analytics = NavigationSlug("Football")),
            TopNavItem("Cricket", link = NavigationItem.ScreenLink(""), analytics = NavigationSlug("Cricket")),
            TopNavItem("Boxing", link = NavigationItem.ScreenLink(""), analytics = NavigationSlug("Boxing"))
        )
    )

    /**
     * Eight chips reused from ChipGroupParameterProvider, so edits there change this preview too;
     * only Home items get this row, while Scores passes null.
     */
    private val chipNav = NavigationItem.ChipGroupNav(
        items = listOf(
            ChipGroupParameterProvider.chipFootball,
            ChipGroupParameterProvider.chipF1,
            ChipGroupParameterProvider.chipMotoGP,
            ChipGroupParameterProvider.chipNBA,
            ChipGroupParameterProvider.chipBasket,
            ChipGroupParameterProvider.chipTennis,
            ChipGroupParameterProvider.chipGolf,
            ChipGroupParameterProvider.chipOther,
        )
    )

    /**
     * Dark and light are identical: a white background and brand-primary icon and text for both
     * selected and unselected states, so selection is visible only through the text weight, Medium
     * when selected and Normal otherwise. Colours and weights are stored as strings via the
     * commonui converters.
     */
    private val bottomNavTheme = BottomNavThemes(
        dark = BottomNavTheme(
            backgroundColor = BackgroundColor.SolidBackgroundColor(Color.White.colorToString()),
            icon = Icon(
                colorSelected = SkyColorLight.brandPrimary.colorToString(),
                colorUnselected = SkyColorLight.brandPrimary.colorToString(),
            ),
            text = Text(
                colorSelected = SkyColorLight.brandPrimary.colorToString(),
                colorUnselected = SkyColorLight.brandPrimary.colorToString(),
                fontWeightSelected = FontWeight.Medium.fontWeightToString(),
                fontWeightUnselected = FontWeight.Normal.fontWeightToString(),
            ),
        ),
        light = BottomNavTheme(
            backgroundColor = BackgroundColor.SolidBackgroundColor(Color.White.colorToString()),
            icon = Icon(
                colorSelected = SkyColorLight.brandPrimary.colorToString(),
                colorUnselected = SkyColorLight.brandPrimary.colorToString(),
            ),
            text = Text(
                colorSelected = SkyColorLight.brandPrimary.colorToString(),
                colorUnselected = SkyColorLight.brandPrimary.colorToString(),
                fontWeightSelected = FontWeight.Medium.fontWeightToString(),
                fontWeightUnselected = FontWeight.Normal.fontWeightToString(),
            ),
        ),
    )

    /**
     * Initialised eagerly, unlike the getter-based providers, so it reads the fields above at
     * construction time; moving it above any of them would put null into the built models. Every
     * Scores item keeps textHeaderSolid, no chip row and Analytics.EMPTY, so only the Home header
     * varies between the three entries.
     */
    override val values: Sequence<AppNavigation> = listOf(
            // Logo header on the home item
            AppNavigation.BottomNav(
                bottomNavTheme = bottomNavTheme,
                bottomNavItems = listOf(
                    NavigationItem.BottomNavItem(
                        title = HOME_TITLE,
                        icon = SkyIcon.HOME.skyIconToString(),
                        header = logoHeader,
                        topNav = topNav,
                        chipGroupNav = chipNav,
                        slug = NavigationSlug(name = HOME_ROUTE),
                        analytics = Analytics.EMPTY,
                    ),
                    NavigationItem.BottomNavItem(
                        title = SCORES_TITLE,
                        icon = SkyIcon.SCORES.skyIconToString(),
                        header = textHeaderSolid,
                        topNav = topNav,
                        chipGroupNav = null,
                        slug = NavigationSlug(name = SCORES_ROUTE),
                        analytics = Analytics.EMPTY,
                    )
                )
            ),
            // Solid text header on the home item
            AppNavigation.BottomNav(
                bottomNavTheme = bottomNavTheme,
                bottomNavItems = listOf(
                    NavigationItem.BottomNavItem(
                        title = HOME_TITLE,
                        icon = SkyIcon.HOME.skyIconToString(),
                        header = textHeaderSolid,
                        topNav = topNav,
                        chipGroupNav = chipNav,
                        slug = NavigationSlug(name = HOME_ROUTE),
                        analytics = Analytics.EMPTY,
                    ),
                    NavigationItem.BottomNavItem(
                        title = SCORES_TITLE,
                        icon = SkyIcon.SCORES.skyIconToString(),
                        header = textHeaderSolid,
                        topNav = topNav,
                        chipGroupNav = null,
                        slug = NavigationSlug(name = SCORES_ROUTE),
                        analytics = Analytics.EMPTY,
                    )
                )
            ),
            // Gradient text header on the home item
            AppNavigation.BottomNav(
                bottomNavTheme = bottomNavTheme,
                bottomNavItems = listOf(
                    NavigationItem.BottomNavItem(
                        title = HOME_TITLE,
                        icon = SkyIcon.HOME.skyIconToString(),
                        header = textHeaderGradient,
                        topNav = topNav,
                        chipGroupNav = chipNav,
                        slug = NavigationSlug(name = HOME_ROUTE),
                        analytics = Analytics.EMPTY,
                    ),
                    NavigationItem.BottomNavItem(
                        title = SCORES_TITLE,
                        icon = SkyIcon.SCORES.skyIconToString(),
                        header = textHeaderSolid,
                        topNav = topNav,
                        chipGroupNav = null,
                        slug = NavigationSlug(name = SCORES_ROUTE),
                        analytics = Analytics.EMPTY,
                    )
                )
            ),
        ).asSequence()

    /**
     * Builds a Text-type header titled Sports whose dark and light themes are the same: the given
     * background behind white text, plus a text theme with a white solid background and the
     * SSportsD font family. Only the background is a parameter, so the solid and gradient headers
     * share everything else.
     */
    private fun createTextHeader(
        backgroundColor: BackgroundColor,
    ) = NavigationHeader(
        type = NavigationHeaderType.Text,
        title = "Sports",
        themes = NavigationHeaderThemes(
            dark = NavigationHeaderTheme(
                backgroundColor = backgroundColor,
                textColor = Color.White.colorToString(),
                text = NavigationHeaderTextTheme(
                    backgroundColor = BackgroundColor.SolidBackgroundColor(Color.White.colorToString()),
                    fontFamily = "SSportsD",
                )
            ),
            light = NavigationHeaderTheme(
                backgroundColor = backgroundColor,
                textColor = Color.White.colorToString(),
                text = NavigationHeaderTextTheme(
                    backgroundColor = BackgroundColor.SolidBackgroundColor(Color.White.colorToString()),
                    fontFamily = "SSportsD",
                )
            )
        )
    )
}
