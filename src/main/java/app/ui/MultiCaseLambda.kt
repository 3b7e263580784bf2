/*
 * Bundles many unrelated one-argument callbacks into one type that picks its behavior by
 * caseIndex. Each case casts the captured state and the argument to its own types, so a state that
 * doesn't match its index throws ClassCastException. The cases cover layer scaling, size and index
 * forwarding, state-flow toggling, semantics and constraint setup, frame callbacks, immutable
 * UI-state reducers, content descriptions, key/value map building, state saving and orientation
 * locking. Cases without a return yield Unit.
 */
package app.ui

import android.content.Context
import android.content.pm.ActivityInfo
import android.os.SystemClock
import android.view.Choreographer
import android.view.View
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SnapshotMutationPolicy
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshots.SnapshotMutableState
import com.adobe.marketing.mobile.assurance.internal.ui.AssuranceActivity
import kotlinx.coroutines.flow.MutableStateFlow
import java.util.LinkedHashMap

class MultiCaseLambda(
    val state: Any?,
    val caseIndex: Int
) : Function1<Any?, Any?> {

    /**
     * Callers that pass only a Long function get case 9, the frame-time adapter.
     */
    constructor(c: Function1<Long, Any?>) : this(c, 9)

    override fun invoke(p1: Any?): Any? {
        val result = Unit
        val captured = state
        when (caseIndex) {
            0 -> {
                val s = p1 as LayerScope
                val sc = ((captured as AnimatedValue).current() as Number).toFloat()
                val w = SizeMath.width(s, sc)
                val h = SizeMath.height(s, sc)
                // The scale is width over height at the current animated value. A zero height
                // falls back to 1 instead of an infinite or NaN ratio.
                s.setScale(if (h == 0f) 1f else w / h)
                s.setOrigin(SizeMath.origin)
            }
            1 -> {
                // For example, a packed value of (300 shl 32) or 150 sends 300 to the sink.
                val size = p1 as IntSizeValue
                // the upper 32 bits hold the first dimension
                (captured as IntSink).update((size.packed shr 32).toInt())
            }
            2 -> {
                @Suppress("UNUSED_VARIABLE")
                val beh = p1 as Number
                // The argument is ignored, and the result is always 56 converted through the
                // captured density.
                return (captured as ScreenDensity).toDp(56)
            }
            3 -> {
                @Suppress("UNUSED_VARIABLE")
                val context = p1 as Context
                val holder = captured as ImageLoader
                @Suppress("UNCHECKED_CAST")
                val stateFlow = holder.state as MutableStateFlow<Any?>
                // The listener sees the value before the toggle. After it, Loading becomes Idle,
                // Idle becomes Loading, and any other value stays unchanged.
                holder.listener.invoke(stateFlow.value)
                val current = stateFlow.value
                if (current is Loading) {
                    // Each pass rereads the current value and retries until compareAndSet
                    // succeeds.
                    while (true) {
                        val old = stateFlow.value
                        if (stateFlow.compareAndSet(old, Idle())) break
                    }
                } else if (current is Idle) {
                    while (true) {
                        val old = stateFlow.value
                        if (stateFlow.compareAndSet(old, Loading())) break
                    }
                }
            }
            4 -> {
                val semantics = p1 as SemanticsScope
                val holder = captured as Lookup
                // The marker key is set to true before the looked-up value is applied.
                SemanticsPropertyKeys.markerKey.assign(semantics, true)
                SemanticsModifiers.applyValue(semantics, holder.value)
            }
            5 -> {
                @Suppress("UNUSED_VARIABLE")
                val ctx = p1 as Context
                (captured as ClickHandler).perform()
            }
            6 -> {
                val scope = p1 as ConstraintScope
                val anchor = captured as ConstraintRef
                // Links the top edge to the anchor's bottom and both horizontal edges to the
                // parent, all with a zero margin.
                ConstraintSetter.linkTo(scope.top, anchor.bottom, 0f, 6)
                val subAnchor = scope.parent
                ConstraintLinker.linkTo(scope.start, subAnchor.start, 0f, 6)
                ConstraintLinker.linkTo(scope.end, subAnchor.end, 0f, 6)
            }
            7 -> {
                val scope = p1 as ConstraintScopeY
                val anchor = captured as ConstraintDimension
                ConstraintLinker.linkTo(scope.edge, anchor, 0f, 6)
            }
            8 -> {
                @Suppress("UNUSED_VARIABLE")
                val err = p1 as Throwable
                // Runs with a Throwable and removes the captured callback from the shared
                // Choreographer so it gets no more frames.
                Choreographers.instance.removeFrameCallback(captured as Choreographer.FrameCallback)
            }
            9 -> {
                // Integer division drops the remainder, so 33_400_000 ns becomes 33 ms.
                val frameTime = (p1 as Number).toLong()
                @Suppress("UNCHECKED_CAST")
                val fn = captured as Function1<Long, Any?>
                // nanoseconds to milliseconds
                return fn(frameTime / 1_000_000L)
            }
            10 -> {
                // Forwards the argument unchanged as an Int to the sink.
                val index = (p1 as Number).toInt()
                (captured as IntSink).update(index)
            }
            11 -> {
                val chipState = p1 as ChipState
                val action = captured as ChipSpec
                // Returns a new ChipState with the spec's key/value pair added to the current
                // attributes, and leaves the input state untouched.
                val newFilters = chipState.attributes + Pair(action.key, action.value)
                return ChipState(newFilters)
            }
            12 -> {
                val listState = p1 as ListState
                val spec = captured as ListSpec
                // isSingleItem is true for zero or one listings.
                val listings = spec.items.map { it.listing }
                val withListings = listState.copy(
                    isSingleItem = listings.size <= 1,
                    listings = listings
                )
                // messages gets one entry per item: the number of its first token entry, or null
                // when the item has no tokens.
                return withListings.copy(
                    messages = spec.items.map { it.tokens?.let(ListTokens::firstEntry)?.number }
                )
            }
            13 -> {
                val listState = p1 as ListState
                val spec = captured as ProgressSpec
                // percentage of the duration that has elapsed
                val progress = if (spec.running) {
                    (SystemClock.elapsedRealtime() + spec.elapsed - spec.startedAt) * 100 / spec.duration
                } else {
                    (spec.elapsed * 100 / spec.duration)
                }
                return listState.copy(progress = progress.toInt())
            }
            14 -> {
                val modalState = p1 as SheetUiState
                val spec = captured as SheetSpec
                return modalState.copy(title = spec.title, subtitle = spec.subtitle)
            }
            15 -> {
                val messageState = p1 as ModelState
                val spec = captured as ModelSpec
                val name = spec.name
                val show = !spec.hidden
                // The entry gets a null second field, visibility inverted from hidden, and the
                // none JSON value.
                val value = JsonValue.none
                val priority = spec.style
                return messageState.withEntry(
                    StyledEntry(name, null, show, priority, value)
                )
            }
            16 -> {
                val hiddenState = p1 as ModelState
                val spec = captured as SimpleModelSpec
                return hiddenState.withEntry(
                    PlainEntry(spec.name, null, !spec.hidden)
                )
            }
            17 -> {
                // Cases 17 through 25 set the string as the content description on the captured
                // view or a nested one. Case 20 also marks the view important for accessibility.
                val contentDesc = p1 as String
                (captured as View).contentDescription = contentDesc
            }
            18 -> {
                val contentDesc = p1 as String
                (captured as View).contentDescription = contentDesc
            }
            19 -> {
                val contentDesc = p1 as String
                (captured as View).contentDescription = contentDesc
            }
            20 -> {
                val contentDesc = p1 as String
                val view = captured as View
                view.contentDescription = contentDesc
                view.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_YES
            }
            21 -> {
                val contentDesc = p1 as String
                (captured as BridgeWebView).contentDescription = contentDesc
            }
            22 -> {
                val event = p1 as SwipeEvent
                val detector = captured as GestureHolder
                // The event is offered only when a gesture listener is set, and the result of
                // offer is ignored.
                detector.gestureListener?.let { (it as GestureListener).events.offer(event) }
            }
            23 -> {
                val value = p1 as String
                (captured as View).contentDescription = value
            }
            24 -> {
                val value = p1 as String
                (captured as View).contentDescription = value
            }
            25 -> {
                val value = p1 as String
                val view = captured as CheckableHolder
                view.checkableView.view.contentDescription = value
            }
            26 -> {
                val keys = p1 as List<*>
                val map = LinkedHashMap<String, Any?>()
                // the list alternates keys and values
                if (keys.size % 2 != 0) {
                    throw IllegalStateException("non-zero remainder")
                }
                var i = 0
                while (i < keys.size) {
                    map[keys[i] as String] = keys[i + 1]
                    i += 2
                }
                return (captured as MapHandler).invoke(map)
            }
            27 -> {
                @Suppress("UNCHECKED_CAST")
                val stateHolder = p1 as MutableState<Any?>
                // A state that isn't snapshot-backed throws IllegalArgumentException here.
                require(stateHolder is SnapshotMutableState<*>)
                // A null value stays null without calling the saver. The new state reuses the
                // original's mutation policy.
                val saved = stateHolder.value?.let {
                    @Suppress("UNCHECKED_CAST")
                    ((captured as SaverHolder).save as Function1<Any, Any?>)(it)
                }
                @Suppress("UNCHECKED_CAST")
                return mutableStateOf(saved, stateHolder.policy as SnapshotMutationPolicy<Any?>)
            }
            28 -> {
                @Suppress("UNUSED_VARIABLE")
                val scope = p1 as DisposableEffectScope
                val host = captured as AssuranceActivity
                // Records the current orientation before forcing portrait, and returns it with the
                // host inside an ActivityRestore.
                val original = host.requestedOrientation
                host.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                return ActivityRestore(host, original, 0)
            }
            else -> {
                // Any index outside 0 to 28 reads the ProgressHolder value.
                return (captured as ProgressHolder).value
            }
        }
        return result
    }
}
