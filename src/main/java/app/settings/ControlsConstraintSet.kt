/*
 * Builds a ConstraintLayout constraint set for the player controls and is applied as a function on
 * ConstraintSetScope. References are created from string ids that must match the layoutId of the
 * composables they place. The share, captions, picture-in-picture and full-screen icons form a
 * chain packed toward the end along the bottom edge. Play sits centred on a guideline at half the
 * height, with rewind and fast-forward on either side. The live indicator, behind-live time and
 * watch-live button are aligned to a start guideline set by sliderMargin, and the headline and
 * more button form a second packed chain.
 */
package app.settings

import androidx.compose.ui.unit.Dp
import androidx.constraintlayout.compose.ChainStyle
import androidx.constraintlayout.compose.ConstraintSetScope

class ControlsConstraintSet(
    private val topMargin: Dp,
    private val sliderMargin: Dp,
    private val shareMargin: Dp,
    private val rewindMargin: Dp,
    private val liveMargin: Dp,
    private val captionsMargin: Dp,
    private val iconMargin: Dp,
) :
    Function1<ConstraintSetScope, Unit> {

    override fun invoke(
        scope: ConstraintSetScope,
    ): Unit = with(
        scope
    ) {

        // Each string must equal the layoutId given to the matching composable, or these
        // constraints do not reach it.
        val gradient = createRefFor("gradient")
        val share = createRefFor("share")
        val captions = createRefFor("captions")
        val fullscreen = createRefFor("fullScreenButton")
        val pip = createRefFor("pictureInPicture")
        val slider = createRefFor("slider")
        val play = createRefFor("play")
        val rewind = createRefFor("rewind")
        val forward = createRefFor("fastForward")
        val watchLive = createRefFor("watchLive")
        val liveText = createRefFor("liveIndicator")
        val behindLiveTime = createRefFor("behindLiveTime")
        val headline = createRefFor("idHeadline")
        val more = createRefFor("idMoreButton")

        constrain(gradient) {
            top.linkTo(parent.top)
        }

        // Packed(1f) keeps the four icons adjacent and biases the group fully toward its end side,
        // and the chain's end is then inset from the parent by shareMargin.
        val icons = createHorizontalChain(
            share, captions, pip, fullscreen,
            chainStyle = ChainStyle.Packed(
                1f
            )
        )

        constrain(icons) {
            end.linkTo(parent.end, margin = shareMargin)
        }

        // topGuideline sits a fixed Dp below the top, verticalMiddle at 50% of the height through
        // the fraction overload, and sliderStart a fixed Dp from the start.
        val topGuideline = createGuidelineFromTop(topMargin)
        val verticalMiddle = createGuidelineFromTop(0.5f)
        val sliderStart = createGuidelineFromStart(sliderMargin)

        constrain(slider) {
            top.linkTo(topGuideline)
        }

        // Pinning each icon's bottom to the parent bottom puts the icon row along the bottom edge.
        constrain(share) {
            bottom.linkTo(parent.bottom)
        }

        constrain(pip) {
            bottom.linkTo(parent.bottom)
        }

        constrain(pip) {
            bottom.linkTo(parent.bottom)
        }

        constrain(captions) {
            bottom.linkTo(parent.bottom)
        }

        constrain(fullscreen) {
            bottom.linkTo(parent.bottom)
        }

        // Linking both top and bottom to the same guideline centres play vertically on the
        // half-height line.
        constrain(play) {
            top.linkTo(verticalMiddle)
            bottom.linkTo(verticalMiddle)
        }

        // rewind and forward share play's vertical centring and sit rewindMargin away from play's
        // start and end.
        constrain(rewind) {
            top.linkTo(verticalMiddle)
            bottom.linkTo(verticalMiddle)
            end.linkTo(play.start, margin = rewindMargin)
        }
        constrain(forward) {
            top.linkTo(verticalMiddle)
            bottom.linkTo(verticalMiddle)
            start.linkTo(play.end, margin = rewindMargin)
        }
        // The watch-live button starts at sliderStart and sits liveMargin above the slider's top.
        constrain(watchLive) {
            start.linkTo(sliderStart)
            bottom.linkTo(slider.top, margin = liveMargin)
        }
        constrain(liveText) {
            top.linkTo(parent.top, margin = captionsMargin)
        }
        // With both edges constrained, behindLiveTime is centred between topGuideline and the live
        // indicator's bottom.
        constrain(behindLiveTime) {
            top.linkTo(topGuideline)
            bottom.linkTo(liveText.bottom)
        }
        // Packed(0f) biases the live indicator and behind-live time fully toward the start,
        // anchored at sliderStart.
        val chainRef = createHorizontalChain(
            liveText,
            behindLiveTime,
            chainStyle = ChainStyle.Packed(0f),
        )
        constrain(chainRef) {
            start.linkTo(sliderStart)
        }

        // Headline and more are packed together with end bias, and the chain's start is inset by
        // iconMargin.
        val chainIcons = createHorizontalChain(
            headline,
            more,
            chainStyle = ChainStyle.Packed(
                1f
            )
        )
        constrain(chainIcons) {
            start.linkTo(parent.start, margin = iconMargin)
        }
        // headline is centred between topGuideline and the top of the play button.
        constrain(headline) {
            top.linkTo(topGuideline)
            bottom.linkTo(play.top)
        }
        constrain(more) {
            top.linkTo(topGuideline)
        }
    }
}
