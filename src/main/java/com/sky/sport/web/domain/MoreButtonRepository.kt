/*
 * Declares the button's state as MutableStateFlows that screens can collect (its position, whether
 * it was viewed, the carousel's visibility, outbrainDivTopPosition), with a setter for each and
 * resetMoreButton.
 */
package com.sky.sport.web.domain

import com.sky.sport.screenui.ui.button.MoreLikeThisPosition
import kotlinx.coroutines.flow.MutableStateFlow

/** The "more like this" button and recommendation carousel over a web article. */
interface MoreButtonRepository {
    var carouselMenuFullyOpened: Boolean
    var moreButtonState: MutableStateFlow<MoreLikeThisPosition>
    var moreButtonViewedState: MutableStateFlow<Boolean>
    var carouselVisible: MutableStateFlow<Boolean>
    /**
     * A plain Long rather than a flow, so changing it notifies no collector.
     */
    var moreButtonAnimationDelay: Long
    var outbrainDivTopPosition: MutableStateFlow<Float>

    fun resetMoreButton()
    fun setCarouselVisibility(visible: Boolean)
    fun setMoreButtonState(state: MoreLikeThisPosition)
    fun setMoreButtonViewedState(state: Boolean)
    fun setOutbrainDivPosition(position: Float)
    fun getMoreButtonViewedState(): MoreLikeThisPosition
    fun handleVisiblityOnOutbrain()
}
