/*
 * Draws one of three composable bodies behind a single Function3 entry point: which picks the
 * branch, and first and second hold the values that branch casts and uses. Branch 0 switches on
 * the ContentState in p1, sending loaded web content to CoroutineUtils.webContent, a failure to
 * ErrorView.render with a retry callback built on the FeedViewModel, and loading to
 * TagSetFactory.loading. The other two branches read an int from p3 and may call M instead of
 * drawing; otherwise they style the floating button title from its light theme or show the badge
 * text with the badge padding. Every branch needs p2 to be an X.p_2 and returns Unit.
 */
package app.home

import app.player.flow.ActionRunnable
import badge.BadgeLayout
import callback.ConsentCallback
import com.sky.sport.common.domain.screen.FloatingButton
import com.sky.sport.screen.domain.WebScreen
import errorview.ErrorView
import failure.LoadFailure
import label.BadgeLabel
import loading.TagSetFactory
import state.ContentFailed
import state.ContentLoaded
import state.ContentLoading
import state.ContentState
import theme.ColorConvert
import app.viewmodel.FeedViewModel
import web.CoroutineUtils

/**
 * Composable bodies chosen by [which]: 0 renders the web screen state,
 * 1 the floating button label, anything else the badge text.
 */
class ComposeRenderer(
    @JvmField val which: Int,
    @JvmField val first: Any?,
    @JvmField val second: Any?
) : Function3<Any?, Any?, Any?, Any?> {

    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        return when (which) {
            0 -> {
                val targetState = p1 as ContentState
                val composer = p2 as X.p_2
                // ContentLoaded is checked before ContentFailed, and ContentLoading only in the
                // last branch.
                if (targetState is ContentLoaded) {
                    composer.S(1512421877)
                    // first is cast to j0.p_2 and passed to webContent along with the loaded
                    // WebScreen's content, so the cast throws ClassCastException if first holds
                    // any other type.
                    CoroutineUtils.webContent((targetState.value as WebScreen).content, first as j0.p_2, composer, 0)
                    composer.q(false)
                } else if (targetState is ContentFailed) {
                    composer.S(1512540080)
                    val failure = targetState.value as LoadFailure
                    composer.S(-1475225350)
                    val viewModel = second as FeedViewModel
                    val changed = composer.h(viewModel)
                    var remembered = composer.I()
                    if (changed || remembered === X.l.a) {
                        remembered = ActionRunnable(viewModel, 12)
                        composer.c0(remembered)
                    }
                    val onRetry = remembered as Function0<*>
                    // This q(false) closes the inner S(-1475225350) group before ErrorView.render,
                    // and the q(false) after render closes the outer S(1512540080) group, so both
                    // calls must stay in this order.
                    composer.q(false)
                    ErrorView.render(failure, null, onRetry, null, composer, 0, 10)
                    composer.q(false)
                } else {
                    // A state that is not loaded, failed or loading gets no body; it ends in the
                    // exception that D.j_2.d returns, thrown here.
                    if (targetState !is ContentLoading) {
                        throw D.j_2.d(-1475234305, composer, false)
                    }
                    composer.S(-1475222194)
                    TagSetFactory.loading(null, 0L, composer, 0, 3)
                    composer.q(false)
                }
                Unit
            }
            1 -> {
                val composer = p2 as X.p_2
                val changed = (p3 as Number).toInt()
                // Worked example: changed = 16 (0x10) still gives 16 after the mask, so if z() is
                // also true, M() runs and no text is drawn. changed = 17 (0x11) masks to 17 and
                // always takes the drawing path.
                if ((changed and 0x11) == 16 && composer.z()) {
                    composer.M()
                } else {
                    val floatingButton = first as FloatingButton
                    val title = floatingButton.title
                    val modifier = j0.m.a
                    composer.S(1925972935)
                    val buttonChanged = composer.h(floatingButton)
                    var remembered = composer.I()
                    if (buttonChanged || remembered === X.l.a) {
                        remembered = ConsentCallback(floatingButton, 24)
                        composer.c0(remembered)
                    }
                    val semantics = remembered as Function1<*, *>
                    composer.q(false)
                    val semanticsModifier = P0.l.b(modifier, false, semantics)
                    // Font weight and colour are read only from the light theme's title.
                    val fontWeight = ColorConvert.toFontWeight(floatingButton.theme.light.title.fontWeight)
                    val textColor = ColorConvert.toColor(floatingButton.theme.light.title.fontColor)
                    // second must be an R0.L_2, and S.y3_2.b receives both its b.c value and the
                    // whole style.
                    val textStyle = second as R0.L_2
                    S.y3_2.b(
                        title, semanticsModifier, textColor, 0L, null, fontWeight, null, 0L, null, null,
                        textStyle.b.c, 0, false, 0, 0, null, textStyle, composer, 0, 0, 64472
                    )
                }
                Unit
            }
            else -> {
                val composer = p2 as X.p_2
                val changed = (p3 as Number).toInt()
                // This is the same mask check as the floating button branch, with the same worked
                // values.
                if ((changed and 0x11) == 16 && composer.z()) {
                    composer.M()
                } else {
                    // BaseProperties is not involved here: the padding of the BadgeLayout in first
                    // must be a D.s0_2, and it is passed with j0.m.a to b_2.g. The result then
                    // goes to P.r1_2.b together with the BadgeLabel text.
                    val modifier = androidx.compose.foundation.layout.b_2.g(
                        j0.m.a, (first as BadgeLayout).padding as D.s0_2
                    )
                    P.r1_2.b(
                        (second as BadgeLabel).text, modifier, 0L, 0L, null, null, null, 0L, null, null,
                        0L, 0, false, 0, 0, null, null, composer, 0, 0, 131068
                    )
                }
                Unit
            }
        }
    }
}
