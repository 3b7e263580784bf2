/*
 * Holds the shared UI state of a web article screen as mutable state flows that views can collect,
 * plus a stack of entries for navigation between articles inside the web view. The setters each
 * write one flow. resetMoreButton puts the more-button, carousel, scroll and Outbrain position
 * flows back to their defaults, and resetParams also empties the stack. Hiding UI components
 * triggers that reset, and so does init when components are already hidden.
 * handleVisiblityOnOutbrain compares the stored Outbrain div top with the stored device height to
 * choose the scroll direction and whether to hide the carousel.
 */
package com.sky.sport.web.presentation

import android.content.res.Configuration.ORIENTATION_PORTRAIT
import com.sky.sport.screenui.ui.button.MoreLikeThisPosition
import com.sky.sport.web.data.WebHelper
import com.sky.sport.web.domain.NavigationStackModel
import java.util.Stack
import kotlinx.coroutines.flow.MutableStateFlow

class WebHelperImpl : WebHelper {
    override var carouselMenuFullyOpened = false
    override var moreButtonState: MutableStateFlow<MoreLikeThisPosition> =
        MutableStateFlow(MoreLikeThisPosition.Finish)
    override var moreButtonViewedState: MutableStateFlow<Boolean> = MutableStateFlow(false)
    override var carouselVisible: MutableStateFlow<Boolean> = MutableStateFlow(false)
    override var uiComponentsVisible: MutableStateFlow<Boolean> = MutableStateFlow(true)
    override var scrollDirection: MutableStateFlow<WebViewScrollDirection> =
        MutableStateFlow(WebViewScrollDirection.NONE)
    override var moreButtonAnimationDelay: Long = 60L
    override var outbrainDivTopPosition: MutableStateFlow<Float> = MutableStateFlow(0.0f)
    /**
     * Private, so it can change only through setDeviceHeight; handleVisiblityOnOutbrain compares
     * against it.
     */
    private val deviceHeight = MutableStateFlow(0)
    /**
     * The most recent entry is on top; entries are added and removed only through
     * updateWebViewNavigationStack.
     */
    private val webViewNavigationStack = Stack<NavigationStackModel>()
    override val deviceOrientation: MutableStateFlow<Int> = MutableStateFlow(ORIENTATION_PORTRAIT)
    override val onAppBack: MutableStateFlow<Boolean> = MutableStateFlow(false)

    override fun getUIComponentsVisible(): Boolean = uiComponentsVisible.value

    /**
     * When UI components are visible, only the orientation is recorded; otherwise the more-button
     * state is reset and the orientation stays as it was.
     */
    override fun init(orientation: Int) {
      if(uiComponentsVisible.value){
          setDeviceOrientation(orientation)
      } else {
          resetMoreButton()
      }
    }

    override fun onRecommendedTileBackHandler(orientation: Int) {
        onWebArticlesNavigation(null, false)
        setMoreButtonState(MoreLikeThisPosition.Finish)
        setScrollDirection(WebViewScrollDirection.NONE)
    }

    override fun onWebArticlesNavigation(data: NavigationStackModel?, isSeedArticle: Boolean) {
        // A non-null entry is pushed and null pops the top entry.
        updateWebViewNavigationStack(data = data, isPush = data != null)
    }


    override fun resetApplicationBack() {
        onAppBack.value = false
    }

    /**
     * After this, the device height and div top are both zero, so 0.0 < 0 is false and
     * handleVisiblityOnOutbrain would pick SCROLL_DOWN until the height is set again.
     */
    override fun resetMoreButton() {
        setDeviceHeight(0)
        setOutbrainDivPosition(0.0f)
        setScrollDirection(WebViewScrollDirection.NONE)
        setCarouselVisibility(false)
        setMoreButtonState(MoreLikeThisPosition.Finish)
        setMoreButtonViewedState(false)
    }

    override fun resetParams() {
        resetMoreButton()
        webViewNavigationStack.clear()
    }

    override fun setApplicationBack(isBack: Boolean) {
      onAppBack.value = isBack
    }

    override fun setCarouselVisibility(visible: Boolean) {
        carouselVisible.value = visible
    }

    override fun setDeviceHeight(height: Int) {
        deviceHeight.value = height
    }

    override fun setDeviceOrientation(orientation: Int) {
        deviceOrientation.value = orientation
    }

    override fun setMoreButtonState(state: MoreLikeThisPosition) {
        moreButtonState.value = state
    }

    override fun setMoreButtonViewedState(state: Boolean) {
        moreButtonViewedState.value = state
    }


    override fun setOutbrainDivPosition(position: Float) {
        outbrainDivTopPosition.value = position
    }

    override fun getMoreButtonViewedState(): MoreLikeThisPosition {
       return moreButtonState.value
    }

    override fun getScrollDirection(): WebViewScrollDirection {
       return scrollDirection.value
    }

    override fun setScrollDirection(direction: WebViewScrollDirection) {
        scrollDirection.value = direction
    }

    override fun setUIComponentsVisible(visible: Boolean) {
      uiComponentsVisible.value = visible
        // Hiding the components also hides the carousel and returns the button to Finish through
        // resetMoreButton.
        if(!uiComponentsVisible.value){
            resetMoreButton()
        }
    }
        /**
         * Example: a div top of 500f with a height of 800 gives 500 < 800, so scroll is NONE, the
         * button is Finish and the carousel is hidden; a div top of 900f only sets SCROLL_DOWN and
         * leaves the carousel and button alone.
         */
        override fun handleVisiblityOnOutbrain() {
            if (outbrainDivTopPosition.value < deviceHeight.value) {
                setScrollDirection(WebViewScrollDirection.NONE)
                setMoreButtonState(MoreLikeThisPosition.Finish)
                setCarouselVisibility(false)
            } else {
                setScrollDirection(WebViewScrollDirection.SCROLL_DOWN)
            }

    }

    override fun updateWebViewNavigationStack(data: NavigationStackModel?, isPush: Boolean) {
        if (isPush) {
            // contains uses equals, so an entry equal to one already stacked anywhere is not
            // pushed again.
            if (!webViewNavigationStack.contains(data)) {
                webViewNavigationStack.push(data)
            }
        } else if (!isPush && !webViewNavigationStack.isEmpty()) {
            webViewNavigationStack.pop()
        }
    }

    /**
     * True only when at least two entries are stacked, so one pop would still leave an entry.
     */
    override fun webViewNavStackHasManyChilds(): Boolean=webViewNavigationStack().size > 1

    /**
     * Returns the live stack, not a copy, so changes callers make alter this helper's state.
     */
    override fun webViewNavigationStack(): Stack<NavigationStackModel> = webViewNavigationStack

}
