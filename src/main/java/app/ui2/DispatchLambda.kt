/*
 * Packs many unrelated one-argument callbacks into one class: each instance carries an integer id
 * and two captured values. invoke casts those values and the argument to whatever types its branch
 * expects, then runs that branch. The branches complete a lifecycle future, index definition
 * lists, set up drawing and semantics, handle seeking, remove waiters and shut down a shared flow.
 * Others log edit commands, validate form attributes, register navigation destinations, translate
 * scopes, place items, position popups, advance schedule and connection state, and pick size
 * animation specs. Branch 3 builds a branch-2 instance, so those two work as a pair.
 */
package app.ui2

import android.app.Activity
import android.net.Uri
import animation.AnimationScope
import animation.DefaultSizeSpec
import animation.SizeSpec
import animation.SizeTransformHolder
import attributes.ChoiceAttributeUpdate
import attributes.ContactAttributeUpdate
import attributes.NameAttributeUpdate
import bindings.ComposedScope
import bindings.ScopeFactory
import bindings.ScopedProvider
import bindings.ScopedReference
import bindings.TranslatorEntry
import cache.CacheDrawContext
import composables.ComposableBlock
import connection.ConnectionCancelled
import connection.ConnectionDismissed
import connection.ConnectionEvent
import connection.ConnectionHolder
import connection.ConnectionRetry
import contacts.ContactDraft
import coroutines.DeferredResult
import coroutines.PendingContinuation
import app.di7.DefinitionFactory
import app.screen3.BindingContext
import app.screen3.BindingKey
import drawing.DrawingScope
import app.effects.DisposableAction
import formfields.ContactFieldRules
import formfields.FieldUpdater
import formfields.TextFieldState
import formfields.ValidationRules
import forms.ChoiceDraft
import forms.FieldDraft
import forms.ParentState
import forms.Widget
import functions.Function1
import futures.LifecycleStartEffectResult
import geometry.Offsets
import graphics.Clock2
import graphics.DrawHelper
import graphics.ShapeOutline
import app.modules.KoinDefinitionDispatcher
import json.JsonValue
import layout.MeasuredItem
import layout.PlacementContext
import modifiers.Modifier
import modifiers.ZIndexNode
import navgraph.CoroutineUtils
import navigation.NavigationKeys
import nodes.UiNode
import org.kodein.type.TypeToken
import popup.NoOpDisposable
import popup.PopupWindowLayout
import popup.PositionProvider
import registry.TranslatorRegistry
import requests.ContactRequest
import requests.ContactType
import routes.ActivityRoute
import runtime.MutableState
import runtime.ObservableState
import runtime.ReadableState
import runtime.SessionState
import runtime.SharedFlowHolder
import schedule.PlayerEvent
import schedule.ResumeEvent
import schedule.ScheduleState
import schedule.ScheduleStatus
import schedule.ScheduledEvent
import schedule.StopEvent
import screens.ScreenContent
import screens.StatusScreen
import seeking.SeekController
import app.di5.ServiceDefinition
import sessions.SessionClient
import sessions.SessionRegistry
import sliders.SliderCallbacks
import status.ConnectingState
import status.IdleState
import sync.WaiterRegistry
import textinput.CommitTextCommand
import textinput.DeleteAllCommand
import textinput.DeleteSurroundingCommand
import textinput.EditCommand
import textinput.FinishComposingTextCommand
import textinput.SetComposingRegionCommand
import textinput.SetComposingTextCommand
import textinput.SetSelectionCommand
import textinput.SizeProvider
import theme.Clock
import transition.AnimationSpecs
import transition.FiniteSpec
import transition.TransitionAnimation
import transition.TransitionController
import transition.TransitionSegment
import units.OffsetMath
import units.PixelSize
import util.Helpers
import viewmodels.SessionViewModel
import java.util.concurrent.CancellationException
import kotlin.jvm.internal.Lambda

