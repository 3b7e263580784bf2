/*
 * Routes values from many unrelated flows through one FlowCollector whose caseId picks the branch,
 * with delegate and arg cast to whatever that branch expects. Most branches either apply a side
 * effect (storing a player controller, moving a key handler, starting render effects, reporting
 * form events) or transform the value and re-emit it to a downstream FlowCollector held in
 * delegate. Because delegate and arg are untyped, a caseId paired with the wrong objects fails
 * only at emit time, with a ClassCastException. Case 11 ends collection early by throwing, and
 * case 8 does so by cancelling the scope in arg.
 */
package app.player.flow

import app.animation.KeyHandler
import app.content.ContentViewModel
import app.core3.KeyEvent2
import app.flow.internal.KotlinNonLocalReturnException
import app.forms.controller.FieldInputController
import app.forms.controller.FormController
import app.forms.controller.FormDisplayed
import app.forms.controller.InputController
import app.forms.event.FormEventType
import app.forms.model.FieldUpdate
import app.forms.model.FormSnapshot
import app.forms.model.FormUpdate
import app.forms.model.LayoutEvent
import app.forms.model.formContext
import app.forms.reporting.FormDisplayEvent
import app.forms.util.isReportable
import app.graphics.ColorValue
import app.motion.MoveToTargetBlock
import app.navigation.BoolHolder
import app.render.RenderEvent
import app.render.effect.EffectAlpha
import app.render.effect.EffectView
import app.render.effect.RenderState
import app.render.effect.createEffectContainer
import app.render.offset.OffsetState
import app.screen.ScreenMapper
import app.settings2.SettingsInput
import app.settings2.SettingsState
import app.ui.state.FloatSetter
import app.ui.state.StateHolder
import app.values.isSet
import com.sky.core.player.sdk.playerController.PlayerController
import com.sky.sport.common.domain.screen.Component
import com.sky.sport.common.domain.screen.UiModels
import com.sky.sports.events.domain.DataSections
import com.sky.sports.events.domain.EventScreen
import com.urbanairship.UALog
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.SharingCommand
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Ref
import sport.common.domain.ConfigState
import sport.common.domain.ConfigState.Error as ErrorResult
import sport.common.domain.ConfigState.Success as SuccessResult

/**
 * caseId is fixed at construction and decides, on every emit, how delegate and arg are cast, so
 * the objects passed in must match that case for the collector's whole life.
 */
class StateCollector(val caseId: Int, val delegate: Any?, val arg: Any?) : FlowCollector<Any?> {

    /**
     * Builds the case 11 collector, with the predicate in delegate and the result holder in arg,
     * so a first-match search can read the accepted value from the holder after collection stops.
     */
    constructor(predicate: suspend (Any?) -> Boolean, result: Ref.ObjectRef<Any?>) : this(11, predicate, result)

    // Sends START once, on the first positive subscription count
    suspend fun onSubscriptionCount(count: Int) {
        // Counts of zero or below are ignored, and the shared BooleanRef in delegate keeps START
        // to a single emission even if the count falls to zero and rises again.
        if (count > 0) {
            val started = delegate as Ref.BooleanRef
            if (!started.element) {
                started.element = true
                (arg as FlowCollector<SharingCommand>).emit(SharingCommand.START)
            }
        }
    }

