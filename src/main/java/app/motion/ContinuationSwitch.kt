/*
 * Bundles twenty-four unrelated single-argument callbacks into one Function1, and invoke picks the
 * body to run from the integer kind. Kinds 0 to 22 each have their own branch, and any other value
 * runs the final configuration-download branch. Each body casts p1 and the three untyped captures
 * to the types it expects, so the capture order at construction must match the kind, or invoke
 * fails with a ClassCastException. State carries over between calls only through objects reached
 * via the captures, such as the Ref holders that cache a registry in kinds 15 and 16 or hold a
 * search result in kind 18. The final branch passes its result on to another ContinuationSwitch
 * held in capture3.
 */
package app.motion

import app.action.PendingAction
import app.anchors.AnchoredOffsetNode
import app.attributes.AttributeEditor
import app.clicks.ClickCounter
import app.collection.ObjectList
import app.config.ConfigurationStateManager
import app.countdown.ActivePhase
import app.countdown.CountdownState
import app.draganddrop.DragAndDropNode
import app.dragevent.DragEvents
import app.drawer.DrawerState
import app.drawer.DrawerValue
import app.drawing.DrawScope
import app.drawing.Fill
import orientation.OrientationDisposable
import app.entries.EntryOwner
import app.event.DropEvent
import app.events.EventReporter
import app.extension.ConfigurationEvent
import app.extension.ExtensionContainer
import app.focus.FocusTargetNode
import app.formevents.FormResultEvent
import app.forms.BasicFormType
import app.forms.EditProcessor
import app.forms.FormButtonInfo
import app.forms.FormState
import app.forms.LayoutDataFactory
import app.forms.NpsFormType
import app.graphics.CanvasAdapter
import app.graphics.Color
import app.graphics.DrawCanvas
import app.graphics.Shadow
import app.graphics.TransformOrigin
import app.hittest.DropTargets
import app.input.OffsetMapping
import app.input.TextFieldValue
import app.input.TextInputSession
import app.interop.InteropViewHolder
import app.interop.ViewFactoryHolder
import app.json.JsonValue
import app.labels.DurationLabels
import app.layout.MeasureScope
import app.layout.Placeable
import app.layout.PlacementScope
import app.lifecycleutil.LifecycleCallbackTarget
import app.logging.CoreLog
import app.model.FormModel
import app.nav.TrackedEntry
import app.node.LayoutNode
import app.node.Nodes
import app.node.TraversableNode
import app.node.TraversalAction
import app.observer.CallbackLifecycleObserver
import app.offset.OffsetNode
import app.offset.OffsetPxNode
import app.platform.ComposeOwnerView
import app.platform.DragAndDropManager
import app.rect.Rects
import app.push.data.AttributeName
import app.reporting.BasicFormData
import app.reporting.FormData
import app.reporting.FormField
import app.reporting.NpsFormData
import app.runtime.MutableState
import app.scope.BindingContext
import app.scope.ScopeKey
import app.scope.ScopeRegistry
import app.scope.ScopedBinding
import app.scope.ScopedBindingCreator
import app.scope.ScopedSingleton
import app.scope.ScopedSingletonCreator
import app.selection.Selectable
import app.selection.SelectableInfo
import app.selection.SelectionRegistry
import app.semantics.AccessibilityAction
import app.semantics.SemanticsActions
import app.semantics.SemanticsKeys
import app.semantics.SemanticsProps
import app.semantics.SemanticsReceiver
import app.size.Sizes
import app.snapshot.StateList
import app.stateutil.StateValues
import app.strings.Strings
import app.style.TextOverflow
import app.text.MultiParagraph
import app.text.TextRange
import app.textfield.TextFieldState
import app.textfield.ValueChangeCallback
import app.textstyle.TextDecoration
import app.textstyle.UnspecifiedForegroundStyle
import app.toggle.ToggleCallbacks
import app.transition.EnterExitState
import app.transition.EnterTransition
import app.transition.ExitTransition
import app.ui.DragSettleBlock
import app.ui.DragSettleCompletion
import app.ui.DragState
import app.unit.IntOffset
import android.graphics.Canvas
import androidx.compose.ui.focus.b_2
import androidx.lifecycle.LifecycleOwner
import com.adobe.marketing.mobile.internal.configuration.ConfigurationExtension
import com.brightcove.player.playback.c_2
import com.urbanairship.UALog
import io.DirectBindingContext
import java.util.Date
import java.util.LinkedHashMap
import java.util.concurrent.Future
import java.util.concurrent.ScheduledFuture
import java.util.concurrent.TimeUnit
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref
import kotlin.math.abs
import kotlin.math.roundToInt
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Several single-argument lambdas merged into one class; [kind] selects which body runs
 * and the captures hold the values each body closes over.
 */