// Shared one-argument lambda; [id] selects which behaviour runs.
class DispatchLambda(
    @JvmField val id: Int,
    @JvmField val stateHolder1: Any?,
    @JvmField val stateHolder2: Any?
) : Lambda<Any?>(1), Function1<Any?, Any?> {

    /**
     * Dispatches on id. Ids 0 through 28 have their own branches, and any other id falls to the
     * else branch. Each branch returns either Unit or a value its caller consumes, so the result
     * type differs by id.
     */
    override fun invoke(p1: Any?): Any? = when (id) {

        0 -> {
            // p1 is the completion cause: null means the deferred finished normally, and anything
            // else tears the future down.
            val throwable = p1 as Throwable?
            val future: LifecycleStartEffectResult = stateHolder1 as LifecycleStartEffectResult
            if (throwable != null) {
                if (throwable is CancellationException) {
                    // On cancellation, the request's future is cancelled with interruption. The
                    // result, request and pending fields are cleared only if that cancel took
                    // effect, so a request that had already completed keeps them.
                    future.cancelled = true
                    future.request?.let {
                        if (it.future.cancel(true)) {
                            future.result = null
                            future.request = null
                            future.pending = null
                        }
                    }
                } else {
                    // Any other failure is handed to the future as its exception, and the fields
                    // are again cleared only when setException succeeded.
                    future.cancelled = true
                    future.request?.let {
                        if (it.future.setException(throwable)) {
                            future.result = null
                            future.request = null
                            future.pending = null
                        }
                    }
                }
            } else {
                // On normal completion, the deferred's finished value is copied into the future.
                future.set((stateHolder2 as DeferredResult).completedValue())
            }
            Unit
        }

        1 -> {
            // p1 is a numeric index, passed as the first argument and also used to pick the
            // element of the list in stateHolder2. An index outside the list throws
            // IndexOutOfBoundsException.
            val idx = (p1 as Number).toInt()
            (stateHolder1 as KoinDefinitionDispatcher).invoke(idx, (stateHolder2 as List<*>)[idx])
        }

        2 -> {
            val lambda = p1 as DrawingScope
            // Reads the clock on every draw pass and draws the outline that branch 3 captured.
            val scope = (stateHolder2 as Clock).now()
            Clock2.draw(lambda, stateHolder1 as ShapeOutline, scope)
            Unit
        }

        3 -> {
            val drawScope = p1 as CacheDrawContext
            // Builds the outline from the cache context's size and layout direction. It then
            // registers a branch-2 draw callback that holds this outline and the same clock.
            val helper = (stateHolder1 as DrawHelper).createOutline(drawScope.params.size(), drawScope.params.layoutDirection, drawScope)
            drawScope.onDraw(ComposedScope(DispatchLambda(2, helper, stateHolder2 as Clock), 8))
        }

        4 -> {
            p1 as SemanticsScope
            // The state description is the string in stateHolder2 only while the boolean state is
            // true; otherwise it is empty.
            SemanticsModifiers.setStateDescription(p1, if ((stateHolder1 as ReadableState).value as Boolean) stateHolder2 as String else "")
            SemanticsProperties.role.setValue(p1, RoleValue.of(1))
            Unit
        }

        5 -> {
            // Notifies the seek controller before forwarding the value, so seeking is flagged when
            // the value-change callback runs.
            val progress = (p1 as Number).toFloat()
            (stateHolder1 as SeekController).onSeek()
            (stateHolder2 as SliderCallbacks).onValueChange().invoke(progress)
            Unit
        }

        6 -> {
            val holder: WaiterRegistry = stateHolder1 as WaiterRegistry
            // Removal runs under the registry's lock, so it cannot interleave with other code that
            // changes waiters under that lock.
            synchronized(holder.lock) {
                (holder.waiters as ArrayList<Any?>).remove(stateHolder2 as PendingContinuation)
            }
            Unit
        }

        7 -> {
            var other = p1 as Throwable?
            val sharedHolder: SharedFlowHolder = stateHolder1 as SharedFlowHolder
            var shutdownCause = stateHolder2 as Throwable?
            synchronized(sharedHolder.stateLock) {
                // A non-cancellation cause p1 is attached to the existing shutdown cause as a
                // suppressed exception, while a cancellation is dropped. For example, an
                // IOException shutdown with p1 an IllegalStateException ends as the IOException
                // with one suppressed entry.
                if (shutdownCause != null) {
                    if (other != null) {
                        if (other is CancellationException) {
                            other = null
                        }
                        if (other != null) {
                            shutdownCause!!.addSuppressed(other!!)
                        }
                    }
                } else {
                    shutdownCause = null
                }
                // The close cause and the ShutDown state are both written inside the same lock.
                sharedHolder.closeCause = shutdownCause
                sharedHolder.state.updateState(null, SessionState.ShutDown)
            }
            Unit
        }

        8 -> {
            val editCommand = p1 as EditCommand
            val builder = StringBuilder()
            // Marks the command held in stateHolder1 with " > " and pads all other commands with
            // three spaces, so the lines stay aligned.
            builder.append(if ((stateHolder1 as EditCommand?) === editCommand) " > " else "   ")
            val str = if (editCommand is CommitTextCommand) {
                // Text commands log only the text length and cursor position, never the text
                // itself.
                val sb = StringBuilder("CommitTextCommand(").append("text.length=")
                sb.append(editCommand.text.text.length).append(", ").append("newCursorPosition=").append(editCommand.newCursorPosition).append(')').toString()
            } else if (editCommand is SetComposingTextCommand) {
                val sb = StringBuilder("SetComposingTextCommand(").append("text.length=")
                sb.append(editCommand.text.text.length).append(", ").append("newCursorPosition=").append(editCommand.newCursorPosition).append(')').toString()
            } else if (editCommand is SetSelectionCommand) {
                editCommand.toString()
            } else if (editCommand is DeleteSurroundingCommand) {
                editCommand.toString()
            } else if (editCommand is SizeProvider) {
                editCommand.toString()
            } else if (editCommand is SetComposingRegionCommand) {
                editCommand.toString()
            } else if (editCommand is FinishComposingTextCommand) {
                "FinishComposingTextCommand()"
            } else if (editCommand is DeleteAllCommand) {
                "DeleteAllCommand()"
            } else {
                // Unrecognized commands show their class simple name, or a placeholder when
                // simpleName is null because the class is anonymous.
                val tag = editCommand::class.simpleName
                "Unknown EditCommand: ${tag ?: "{anonymous EditCommand}"}"
            }
            builder.append(str).toString()
        }

        9 -> {
            p1 as ParentState
            // Builds the update from the parent state in stateHolder2 and applies it to the
            // incoming state.
            p1.withUpdate((stateHolder1 as FieldUpdater).buildUpdate(stateHolder2 as ParentState))
        }

        10 -> {
            val widget = p1 as Widget
            // Returns a new Widget whose settings gain the draft key mapped to stateHolder2 as
            // JSON. Kotlin map plus replaces any existing entry with that key.
            Widget(widget.settings + Pair((stateHolder1 as ContactDraft).key, JsonValue.fromAny(stateHolder2)))
        }

        11 -> {
            p1 as ParentState
            val draft = stateHolder1 as ChoiceDraft
            val rules = stateHolder2 as ValidationRules
            // The selection is valid when its count is within min..max inclusive, or when it is
            // empty and the field is optional. For example, with min 1, max 3 and not required, 0
            // selected is valid but 4 is not.
            val size = draft.selectedKeys.size
            p1.withUpdate(
                ChoiceAttributeUpdate(draft.key, draft.selectedKeys,
                    (size <= rules.maxSelected && rules.minSelected <= size) || (size == 0 && !rules.isRequired))
            )
        }

        12 -> {
            p1 as ParentState
            val draft = stateHolder1 as FieldDraft
            val rules = stateHolder2 as ContactFieldRules
            // A contact field is valid once a value is selected, or at any time if it is not
            // required.
            p1.withUpdate(
                ContactAttributeUpdate(draft.key, draft.selectedValue,
                    draft.selectedValue != null || !rules.isRequired, rules.attributeName, draft.options)
            )
        }

        13 -> {
            p1 as ParentState
            val field = stateHolder1 as TextFieldState
            val value = stateHolder2 as String
            // The name is valid when the field is optional or the entered text is non-empty.
            p1.withUpdate(
                NameAttributeUpdate(field.name, value, !field.isRequired || value.length > 0)
            )
        }

        14 -> {
            // Uses the same index pattern as branch 1.
            val idx = (p1 as Number).toInt()
            (stateHolder1 as KoinDefinitionDispatcher).invoke(idx, (stateHolder2 as List<*>)[idx])
        }

        15 -> {
            // Uses the same index pattern, here with a ServiceDefinition and an ArrayList.
            val idx = (p1 as Number).toInt()
            (stateHolder1 as ServiceDefinition).invoke(idx, (stateHolder2 as ArrayList<*>)[idx])
        }

        16 -> {
            // A null Uri becomes the string "null" through Kotlin's nullable toString. p1 and the
            // optional string fill the rest of the request.
            ContactRequest((stateHolder1 as Uri?).toString(), p1 as String, ContactType.CONTACT, stateHolder2 as String?)
        }

        17 -> {
            val graph = p1 as NavigationKeys
            // Registers five destinations on the graph. Three share ScreenContent with different
            // variant numbers, Status uses a shared static block and Unknown uses an activity
            // route.
            val viewModel = stateHolder1 as SessionViewModel?
            val activity = stateHolder2 as Activity?
            CoroutineUtils.addDestination(graph, "PinCode", ComposableBlock(-940005337, ScreenContent(viewModel, activity, 0), true))
            CoroutineUtils.addDestination(graph, "QuickConnect", ComposableBlock(-174861346, ScreenContent(viewModel, activity, 1), true))
            CoroutineUtils.addDestination(graph, "Status", StatusScreen.content)
            CoroutineUtils.addDestination(graph, "Error", ComposableBlock(2039522272, ScreenContent(viewModel, activity, 2), true))
            CoroutineUtils.addDestination(graph, "Unknown", ComposableBlock(999230433, ActivityRoute(activity, 11), true))
            Unit
        }

        // Calls the factory with the binding context and the argument, and returns whatever it
        // builds.
        18 -> {
            (stateHolder1 as ScopeFactory).factory.invoke(stateHolder2 as BindingContext, p1)
        }

        // Ignores p1 and runs the provider's block with a reference that wraps the binding
        // context.
        19 -> {
            ((stateHolder1 as ScopedProvider).block as Function1<Any?, Any?>).invoke(ScopedReference(stateHolder2 as BindingContext))
        }

        20 -> {
            // The incoming modifier comes first in the chain, followed by the captured one. The
            // combined modifier is applied to the node.
            val modifier = (p1 as Modifier).then(stateHolder2 as Modifier)
            (stateHolder1 as UiNode).applyModifier(modifier)
            Unit
        }

        21 -> {
            val triple = p1 as Triple<BindingKey, Any?, TranslatorEntry?>
            val key = triple.first
            val contextType = stateHolder1 as TypeToken<*>
            // The triple is kept unchanged when the key already accepts the context type.
            // Otherwise the first translator is chosen whose source context type is assignable
            // from this one and whose target scope type the key accepts. The result is the triple
            // carrying that translator, or null when none matches.
            if (!key.acceptsContext(contextType)) {
                val translator = ((stateHolder2 as TranslatorRegistry).translators as ArrayList<*>).firstOrNull {
                    val entry = it as TranslatorEntry
                    entry.source.descriptor.contextType().isAssignableFrom(contextType) &&
                        key.acceptsContext(entry.target.descriptor.scopeType())
                } as TranslatorEntry?
                if (translator != null) triple.copy(third = translator) else null
            } else {
                triple
            }
        }

        22 -> {
            val placement = p1 as PlacementContext
            val zIndex = (stateHolder2 as ZIndexNode).zIndex
            val placeable = stateHolder1 as MeasuredItem
            val position = Offsets.pack(0, 0)
            // Prepares the placement context for this item before placing it at the origin plus
            // its offset correction, using the node's z-index.
            PlacementContext.prepare(placement, placeable)
            placeable.placeAt(OffsetMath.plus(position, placeable.offsetCorrection), zIndex, null)
            Unit
        }

        23 -> {
            val popup = stateHolder1 as PopupWindowLayout
            // Sets the provider before refreshing so the refresh uses it, then returns a
            // disposable whose dispose does nothing.
            popup.setPositionProvider(stateHolder2 as PositionProvider)
            popup.refreshPosition()
            NoOpDisposable()
        }

        24 -> {
            p1 as ScheduleState
            // Only a schedule in TRIGGERED status reacts to the event; any other state is returned
            // unchanged.
            if (p1.isIn(Helpers.setOf(ScheduleStatus.TRIGGERED))) {
                val event = stateHolder1 as PlayerEvent
                if (event is ScheduledEvent) {
                    val info = event.payload.info
                    val now = System.currentTimeMillis()
                    if (p1.isIn(Helpers.setOf(ScheduleStatus.TRIGGERED))) {
                        // A scheduled event moves the schedule to PREPARED with the payload info,
                        // unless it has expired or passed its deadline at the current time. In
                        // that case the schedule resets instead.
                        if (!p1.isExpired() && !p1.isPastDeadline(now)) {
                            p1.info = info
                            p1.transition(ScheduleStatus.PREPARED, now)
                        } else {
                            p1.reset(now)
                        }
                    }
                } else if (event == StopEvent) {
                    // Stop and resume set or clear the interrupted flag, stamped with the current
                    // time.
                    p1.markInterrupted(System.currentTimeMillis(), true)
                } else if (event == ResumeEvent) {
                    p1.markInterrupted(System.currentTimeMillis(), false)
                }
            }
            // Returns the same state object, mutated in place.
            p1
        }

        25 -> {
            p1 as ConnectionEvent
            val connectionHolder = stateHolder1 as ConnectionHolder
            val isCancelled = p1 is ConnectionCancelled
            val controller = connectionHolder.controller
            val holder: ObservableState = connectionHolder.uiState
            // A cancel sets the UI to a ConnectingState with null, cancels the controller and
            // disconnects any active session.
            if (isCancelled) {
                holder.value = ConnectingState(null)
                controller.cancel()
                val session = SessionRegistry.activeSession
                if (session != null) {
                    Helpers.log("On Cancel Clicked. Disconnecting session.")
                    (session.client as SessionClient).disconnect(true)
                }
            } else {
                // Retry and dismiss both return the UI to idle and reset the controller; any other
                // event type changes neither.
                if (p1 is ConnectionRetry) {
                    holder.value = IdleState
                    controller.reset()
                } else if (p1 is ConnectionDismissed) {
                    holder.value = IdleState
                    controller.reset()
                }
            }
            // The activity, if present, is finished only on cancel, after the state changes above.
            if (isCancelled) {
                (stateHolder2 as Activity?)?.finish()
            }
            Unit
        }

        26 -> {
            val segment = p1 as TransitionSegment
            val sizeMap = (stateHolder1 as AnimationScope).targetSizeMap
            // Looks up the stored sizes for the segment's initial and target states, treating a
            // missing entry as packed size 0.
            val initialSize = sizeMap.get(segment.initialState()) as MutableState?
            var targetPacked = 0L
            val initialPacked = if (initialSize != null) (initialSize.value as PixelSize).packed else 0L
            // When a size spec exists, its animation builds the spec from the two sizes. If there
            // is no spec, or the animation returns null, a default spring is used.
            val targetSize = sizeMap.get(segment.targetState()) as MutableState?
            if (targetSize != null) {
                targetPacked = (targetSize.value as PixelSize).packed
            }
            ((stateHolder2 as SizeTransformHolder).spec.value as SizeSpec?)?.let {
                (it as DefaultSizeSpec).sizeAnimation.invoke(PixelSize(initialPacked), PixelSize(targetPacked)) as FiniteSpec?
            } ?: AnimationSpecs.springWithDefaults(0.0f, 7, null)
        }

        27 -> {
            // Uses the same index pattern with a DefinitionFactory and an ArrayList.
            val idx = (p1 as Number).toInt()
            (stateHolder1 as DefinitionFactory).invoke(idx, (stateHolder2 as ArrayList<*>)[idx])
        }

        28 -> {
            val transition = stateHolder1 as TransitionController
            val animation = stateHolder2 as TransitionAnimation
            // Adds the animation to the controller and returns a disposable action built from the
            // same controller and animation.
            transition.animations.add(animation)
            DisposableAction(8, transition, animation)
        }

        else -> {
            // Any id without its own branch uses the index pattern with a DefinitionFactory and a
            // List.
            val idx = (p1 as Number).toInt()
            (stateHolder1 as DefinitionFactory).invoke(idx, (stateHolder2 as List<*>)[idx])
        }
    }
}
