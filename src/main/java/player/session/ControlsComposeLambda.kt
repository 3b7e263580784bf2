/*
 * Holds six untyped captured values, a flag word and a case index. When called, it casts the
 * captured values to the parameter types of one of five composable functions, chosen by caseIndex,
 * and calls that function. The first call argument is passed on as a p_2 and the second is
 * ignored, and every case returns Unit. A value of the wrong type makes its cast throw, so what
 * each slot holds depends on the caseIndex its creator used.
 */
package player.session

import X.p_2
import X.q_2
import ads.loading.AdLoader
import ads.rendering.AdRenderer
import api.ApiConfig
import app.player.session.PlayerSession
import app.player.session.PlayerStateHolder
import app.telemetry.TelemetryReporter
import app.timeline.Icon
import app.timeline.Significance
import app.tracking.events.AnalyticsViewModel
import app.ui.bindings.LoginNavigatorHost
import captions.CaptionsState
import com.sky.sport.config.domain.ImageCropsConfig
import content.ContentStore
import controls.ControlsHost
import effects.EffectsConfig
import gateway.GoRenderer
import header.HeaderRenderer
import images.ImageLoader
import login.LoginConfig
import web.WebViewNavigationPolicy
import work.WorkRunner

/**
 * caseIndex 0 to 3 select fixed targets, and any other value falls to the header case. An
 * out-of-range index does not fail by itself; it casts the six values as header arguments.
 */
class ControlsComposeLambda(
    val firstArg: Any?,
    val secondArg: Any?,
    val thirdArg: Any?,
    val fourthArg: Any?,
    val fifthArg: Any?,
    val sixthArg: Any?,
    val changedFlags: Int,
    val caseIndex: Int,
) : (Any?, Any?) -> Any? {
    // Re-invokes the captured composable with the composer and updated changed flags.
    override fun invoke(p1: Any?, p2: Any?): Any? {
        // In every case, changedFlags or 1 sets the lowest bit before q_2.b0 receives it, so 6
        // becomes 7 and 7 stays 7.
        when (this.caseIndex) {
            0 -> {
                (firstArg as ControlsHost).Controls(
                    secondArg as PlayerSession,
                    thirdArg as AdLoader,
                    fourthArg as AdRenderer,
                    fifthArg as PlayerStateHolder,
                    sixthArg as CaptionsState,
                    p1 as p_2,
                    q_2.b0(changedFlags or 1),
                )
                return Unit
            }
            1 -> {
                // These function-type casts check only the function's arity at run time, because
                // generic parameter types are erased.
                WorkRunner.Content(
                    firstArg as (Any?) -> Any?,
                    secondArg as (Any?) -> Any?,
                    thirdArg as (Any?) -> Any?,
                    fourthArg as () -> Any?,
                    fifthArg as TelemetryReporter,
                    sixthArg as ContentStore,
                    p1 as p_2,
                    q_2.b0(changedFlags or 1),
                )
                return Unit
            }
            2 -> {
                // The two Long? casts accept null, unlike the String and config casts around them.
                ImageLoader.CroppedImage(
                    firstArg as String,
                    secondArg as Long?,
                    thirdArg as Long?,
                    fourthArg as ImageCropsConfig,
                    fifthArg as EffectsConfig,
                    sixthArg as j0.p_2,
                    p1 as p_2,
                    q_2.b0(changedFlags or 1),
                )
                return Unit
            }
            3 -> {
                GoRenderer.Render(
                    firstArg as LoginConfig,
                    secondArg as WebViewNavigationPolicy,
                    thirdArg as AnalyticsViewModel,
                    fourthArg as LoginNavigatorHost,
                    fifthArg as j0.p_2,
                    sixthArg as ApiConfig,
                    p1 as p_2,
                    q_2.b0(changedFlags or 1),
                )
                return Unit
            }
            else -> {
                HeaderRenderer.Header(
                    firstArg as Significance,
                    secondArg as String,
                    thirdArg as String,
                    fourthArg as Icon,
                    fifthArg as () -> Any?,
                    sixthArg as j0.p_2,
                    p1 as p_2,
                    q_2.b0(changedFlags or 1),
                )
                return Unit
            }
        }
    }
}
