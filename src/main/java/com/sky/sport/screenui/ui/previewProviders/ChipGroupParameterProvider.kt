/*
 * Supplies sample chip navigation data to Compose previews through the PreviewParameterProvider
 * contract. Eight ChipNavItem fixtures sit in the companion object, each built from a text header,
 * a top-navigation block and empty analytics. The values getter packs all of them into one
 * immutable list and exposes it as a one-element sequence. Top-navigation colours are not defined
 * here but read from TopTabRowPreviewProvider.topNavThemes, so these fixtures depend on that
 * object and pick up any change to its themes. Only the football chip carries a populated nested
 * menu and explicit slugs.
 */
package com.sky.sport.screenui.ui.previewProviders

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.tooling.preview.PreviewParameterProvider

import analytics.Analytics
import analytics.AnalyticsSub
import com.sky.sport.common.domain.BackgroundColor
import com.sky.sport.common.domain.model.navigation.ChipNavItem
import com.sky.sport.common.domain.model.navigation.NavigationHeader
import com.sky.sport.common.domain.model.navigation.NavigationHeaderTheme
import com.sky.sport.common.domain.model.navigation.NavigationHeaderThemes
import com.sky.sport.common.domain.model.navigation.NavigationHeaderType
import com.sky.sport.common.domain.model.navigation.NavigationItem
import com.sky.sport.common.domain.model.navigation.NavigationSlug
import com.sky.sport.common.domain.model.navigation.TopNavItem
import com.sky.sport.common.domain.model.navigation.TopNavThemes
import com.sky.sport.commonui.extensions.colorToString

import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf

/**
 * The type argument is ImmutableList<ChipNavItem>, so each preview receives a whole chip group
 * rather than a single chip. A preview parameter declared as a single ChipNavItem would not match
 * this provider.
 */