class ContinuationSwitch(
    val capture1: Any?,
    val capture2: Any?,
    val capture3: Any?,
    val kind: Int,
) : Lambda<Any?>(1), Function1<Any?, Any?> {

    /**
     * Builds the kind-20 focus-search callback from three values: the node to skip, the object
     * whose f is checked against every visited node, and the predicate applied to every other
     * visited node.
     */
    constructor(
        node: FocusTargetNode,
        focusOwner: b_2,
        onFound: (FocusTargetNode) -> Boolean,
    ) : this(node, focusOwner, onFound, 20)

    /**
     * Most branches return Unit. Kinds 5 and 19 return a disposable, 14 the submitted form state,
     * 15 and 16 the registry's instance, 18 a traversal action, 20 a Boolean and 21 a transform
     * origin.
     */
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                // p1 is the delta the animation asks for. capture1 is the scroll node, capture2
                // the animation's Job, and capture3 the holder whose scrolling logic performs the
                // scroll.
                val delta = (p1 as Number).toFloat()
                val node = capture1 as ScrollNode
                // The sign is applied before the scroll and applied again to the result, so
                // consumed and delta are compared in the same direction. For example, with
                // reverseDirection false and delta 10, the scroll is asked for -10, and a full
                // consumption of -10 times -1 gives consumed 10.
                val reverseScale = if (node.reverseDirection) 1.0f else -1.0f
                val scaledDelta = reverseScale * delta
                val logic = node.scrollingLogic
                val offset = logic.reverseIfNeeded(logic.toOffset(scaledDelta))
                // The actual scroll runs through capture3's logic and scroll scope. The node's own
                // logic is used only to convert and reverse the offset.
                val targetLogic = (capture3 as ScrollingLogicHolder).scrollingLogic
                // the trailing argument is the default-parameter mask
                val consumed = logic.toFloat(
                    logic.reverseIfNeeded(ScrollingLogic.performScroll(targetLogic, targetLogic.scrollScope, offset, 1)),
                ) * reverseScale
                // A shortfall cancels the animation's job with a CancellationException. For
                // example, if delta is 10 but only 4 is consumed at an edge, the job is cancelled.
                // Equal magnitudes leave the job running.
                if (abs(consumed) < abs(delta)) {
                    val message = "Scroll animation cancelled because scroll was not consumed ($consumed < $delta)"
                    (capture2 as Job).cancel(CancellationException(message, null))
                }
                return Unit
            }
            1 -> {
                // Places the captured placeable at the node's x and y, each rounded to whole
                // pixels through the measure scope's density.
                val scope = p1 as PlacementScope
                val node = capture1 as OffsetNode
                val rtlAware = node.rtlAware
                val density = capture3 as MeasureScope
                val placeable = capture2 as Placeable
                // placeRelative mirrors the x position in right-to-left layouts, while place uses
                // it unchanged.
                if (rtlAware) {
                    PlacementScope.placeRelative(scope, placeable, density.roundToPx(node.x), density.roundToPx(node.y))
                } else {
                    PlacementScope.place(scope, placeable, density.roundToPx(node.x), density.roundToPx(node.y))
                }
                return Unit
            }
            2 -> {
                val scope = p1 as PlacementScope
                val node = capture1 as OffsetPxNode
                // The offset lambda is re-evaluated on every placement pass. The packed IntOffset
                // holds x in the high 32 bits and y in the low 32, so a packed value of
                // 0x0000000A_00000014 places the child at (10, 20).
                val offset = (node.offset.invoke(capture2 as MeasureScope) as IntOffset).packedValue
                val rtlAware = node.rtlAware
                val placeable = capture3 as Placeable
                // Both branches place through a layer. The RTL flag only chooses between relative
                // and absolute placement.
                if (rtlAware) {
                    PlacementScope.placeRelativeWithLayer(scope, placeable, (offset shr 32).toInt(), (offset and 0xffffffffL).toInt())
                } else {
                    PlacementScope.placeWithLayer(scope, placeable, (offset shr 32).toInt(), (offset and 0xffffffffL).toInt(), null, 12)
                }
                return Unit
            }
            3 -> {
                // Draws a text field in three steps: at most one highlight, then an optional clip,
                // then the text. If the state has no layout result yet, nothing is drawn and the
                // branch returns Unit.
                val drawScope = p1 as DrawScope
                val state = capture1 as TextFieldState
                val layoutResult = state.layoutResult()
                if (layoutResult != null) {
                    val canvas = drawScope.drawContext.canvas
                    val selectionPreview = (state.selectionPreviewRange.value as TextRange).packedValue
                    val deletionPreview = (state.deletionPreviewRange.value as TextRange).packedValue
                    val selectionColor = state.selectionBackgroundColor
                    val selectionCollapsed = TextRange.collapsed(selectionPreview)
                    val offsetMapping = capture3 as OffsetMapping
                    val textLayout = layoutResult.value
                    val layoutInput = textLayout.layoutInput
                    val paint = state.highlightPaint
                    // Previews take priority. A non-collapsed selection preview hides both the
                    // deletion preview and the field's own selection, and a deletion preview hides
                    // the real selection.
                    if (!selectionCollapsed) {
                        paint.j(selectionColor)
                        // Preview ranges use offsets in the original text, so they are mapped into
                        // transformed offsets before the layout is queried. A range that maps to
                        // start equal to end draws no path.
                        val start = offsetMapping.originalToTransformed(TextRange.min(selectionPreview))
                        val end = offsetMapping.originalToTransformed(TextRange.max(selectionPreview))
                        if (start != end) {
                            canvas.drawPath(textLayout.getPathForRange(start, end), paint)
                        }
                    } else if (!TextRange.collapsed(deletionPreview)) {
                        // The deletion highlight uses the text's style color at one fifth of its
                        // alpha. For example, opaque text with alpha 1.0 gives a highlight alpha
                        // of 0.2. When the style color is unspecified, the highlight falls back to
                        // black.
                        val styleColor = layoutInput.style.color()
                        var textColor: Color? = Color(styleColor)
                        // 16 is the packed value of an unspecified color
                        if (styleColor == 16L) {
                            textColor = null
                        }
                        val baseColor = textColor?.value ?: Color.Black
                        paint.j(Color.copyWithAlpha(Color.alpha(baseColor) * 0.2f, baseColor))
                        val start = offsetMapping.originalToTransformed(TextRange.min(deletionPreview))
                        val end = offsetMapping.originalToTransformed(TextRange.max(deletionPreview))
                        if (start != end) {
                            canvas.drawPath(textLayout.getPathForRange(start, end), paint)
                        }
                    } else {
                        // The field's real selection is highlighted only when neither preview
                        // range is active.
                        val value = capture2 as TextFieldValue
                        if (!TextRange.collapsed(value.selection)) {
                            paint.j(selectionColor)
                            val selection = value.selection
                            val start = offsetMapping.originalToTransformed(TextRange.min(selection))
                            val end = offsetMapping.originalToTransformed(TextRange.max(selection))
                            if (start != end) {
                                canvas.drawPath(textLayout.getPathForRange(start, end), paint)
                            }
                        }
                    }
                    // The clip applies only when the text overflows visually and the overflow mode
                    // is not the one tested here. save and clipRect are paired with the restore in
                    // the finally block below.
                    val clip = textLayout.hasVisualOverflow() && !TextOverflow.equals(layoutInput.overflow, 3)
                    if (clip) {
                        val size = textLayout.size
                        // The layout size packs width in the high 32 bits and height in the low
                        // 32, and the clip rectangle starts at the origin.
                        val clipRect = Rects.fromOffsetAndSize(0L, Sizes.sizeOf((size shr 32).toInt(), (size and 0xffffffffL).toInt()))
                        canvas.save()
                        DrawCanvas.clipRect(canvas, clipRect)
                    }
                    val spanStyle = layoutInput.style.spanStyle
                    val decoration = spanStyle.textDecoration ?: TextDecoration.None
                    val foreground = spanStyle.textForegroundStyle
                    val shadow = spanStyle.shadow ?: Shadow.None
                    val drawStyle = spanStyle.drawStyle ?: Fill
                    // The finally block restores the canvas even if painting throws, which keeps
                    // save and restore balanced.
                    try {
                        val brush = foreground.brush()
                        val unspecified = UnspecifiedForegroundStyle
                        val multiParagraph = textLayout.multiParagraph
                        // A brush foreground paints with its alpha, and a solid foreground paints
                        // with its color. The unspecified style falls back to alpha 1.0 or to
                        // black.
                        if (brush != null) {
                            MultiParagraph.paintWithBrush(
                                multiParagraph, canvas, brush,
                                if (foreground !== unspecified) foreground.alpha() else 1.0f,
                                shadow, decoration, drawStyle,
                            )
                        } else {
                            MultiParagraph.paintWithColor(
                                multiParagraph, canvas,
                                if (foreground !== unspecified) foreground.color() else Color.Black,
                                shadow, decoration, drawStyle,
                            )
                        }
                    } finally {
                        if (clip) {
                            canvas.restore()
                        }
                    }
                }
                return Unit
            }
            4 -> {
                // Applies a batch of edit commands, pushes the new value to the input session if
                // the Ref holds one, and then always notifies the value-change callback. Because
                // the Ref is read on every call, a session started or cleared after this callback
                // was built is still seen.
                val commands = p1 as List<*>
                val session = (capture3 as Ref.ObjectRef<*>).element as TextInputSession?
                val newValue = (capture1 as EditProcessor).apply(commands)
                session?.updateState(null, newValue)
                (capture2 as ValueChangeCallback).invoke(newValue)
                return Unit
            }
            5 -> {
                // Ignores p1. Each call adds the captured entry to the state list immediately and
                // returns a disposable built from the owner, the entry and the list.
                val entry = capture2 as TrackedEntry
                val entries = capture1 as StateList
                entries.add(entry)
                val owner = capture3 as EntryOwner
                return OrientationDisposable(owner, entry, entries, 1)
            }
            6 -> {
                // Registers the selectable over its whole text, from offset 0 to the text's
                // length. For example, the text "hello" registers the range 0 to 5.
                val info = p1 as SelectableInfo
                val length = info.textLayoutResult.layoutInput.text.text.length
                val builder = capture2 as ObjectList
                (capture1 as SelectionRegistry).appendInfo(builder, capture3 as Selectable, info, 0, length)
                return Unit
            }
            7 -> {
                // The pane title is always set. A dismiss action is added only while the drawer's
                // current value is Open, so a closed drawer exposes no dismiss action.
                val semantics = p1 as SemanticsReceiver
                SemanticsProps.setPaneTitle(semantics, capture1 as String?)
                val drawerState = capture2 as DrawerState
                if (drawerState.anchoredState.currentValue.value as DrawerValue == DrawerValue.Open) {
                    val scope = capture3 as CoroutineScope
                    val dismiss = PendingAction(17, drawerState, scope)
                    semantics.set(SemanticsActions.dismiss, AccessibilityAction(null, dismiss))
                }
                return Unit
            }
            8 -> {
                // p1 is the release velocity. The settle animation is launched in capture1's
                // scope, and the completion handler receives the drag state and capture3's
                // onSettled. A job calls its completion handlers whether it ends normally or is
                // cancelled.
                val velocity = (p1 as Number).toFloat()
                val dragState = capture2 as DragState
                val settleBlock = DragSettleBlock(dragState, velocity, null)
                val job = (capture1 as CoroutineScope).launch(block = settleBlock)
                val onSettled = capture3 as Function0<*>
                job.invokeOnCompletion(DragSettleCompletion(dragState, onSettled, 1))
                return Unit
            }
            9 -> {
                val scope = p1 as PlacementScope
                // During lookahead, the child is placed at the anchor position of the target
                // value, so lookahead sees where the drag will settle. Otherwise it is placed at
                // the state's current offset.
                val lookingAhead = (capture1 as MeasureScope).isLookingAhead()
                val node = capture2 as AnchoredOffsetNode
                val offset = if (lookingAhead) {
                    node.state.anchors().positionOf(node.state.targetValue.value)
                } else {
                    node.state.requireOffset()
                }
                val orientation = node.orientation
                // The offset goes to x for a horizontal node and to y for a vertical node, and the
                // other axis stays 0. For example, an offset of 12.6 on a horizontal node places
                // the child at (13, 0).
                val x = if (orientation == Orientation.Horizontal) offset else 0.0f
                val y = if (orientation != Orientation.Vertical) 0.0f else offset
                val dx = x.roundToInt()
                val dy = y.roundToInt()
                PlacementScope.place(scope, capture3 as Placeable, dx, dy)
                return Unit
            }
            10 -> {
                val semantics = p1 as SemanticsReceiver
                val builder = StringBuilder()
                builder.append(capture1 as String?)
                // Builds the description from capture1's prefix followed by the remaining time,
                // with zero parts left out. Exactly one of a unit uses the singular label. For
                // example, 3,725,000 ms splits into 1 h, 2 min and 5 s, giving prefix, 1,
                // hourLabel, 2, minutesLabel, 5, secondsLabel. The parts are appended with no
                // separators, so any spacing comes from the labels.
                val remainingMillis = (capture3 as CountdownState).remainingMillis()
                val labels = capture2 as DurationLabels
                remainingMillis.toDuration(DurationUnit.MILLISECONDS).toComponents { hours, minutes, seconds, _ ->
                    if (hours != 0L) {
                        builder.append(hours)
                        builder.append(if (hours == 1L) labels.hourLabel as String else labels.hoursLabel as String)
                    }
                    // Each part is checked on its own. For example, 3,605,000 ms gives one hour
                    // and five seconds with no minutes part.
                    if (minutes != 0) {
                        builder.append(minutes)
                        builder.append(if (minutes == 1) labels.minuteLabel as String else labels.minutesLabel as String)
                    }
                    if (seconds != 0) {
                        builder.append(seconds)
                        builder.append(if (seconds == 1) labels.secondLabel as String else labels.secondsLabel as String)
                    }
                }
                SemanticsProps.setContentDescription(semantics, builder.toString())
                return Unit
            }
            11 -> {
                val semantics = p1 as SemanticsReceiver
                // The node is always marked not selected. While the countdown's phase is active,
                // capture3's text is prepended to the description.
                semantics.set(SemanticsKeys.selected, false)
                val active = (capture1 as CountdownState).phase() is ActivePhase
                var description = capture2 as String?
                if (active) {
                    description = (capture3 as String?) + description
                }
                SemanticsProps.setContentDescription(semantics, description)
                return Unit
            }
            12 -> {
                val semantics = p1 as SemanticsReceiver
                // The description is capture1 when the state holds true and capture2 otherwise.
                SemanticsProps.setContentDescription(
                    semantics,
                    if (StateValues.isTrue(capture3 as MutableState)) capture1 as String? else capture2 as String?,
                )
                return Unit
            }
            13 -> {
                // Besides registerClick, the counter's clickCount state is raised by one on every
                // call.
                val counter = capture1 as ClickCounter
                counter.registerClick()
                val clicks = counter.clickCount
                clicks.intValue = clicks.intValue + 1
                val expanded = capture3 as MutableState
                // onToggle fires with true only when the state goes from false to true. Clicks
                // while it is already true only update the count.
                if (!StateValues.isTrue(expanded)) {
                    (capture2 as ToggleCallbacks).onToggle().invoke(true)
                }
                expanded.value = true
                return Unit
            }
            14 -> {
                val state = p1 as FormState
                // The reported event and the returned value are both built from this copy, so the
                // caller gets back the state it submitted.
                val submitted = FormState.copy(state, null, null, null, true, false, false, 895)
                val type = submitted.type
                val fields = submitted.fields
                val responseType = submitted.responseType
                val identifier = submitted.identifier
                // Form data depends on the form type. Any type other than basic or NPS throws, so
                // a new form type needs its own branch here.
                val formData: FormData = when (type) {
                    is BasicFormType -> BasicFormData(identifier, responseType, fields.values.toSet())
                    is NpsFormType -> NpsFormData(identifier, type.scoreId, responseType, fields.values.toSet())
                    else -> throw NoWhenBranchMatchedException()
                }
                val formInfo = submitted.toFormInfo()
                // Only fields that supply both an attribute name and a value become attributes.
                // The LinkedHashMap keeps them in the order the fields are iterated.
                val attributes = LinkedHashMap<AttributeName, JsonValue>()
                for (entry in fields.entries) {
                    val name = (entry.value as FormField).attributeName()
                    val value = (entry.value as FormField).attributeValue()
                    if (name != null && value != null) {
                        attributes[name] = value
                    }
                }
                val event = FormResultEvent(formData, formInfo, attributes)
                val model = capture1 as FormModel
                val parentInfo = (capture2 as FormState).toFormInfo()
                val buttonIdentifier = (capture3 as FormButtonInfo).identifier
                // The layout data identifies where the event came from: the parent form's info
                // from capture2 and the button identifier from capture3.
                val layoutData = LayoutDataFactory.create(model.layoutState, parentInfo, null, buttonIdentifier, 2)
                val environment = model.environment
                (environment.reporter as EventReporter).report(event, layoutData)
                val processor = environment.processor as EditProcessor
                // One contact editor and one channel editor are created for each submission. Both
                // are applied at the end, even if no attribute was written to them.
                val contactEditor = (processor.contactEditorFactory as Function0<*>).invoke() as AttributeEditor
                val channelEditor = (processor.channelEditorFactory as Function0<*>).invoke() as AttributeEditor
                for ((key, value) in attributes) {
                    // A non-empty contact name is used first, and the channel name otherwise. An
                    // attribute is skipped when the chosen name is null or its JSON value is null.
                    val name = if (!Strings.isEmpty(key.contact)) key.contact else key.channel
                    if (name == null || value.isNull()) {
                        continue
                    }
                    // The log names the target by checking the channel field, while the editor is
                    // chosen by checking the contact field.
                    UALog.v("Setting ${if (!Strings.isEmpty(key.channel)) "channel" else "contact"} attribute: '$name' => '$value'")
                    val editor = if (!Strings.isEmpty(key.contact)) contactEditor else channelEditor
                    // Only string, double, float, int and long raw values are written. A value
                    // with any other raw type reaches no editor call.
                    when (value.rawValue) {
                        is String -> editor.setString(name, value.optString())
                        is Double -> editor.setDouble(name, value.getDouble(-1.0))
                        is Float -> editor.setFloat(name, value.getFloat(-1.0f))
                        is Int -> editor.setInt(value.getInt(-1), name)
                        is Long -> editor.setLong(value.getLong(-1L), name)
                    }
                }
                // Contact changes are applied before channel changes, and both are applied only
                // after every attribute has been visited.
                contactEditor.apply()
                channelEditor.apply()
                return submitted
            }
            15 -> {
                // Returns the instance for the binding's key prefix combined with p1. The registry
                // is resolved once, from the binding's scope and the DI context, and then cached
                // in the shared Ref so later calls reuse it.
                val registryRef = capture1 as Ref.ObjectRef<Any?>
                var registry = registryRef.element as ScopeRegistry?
                val context = capture3 as BindingContext
                val binding = capture2 as ScopedBinding
                if (registry == null) {
                    registry = binding.scope.getRegistry((context as DirectBindingContext).diAware.di.diContext.value)
                    registryRef.element = registry
                }
                val keyPrefix = binding.keyPrefix
                // The creator captures p1, so any instance it builds belongs to this particular
                // argument.
                return registry.getOrCreate(ScopeKey(keyPrefix, p1), ScopedBindingCreator(binding, context, p1, 1))
            }
            16 -> {
                // Uses the same lazy registry caching as kind 15. The lookup key is the
                // singleton's own key, so p1 plays no part in it.
                val registryRef = capture1 as Ref.ObjectRef<Any?>
                var registry = registryRef.element as ScopeRegistry?
                val context = capture3 as BindingContext
                val singleton = capture2 as ScopedSingleton
                if (registry == null) {
                    registry = singleton.scope.getRegistry((context as DirectBindingContext).diAware.di.diContext.value)
                    registryRef.element = registry
                }
                return registry.getOrCreate(singleton.key, ScopedSingletonCreator(singleton, context, 1))
            }
            17 -> {
                val canvas = (p1 as DrawScope).drawContext.canvas
                val holder = capture1 as InteropViewHolder
                // 8 is Android's View.GONE, so a gone view is skipped entirely. For every other
                // visibility, isDrawing is true only for the duration of the draw.
                if (holder.view.visibility != 8) {
                    holder.isDrawing = true
                    val owner: ComposeOwnerView? = (capture2 as LayoutNode).owner
                    // The view draws only when the layout node has an owner. Without one, the flag
                    // is still set and then cleared.
                    if (owner != null) {
                        val nativeCanvas: Canvas = CanvasAdapter.nativeCanvas(canvas)
                        owner.androidViewsHandler
                        (capture3 as ViewFactoryHolder).draw(nativeCanvas)
                    }
                    holder.isDrawing = false
                }
                return Unit
            }
            18 -> {
                // Every visited node must be a drag-and-drop node, or the cast fails. The first
                // node that is registered with the manager and contains the drop position is
                // stored in the Ref and cancels the traversal. All other nodes let the traversal
                // continue.
                val node = p1 as TraversableNode
                val dragNode = node as DragAndDropNode
                val owner = Nodes.requireOwner(capture2 as DragAndDropNode) as ComposeOwnerView
                val action = if ((owner.dragAndDropManager as DragAndDropManager).interestedNodes.contains(dragNode) &&
                    DropTargets.containsPosition(dragNode, DragEvents.positionOf(capture3 as DropEvent))
                ) {
                    (capture1 as Ref.ObjectRef<Any?>).element = node
                    TraversalAction.CancelTraversal
                } else {
                    TraversalAction.ContinueTraversal
                }
                return action
            }
            19 -> {
                // Ignores p1. Each call creates a fresh Ref and an observer that shares it with
                // the target and callback. The observer is handed to the lifecycle immediately,
                // and the returned disposable holds the owner, the observer and that Ref.
                val observedRef = Ref.ObjectRef<Any?>()
                val target = capture2 as LifecycleCallbackTarget
                val callback = capture3 as Function1<*, *>
                val observer = CallbackLifecycleObserver(1, observedRef, target, callback)
                val lifecycleOwner = capture1 as LifecycleOwner
                lifecycleOwner.lifecycle.a(observer)
                return OrientationDisposable(lifecycleOwner, observer, observedRef, 2)
            }
            20 -> {
                val node = p1 as FocusTargetNode
                var found = false
                // The starting node yields false without being tested. Reaching the node held in
                // capture2's f throws, and any other node returns the predicate's answer.
                if (node != capture1 as FocusTargetNode?) {
                    if (node == (capture2 as b_2).f) {
                        throw IllegalStateException("Focus search landed at the root.")
                    }
                    found = (capture3 as (FocusTargetNode) -> Boolean).invoke(node)
                }
                return found
            }
            21 -> {
                val ordinal = (p1 as EnterExitState).ordinal
                val enter = capture2 as EnterTransition
                val exit = capture3 as ExitTransition
                var origin: TransformOrigin? = null
                // Only ordinal 1 takes the captured origin. Ordinals 0 and 2 leave it null, so a
                // null origin from either case becomes the center.
                when (ordinal) {
                    0 -> {
                        enter.data
                        exit.data
                    }
                    1 -> origin = capture1 as TransformOrigin?
                    2 -> {
                        exit.data
                        enter.data
                    }
                    else -> throw NoWhenBranchMatchedException()
                }
                return TransformOrigin(origin?.packedValue ?: TransformOrigin.Center)
            }
            22 -> {
                val config = p1 as Map<*, *>?
                val event = capture2 as ConfigurationEvent?
                val extension = capture1 as ConfigurationExtension
                // A non-null map counts as a successful download. Any pending retry future is
                // cancelled without interrupting it, g and f are reset, and h is called with the
                // event.
                if (config != null) {
                    val retryTask: Future<*>? = extension.g
                    if (retryTask != null) {
                        retryTask.cancel(false)
                    }
                    extension.g = null
                    extension.f = 0
                    extension.h(3, event)
                } else {
                    CoreLog.debug("Failed to download configuration. Applying Will retry download.")
                    // On failure, an event that is waiting is answered with the configuration
                    // currently held, before a retry is scheduled.
                    if (event != null) {
                        event.respond(extension.c.currentConfiguration as Map<*, *>)
                    }
                    // The delay grows linearly, so consecutive failures wait 5000, 10000 and then
                    // 15000 ms. A success resets f to 0, so the next failure starts again at 5000
                    // ms.
                    val delay = ++extension.f * 5000L
                    val retryUrl = capture3 as String?
                    val retry = c_2(20, extension, retryUrl)
                    // The scheduled future is kept in g, so a later success can cancel it.
                    val future: ScheduledFuture<*> = extension.e.schedule(retry, delay, TimeUnit.MILLISECONDS)
                    extension.g = future
                }
                (extension.a as ExtensionContainer).eventQueue.resume()
                return Unit
            }
            else -> {
                // Stores the downloaded remote configuration, records the current time under the
                // key in capture2, and passes the resulting current configuration to the chained
                // callback. A null map is passed on as null, which a kind-22 callback treats as a
                // failed download.
                val config = p1 as Map<*, *>?
                val callback = capture3 as ContinuationSwitch
                if (config != null) {
                    val stateManager = capture1 as ConfigurationStateManager
                    stateManager.replaceRemoteConfig(config)
                    val downloadTimestamps = stateManager.downloadTimestamps
                    downloadTimestamps.put(capture2 as String?, Date())
                    callback.invoke(stateManager.currentConfiguration)
                } else {
                    callback.invoke(null)
                }
                return Unit
            }
        }
    }
}
