/*
 * Exercises WebHelperImpl without Android: its own stack of visited article URLs, the scroll
 * direction, and the visibility flags for the carousel, the more button and the rest of the UI.
 */
package com.sky.sport.web

import analytics.Analytics
import com.sky.sport.screenui.ui.button.MoreLikeThisPosition
import com.sky.sport.web.domain.NavigationStackModel
import com.sky.sport.web.presentation.WebHelperImpl
import com.sky.sport.web.presentation.WebViewScrollDirection
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/** The web screen's own article back stack and its more-button state. */
class WebHelperImplTest {
    /**
     * Default Analytics, since only the URL matters to these tests.
     */
    private fun article(url: String) = NavigationStackModel(url, Analytics())

    @Test fun articlesPushOnceAndBackPops() {
        val helper = WebHelperImpl()
        helper.onWebArticlesNavigation(article("https://a"), isSeedArticle = true)
        helper.onWebArticlesNavigation(article("https://b"), isSeedArticle = false)
        // Navigating to b a second time adds nothing, so the stack holds two entries.
        helper.onWebArticlesNavigation(article("https://b"), isSeedArticle = false)
        assertTrue(helper.webViewNavStackHasManyChilds())
        assertEquals(listOf("https://a", "https://b"), helper.webViewNavigationStack().map { it.url })

        helper.setScrollDirection(WebViewScrollDirection.SCROLL_DOWN)
        // The back handler pops the top article and also resets the scroll direction from
        // SCROLL_DOWN to NONE.
        helper.onRecommendedTileBackHandler(0)
        assertEquals(listOf("https://a"), helper.webViewNavigationStack().map { it.url })
        assertFalse(helper.webViewNavStackHasManyChilds())
        assertEquals(WebViewScrollDirection.NONE, helper.getScrollDirection())
    }

    @Test fun outbrainOffScreenScrollsDownAndOnScreenHidesTheCarousel() {
        val helper = WebHelperImpl()
        helper.setDeviceHeight(1920)
        // A div position of 2400 lies below the 1920 device height, so the div is off screen and
        // the helper asks to scroll down.
        helper.setOutbrainDivPosition(2400f)
        helper.handleVisiblityOnOutbrain()
        assertEquals(WebViewScrollDirection.SCROLL_DOWN, helper.getScrollDirection())

        helper.setCarouselVisibility(true)
        // At 800, inside the 1920 height, the div is visible, so scrolling stops, the carousel
        // hides and the more button moves to Finish.
        helper.setOutbrainDivPosition(800f)
        helper.handleVisiblityOnOutbrain()
        assertEquals(WebViewScrollDirection.NONE, helper.getScrollDirection())
        assertFalse(helper.carouselVisible.value)
        assertEquals(MoreLikeThisPosition.Finish, helper.moreButtonState.value)
    }

    @Test fun hidingTheUiResetsTheMoreButton() {
        val helper = WebHelperImpl()
        helper.setMoreButtonViewedState(true)
        helper.setCarouselVisibility(true)
        // Hiding the UI also clears the more button's viewed flag and the carousel flag.
        helper.setUIComponentsVisible(false)
        assertFalse(helper.getUIComponentsVisible())
        assertFalse(helper.moreButtonViewedState.value)
        assertFalse(helper.carouselVisible.value)
    }
}