    override suspend fun emit(value: Any?) {
        when (caseId) {
            0 -> {
                val controller = value as PlayerController
                val host = delegate as PlayerViewModel
                // The controller is stored on the view model before setUp runs, so it is already
                // in place during setup.
                host.playerController = controller
                controller.toString()
                host.setUp(arg as PlayerSetup, host.options)
            }
            1 -> {
                val result = value as ConfigState<*>
                val model = arg as ContentViewModel
                // True only for a success whose data differs from the displayed data; errors,
                // loading and equal data all set it to false. The result itself is forwarded
                // unchanged.
                model.isDataChanged.value = result is SuccessResult && result.data != model.displayedData.value
                (delegate as FlowCollector<ConfigState<*>>).emit(result)
            }
            2 -> {
                val state = value as ConfigState<*>
                // Error and Loading pass through untouched; only a success is rebuilt from its
                // mapped data sections.
                val mapped = when (state) {
                    is ErrorResult, ConfigState.Loading -> state
                    is SuccessResult -> {
                        val screen = state.data as EventScreen
                        val _self =
                            (arg as ScreenMapper).map(screen.dataSections, DataSections::class)
                        val hasDateEventTitle = _self.any { it is UiModels.DateEventTitle }
                        // The predicate is false only for DateEventTitle and Unknown, so any is
                        // true as soon as one other component appears. For [DateEventTitle,
                        // Unknown] the result is an empty list, and for [DateEventTitle, Tile]
                        // both items are kept. With no DateEventTitle at all, the mapped list is
                        // kept as is, even when it is all Unknown.
                        val updatedEPG = _self.any {
                            when (it) {
                                is Component.AdvertisementTile -> true
                                is Component.CarouselGrid -> true
                                is UiModels.CompetitionHeader -> true
                                is UiModels.CompetitionSubTitle -> true
                                is UiModels.ConstructorRankings -> true
                                is Component.TallaLor.F1ConstructorRankings.ConstructorRankings -> true
                                is UiModels.DateEventTitle -> false
                                is Component.TallaLor.Driver -> true
                                is UiModels.DriverRankings -> true
                                is Component.TallaLor.F1DriverRankings.DriverRankings -> true
                                is Component.EPGTile -> true
                                is Component.EntityButton -> true
                                is Component.EntityButtonPreference -> true
                                is Component.EntityIconButton -> true
                                is Component.EntityPlaceholder -> true
                                is Component.TallaLor.EventSubTitle -> true
                                is Component.TallaLor -> true
                                is Component.TallaLor.F1ConstructorRankings -> true
                                is UiModels.F1ConstructorTableHeaderNew -> true
                                is Component.TallaLor.F1DriverRankings -> true
                                is UiModels.F1DriverTableHeaderNew -> true
                                is Component.TallaLor.F1Session -> true
                                is UiModels.FootballRankingTableFooter -> true
                                is UiModels.FootballRankingTableHeaderNew -> true
                                is Component.TallaLor.FootballRugbyMatch -> true
                                is Component.FootballRugbyRound -> true
                                is Component.TallaLor.FootballTable -> true
                                is UiModels.FootballTableRow -> true
                                is Component.TallaLor.Footer -> true
                                is Component.LiveTallaLor -> true
                                is Component.PreferencesRail -> true
                                is Component.PromotionTile -> true
                                is UiModels.ResponsiveFootballTile -> true
                                is Component.TallaLor.TennisRankingTable.Row -> true
                                is Component.TallaLor.FootballTable.Row -> true
                                is UiModels.TennisMatch -> true
                                is Component.TallaLor.TennisMatch -> true
                                is Component.TallaLor.TennisRankingTable -> true
                                is UiModels.TennisRankingTableHeaderNew -> true
                                is Component.TennisRound -> true
                                is UiModels.TennisTableRow -> true
                                is Component.Tile -> true
                                is Component.Unknown -> false
                                else -> true
                            }
                        }.let {
                            // If only date event titles (and unknown components) are present, emit an empty list
                            if (hasDateEventTitle && !it) emptyList() else _self
                        }

                        // The rebuilt screen carries the mapped list as components and an emptied
                        // dataSections, so downstream sees the sections only in mapped form.
                        SuccessResult(
                            screen.copy(
                                dataSections = emptyList(),
                                components = updatedEPG
                            )
                        )
                    }
                }
                (delegate as FlowCollector<ConfigState<*>>).emit(mapped)
            }
            3 -> {
                // Every event marks the holder true and passes its progress to the setter.
                val event = value as BoolHolder
                (delegate as StateHolder<Boolean>).value = true
                (arg as FloatSetter).invoke(event.progress)
            }
            4 -> {
                val lambda = (value as KeyEvent2).packedValue
                val cKeyHandler = delegate as KeyHandler
                // Animates only when both the current and the new packed values are set and their
                // y parts differ. For example, a current y of 10 and a new y of 40 launches
                // MoveToTargetBlock in the scope from arg without waiting for it, while an equal y
                // or an unset value jumps at once through moveTo.
                if ((cKeyHandler.current() as KeyEvent2).packedValue.isSet() && lambda.isSet() && KeyEvent2.yOf(
                        (cKeyHandler.current() as KeyEvent2).packedValue
                    ) != KeyEvent2.yOf(lambda)
                ) {
                    (arg as CoroutineScope).launch(block = MoveToTargetBlock(cKeyHandler, lambda, null))
                } else {
                    cKeyHandler.moveTo(KeyEvent2(lambda))
                }
            }
            5 -> {
                val event = value as RenderEvent
                val state = delegate as RenderState
                when (event) {
                    is RenderEvent.Draw -> {
                        // The effect container is created on the first Draw and reused for later
                        // ones.
                        var container = state.container
                        if (container == null) {
                            container = createEffectContainer(state.host)
                            state.container = container
                        }
                        // The effect starts with the state's color and alpha as read at this
                        // moment, and is then recorded as active so that a later Clear or Reset
                        // can end it.
                        val effect = container.obtainEffect(state)
                        effect.start(
                            event,
                            state.bounded,
                            state.size,
                            state.radius,
                            (state.colorState.value as ColorValue).packed,
                            (state.alphaState.value as EffectAlpha).alpha,
                            state.onInvalidate
                        )
                        state.activeEffect.value = effect
                    }
                    is RenderEvent.Clear -> {
                        (state.activeEffect.value as EffectView?)?.end()
                    }
                    is RenderEvent.Reset -> {
                        (state.activeEffect.value as EffectView?)?.end()
                    }
                    else -> {
                        // Any other event goes to the feedback handler together with the scope in
                        // arg; Clear and Reset above only end the active effect, if there is one.
                        state.feedback.handle(event, arg as CoroutineScope)
                    }
                }
            }
            6 -> {
                var update = value as RenderEvent
                val cRenderHandler = arg as OffsetState
                when (update) {
                    is RenderEvent.Draw -> {
                        // Each Draw is shifted by the offset, and the original-to-shifted pair is
                        // remembered so that a Reset or Clear that later names the original Draw
                        // can be rewritten to the shifted one.
                        val copy = RenderEvent.Draw(KeyEvent2.plus(update.position, cRenderHandler.offset))
                        cRenderHandler.mapped[update] = copy
                        update = copy
                    }
                    is RenderEvent.Reset -> {
                        // Removing the entry keeps the map from growing; a Reset for a Draw that
                        // is not in the map is forwarded as received.
                        val draw = cRenderHandler.mapped.remove(update.draw)
                        if (draw != null) update = RenderEvent.Reset(draw)
                    }
                    is RenderEvent.Clear -> {
                        // Same rewrite as for Reset, and the entry is dropped here too.
                        val draw = cRenderHandler.mapped.remove(update.draw)
                        if (draw != null) update = RenderEvent.Clear(draw)
                    }
                    else -> {}
                }
                (delegate as FlowCollector<RenderEvent>).emit(update)
            }
            7 -> {
                val h = value as LayoutEvent
                // The form values are read as each layout event arrives, so the pair carries the
                // values current at that moment.
                val state = (arg as FormController).formState.values.value
                (delegate as FlowCollector<Pair<LayoutEvent, Any?>>).emit(Pair(h, state))
            }
            8 -> {
                val form = value as FormSnapshot
                // Reports at most once: a snapshot already marked as reported is ignored, and one
                // with no displayed inputs is only logged, so a later snapshot can still report.
                if (!form.displayReported) {
                    if (form.displayedInputs.isNotEmpty()) {
                        val formInfo = form.toFormInfo()
                        val formData = FormDisplayEvent(formInfo)
                        val controller = delegate as FormController
                        controller.reporting.reporter.report(
                            formData,
                            formContext(controller.environment, formInfo)
                        )
                        // FormDisplayed is dispatched after the report, and cancelling the scope
                        // in arg then stops this collection, so no further snapshots reach this
                        // branch.
                        controller.formState.dispatch(FormDisplayed)
                        (arg as CoroutineScope).cancel(CancellationException("Successfully reported form display.", null))
                    } else {
                        UALog.v("Skipped form display reporting! No inputs are currently displayed.")
                    }
                }
            }
            9 -> {
                val update = value as FormUpdate
                val cardInputHandler = delegate as InputController
                // The update is always posted (that post waits for app.ui2.DispatchLambda, below).
                // Reporting happens only when isReportable accepts the list in arg.
                // Waits for app.ui2.DispatchLambda (out: Airship form reducers among library internals), whose kind 11 applies the update to the form state:
                // cardInputHandler.actions.post(DispatchLambda(11, update, cardInputHandler))

                if (isReportable(arg as List<*>)) {
                    cardInputHandler.reportEvent(
                        FormEventType.FORM_INPUT,
                        update.fields.toList()
                    )
                }
            }
            10 -> {
                val update = value as FieldUpdate
                val fieldController = delegate as FieldInputController
                // Waits for app.ui2.DispatchLambda (out), whose kind 12 applies the update to the form state:
                // fieldController.actions.post(DispatchLambda(12, update, fieldController))
                if (isReportable(arg as List<*>)) {
                    // Unlike case 9, which reports all of an update's fields, a field update
                    // reports only its single entry.
                    fieldController.reportEvent(
                        FormEventType.FORM_INPUT,
                        update.entry
                    )
                }
            }
            11 -> {
                // Stops the collection once the predicate accepts a value
                if ((delegate as suspend (Any?) -> Boolean).invoke(value)) {
                    (arg as Ref.ObjectRef<Any?>).element = value
                    // The value is stored before the throw, so the holder in arg already holds the
                    // match when the exception ends the upstream collect. Values the predicate
                    // rejects are dropped.
                    throw KotlinNonLocalReturnException(this@StateCollector)
                }
            }
            12 -> {
                // Any Number is accepted and narrowed with toInt before the subscription check.
                onSubscriptionCount((value as Number).toInt())
            }
            // Each SettingsState is reduced with the same fixed SettingsInput from arg, and the
            // result is emitted downstream.
            13 -> {
                (delegate as FlowCollector<Any?>).emit(
                    (value as SettingsState).reduce(arg as SettingsInput)
                )
            }
            else -> {
                // Drops only values equal to the fixed string in arg, not repeats of the previous
                // value. With arg "a", the sequence "a", "b", "b" forwards "b" twice, and a null
                // value is dropped when arg is also null.
                if (value as String? != arg as String?) {
                    (delegate as FlowCollector<Any?>).emit(value)
                }
            }
        }
    }
}