class ChipGroupParameterProvider : PreviewParameterProvider<ImmutableList<ChipNavItem>> {
    /**
     * Fixtures live in the companion, so they are created once, on first access of the companion,
     * and can be referenced from other code as ChipGroupParameterProvider.chipFootball and so on.
     * Because they are vals evaluated at that moment, they capture whatever
     * TopTabRowPreviewProvider.topNavThemes holds then.
     */
    companion object {
        /**
         * The one fixture with a two-level menu: its top navigation has three tabs, and the middle
         * "Videos" tab is itself a TopNav with three screen-link tabs, which exercises nested
         * navigation in previews. Slugs join the path of labels with hyphens, so Home → Football →
         * Videos → Trending gives "Home-Football-Videos-Trending". Labels with spaces keep them,
         * as in "Home-Football-Videos-Premier League". The "News" tab puts its slug on the
         * ScreenLink rather than on the TopNavItem, unlike its siblings.
         */
        val chipFootball = ChipNavItem(
            label = "Football",
            chipHeader = NavigationHeader(
                type = NavigationHeaderType.Text,
                text = "Football",
                themes = NavigationHeaderThemes(
                    light = NavigationHeaderTheme(
                        background = BackgroundColor.SolidBackgroundColor(background = colorToString(Color(0xFFCC0F13))),
                        text = colorToString(Color.White),
                    ),
                    dark = NavigationHeaderTheme(
                        background = BackgroundColor.SolidBackgroundColor(background = colorToString(Color(0xFFCC0F13))),
                        text = colorToString(Color.White),
                    ),
                ),
            ),

            topNav = NavigationItem.TopNav(
                themes = TopNavThemes(
                    light = TopTabRowPreviewProvider.topNavThemes.light,
                    dark = TopTabRowPreviewProvider.topNavThemes.dark,
                ),
                topNav = listOf(
                    TopNavItem(
                        label = "News",
                        navigationItem = NavigationItem.ScreenLink(
                            link = "http://localhost:9090/screens/news/football",
                            slug = NavigationSlug("Home-Football-News"),
                        ),
                    ),
                    TopNavItem(
                        label = "Videos",
                        slug = NavigationSlug("Home-Football-Videos"),
                        navigationItem = NavigationItem.TopNav(
                            themes = TopNavThemes(
                                light = TopTabRowPreviewProvider.topNavThemes.light,
                                dark = TopTabRowPreviewProvider.topNavThemes.dark,
                            ),
                            topNav = listOf(
                                TopNavItem(
                                    label = "Trending",
                                    slug = NavigationSlug("Home-Football-Videos-Trending"),
                                    navigationItem = NavigationItem.ScreenLink(link = "http://localhost:9090/screens/videos/football"),
                                ),
                                TopNavItem(
                                    label = "Premier League",
                                    slug = NavigationSlug("Home-Football-Videos-Premier League"),
                                    navigationItem = NavigationItem.ScreenLink(link = "http://localhost:9090/screens/videos/football-premier-league"),
                                ),
                                TopNavItem(
                                    label = "Championship",
                                    slug = NavigationSlug("Home-Football-Videos-Championship"),
                                    navigationItem = NavigationItem.ScreenLink(link = "http://localhost:9090/screens/videos/football-championship"),
                                ),
                            ),
                        ),
                    ),
                    TopNavItem(
                        label = "Transfer Centre",
                        navigationItem = NavigationItem.ScreenLink(
                            link = "http://localhost:9090/screens/news/football-transfer-centre",
                        ),
                        slug = NavigationSlug("Home-Football-Transfer Centre"),
                    ),
                ),
            ),
            analytics = Analytics(
                legacy = AnalyticsSub(),
                omniture = AnalyticsSub(),
            ),
            slug = NavigationSlug("Home-Football"),
        )

        /**
         * From here on, each chip copies the football header pattern: Text type, header text equal
         * to the label, and identical light and dark themes. Each passes an empty topNav list and
         * no slug, so ChipNavItem's default slug applies. These chips show a selectable chip with
         * no tabs beneath it.
         */
        val chipF1 = ChipNavItem(
            label = "F1",
            chipHeader = NavigationHeader(
                type = NavigationHeaderType.Text,
                text = "F1",
                themes = NavigationHeaderThemes(
                    light = NavigationHeaderTheme(
                        background = BackgroundColor.SolidBackgroundColor(background = colorToString(Color(0xFFCC0F13))),
                        text = colorToString(Color.White),
                    ),
                    dark = NavigationHeaderTheme(
                        background = BackgroundColor.SolidBackgroundColor(background = colorToString(Color(0xFFCC0F13))),
                        text = colorToString(Color.White),
                    ),
                ),
            ),
            topNav = NavigationItem.TopNav(
                themes = TopNavThemes(
                    light = TopTabRowPreviewProvider.topNavThemes.light,
                    dark = TopTabRowPreviewProvider.topNavThemes.dark,
                ),

                topNav = emptyList()
            ),
            analytics = Analytics(
                legacy = AnalyticsSub(),
                omniture = AnalyticsSub(),
            ),
        )

        /**
         * Same shape as chipF1, with only the label and header text differing. A change to the
         * shared header colours or analytics therefore has to be repeated in every fixture, this
         * one included.
         */
        val chipMotoGP = ChipNavItem(
            label = "MotoGP",
            chipHeader = NavigationHeader(
                type = NavigationHeaderType.Text,
                text = "MotoGP",
                themes = NavigationHeaderThemes(
                    light = NavigationHeaderTheme(
                        background = BackgroundColor.SolidBackgroundColor(background = colorToString(Color(0xFFCC0F13))),
                        text = colorToString(Color.White),
                    ),
                    dark = NavigationHeaderTheme(
                        background = BackgroundColor.SolidBackgroundColor(background = colorToString(Color(0xFFCC0F13))),
                        text = colorToString(Color.White),
                    ),
                ),
            ),
            topNav = NavigationItem.TopNav(
                themes = TopNavThemes(
                    light = TopTabRowPreviewProvider.topNavThemes.light,
                    dark = TopTabRowPreviewProvider.topNavThemes.dark,
                ),

                topNav = emptyList()
            ),
            analytics = Analytics(
                legacy = AnalyticsSub(),
                omniture = AnalyticsSub(),
            ),
        )

        /**
         * Structurally identical to the other tab-less chips, despite the different line wrapping
         * of its header arguments. This chip and the following "Basket" chip are separate entries,
         * so the group shows both.
         */
        val chipNBA = ChipNavItem(
            label = "NBA",
            chipHeader = NavigationHeader(
                type =
                    NavigationHeaderType.Text,
                text = "NBA",
                themes = NavigationHeaderThemes(
                    light =
                        NavigationHeaderTheme(
                            background = BackgroundColor.SolidBackgroundColor(background = colorToString(Color(0xFFCC0F13))),
                            text = colorToString(Color.White),
                        ),
                    dark =
                        NavigationHeaderTheme(
                            background = BackgroundColor.SolidBackgroundColor(background = colorToString(Color(0xFFCC0F13))),
                            text = colorToString(Color.White),
                        ),
                ),
            ),
            topNav = NavigationItem.TopNav(
                themes = TopNavThemes(
                    light = TopTabRowPreviewProvider.topNavThemes.light,
                    dark = TopTabRowPreviewProvider.topNavThemes.dark,
                ),

                topNav = emptyList()
            ),
            analytics = Analytics(
                legacy = AnalyticsSub(),
                omniture = AnalyticsSub(),
            ),
        )

        /**
         * Another tab-less chip. Its label "Basket" differs from "NBA", so the two render as
         * separate chips and stay distinguishable by label.
         */
        val chipBasket = ChipNavItem(
            label = "Basket",
            chipHeader = NavigationHeader(
                type = NavigationHeaderType.Text,
                text = "Basket",
                themes = NavigationHeaderThemes(
                    light = NavigationHeaderTheme(
                        background = BackgroundColor.SolidBackgroundColor(background = colorToString(Color(0xFFCC0F13))),
                        text = colorToString(Color.White),
                    ),
                    dark = NavigationHeaderTheme(
                        background = BackgroundColor.SolidBackgroundColor(background = colorToString(Color(0xFFCC0F13))),
                        text = colorToString(Color.White),
                    ),
                ),
            ),
            topNav = NavigationItem.TopNav(
                themes = TopNavThemes(
                    light = TopTabRowPreviewProvider.topNavThemes.light,
                    dark = TopTabRowPreviewProvider.topNavThemes.dark,
                ),

                topNav = emptyList()
            ),
            analytics = Analytics(
                legacy = AnalyticsSub(),
                omniture = AnalyticsSub(),
            ),
        )

        /**
         * Tab-less chip. Like every fixture here, its analytics object wraps two empty
         * AnalyticsSub instances for legacy and omniture, so previews carry no tracking values.
         */
        val chipTennis = ChipNavItem(
            label = "Tennis",
            chipHeader = NavigationHeader(
                type = NavigationHeaderType.Text,
                text = "Tennis",
                themes = NavigationHeaderThemes(
                    light = NavigationHeaderTheme(
                        background = BackgroundColor.SolidBackgroundColor(background = colorToString(Color(0xFFCC0F13))),
                        text = colorToString(Color.White),
                    ),
                    dark = NavigationHeaderTheme(
                        background = BackgroundColor.SolidBackgroundColor(background = colorToString(Color(0xFFCC0F13))),
                        text = colorToString(Color.White),
                    ),
                ),
            ),
            topNav = NavigationItem.TopNav(
                themes = TopNavThemes(
                    light = TopTabRowPreviewProvider.topNavThemes.light,
                    dark = TopTabRowPreviewProvider.topNavThemes.dark,
                ),

                topNav = emptyList()
            ),
            analytics = Analytics(
                legacy = AnalyticsSub(),
                omniture = AnalyticsSub(),
            ),
        )

        /**
         * Tab-less chip built the same way. Its top-navigation themes reference the same light and
         * dark values from TopTabRowPreviewProvider as every other fixture; they are not defined
         * separately here.
         */
        val chipGolf = ChipNavItem(
            label = "Golf",
            chipHeader = NavigationHeader(
                type = NavigationHeaderType.Text,
                text = "Golf",
                themes = NavigationHeaderThemes(
                    light = NavigationHeaderTheme(
                        background = BackgroundColor.SolidBackgroundColor(background = colorToString(Color(0xFFCC0F13))),
                        text = colorToString(Color.White),
                    ),
                    dark = NavigationHeaderTheme(
                        background = BackgroundColor.SolidBackgroundColor(background = colorToString(Color(0xFFCC0F13))),
                        text = colorToString(Color.White),
                    ),
                ),
            ),
            topNav = NavigationItem.TopNav(
                themes = TopNavThemes(
                    light = TopTabRowPreviewProvider.topNavThemes.light,
                    dark = TopTabRowPreviewProvider.topNavThemes.dark,
                ),

                topNav = emptyList()
            ),
            analytics = Analytics(
                legacy = AnalyticsSub(),
                omniture = AnalyticsSub(),
            ),
        )

        /**
         * This is the last chip in the group and the one with the longest label, "Other Sport",
         * which the header also uses as its text. A preview of the group therefore shows how a
         * two-word label fits in the chip row.
         */
        val chipOther = ChipNavItem(
            label = "Other Sport",
            chipHeader = NavigationHeader(
                type = NavigationHeaderType.Text,
                text = "Other Sport",
                themes = NavigationHeaderThemes(
                    light = NavigationHeaderTheme(
                        background = BackgroundColor.SolidBackgroundColor(background = colorToString(Color(0xFFCC0F13))),
                        text = colorToString(Color.White),
                    ),
                    dark = NavigationHeaderTheme(
                        background = BackgroundColor.SolidBackgroundColor(background = colorToString(Color(0xFFCC0F13))),
                        text = colorToString(Color.White),
                    ),
                ),
            ),
            topNav = NavigationItem.TopNav(
                themes = TopNavThemes(
                    light = TopTabRowPreviewProvider.topNavThemes.light,
                    dark = TopTabRowPreviewProvider.topNavThemes.dark,
                ),

                topNav = emptyList()
            ),
            analytics = Analytics(
                legacy = AnalyticsSub(),
                omniture = AnalyticsSub(),
            ),
        )
    }

    /**
     * The getter builds a new outer persistent list on every access, but each time it wraps the
     * same companion fixtures, so all previews share those instances. The outer list has exactly
     * one element: the eight chips in the order football, F1, MotoGP, NBA, Basket, tennis, golf,
     * other. Compose therefore renders one preview per annotated function. Adding a second inner
     * persistentListOf to the outer list would yield a second preview with that grouping.
     */
    override val values: Sequence<ImmutableList<ChipNavItem>>
        get() = persistentListOf(
            persistentListOf(
                chipFootball,
                chipF1,
                chipMotoGP,
                chipNBA,
                chipBasket,
                chipTennis,
                chipGolf,
                chipOther,
            ),
        ).asSequence()
}
