/*
 * Gathers unrelated, stateless helpers in a companion object. They cover image-header sniffing
 * across a list of parsers, and conversion between org.json trees, JsonReader/JsonWriter streams
 * and Bundles. They also parse message, text-element and gesture JSON, compute text-layout values
 * for selection, cursor and IME anchor info, extract SEI captions and walk the semantics tree,
 * alongside a few Compose, navigation and saved-state routines. The companion holds no fields, so
 * no call order is needed between helpers. Several helpers form chains: toJsonString feeds
 * writeJsonValue, which hands objects and arrays to the mutually recursive writeJsonObject and
 * writeJsonArray, and readJsonObject and readJsonArray recurse the same way on input;
 * getSelectionRangeBetween calls getSelectionRangeInLayout twice, parseSeiNalUnits delegates to
 * parseCaptionData, and both saved-state helpers end in runWhenStarted.
 */
package app.shared

import ads.AdLog
import android.graphics.Color
import android.graphics.Matrix
import android.os.Build
import android.os.Bundle
import android.util.JsonReader
import android.util.JsonToken
import android.util.JsonWriter
import android.view.inputmethod.CursorAnchorInfo
import android.widget.EdgeEffect
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color as ComposeColor
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTagsAsResourceId
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.dp
import androidx.lifecycle.V_2
import androidx.lifecycle.X_2
import androidx.lifecycle.c0_2
import androidx.lifecycle.l
import androidx.lifecycle.p_2
import androidx.lifecycle.q_2
import androidx.lifecycle.x_2
import assurance.AssuranceEvent
import assurance.ScreenshotPlugin
import androidx.compose.ui.text.style.ResolvedTextDirection
import bytes.BufferedSource
import collection.NodeStack
import com.bumptech.glide.c_2
import com.bumptech.glide.load.ImageHeaderParser
import com.bumptech.glide.load.ImageHeaderParser.ImageType
import com.google.android.gms.internal.ads.rq
import com.google.android.gms.internal.pal.W3_2
import com.sky.core.player.sdk.sessionController.SessionStatus
import com.sky.sport.config.AppConfig
import com.sky.sport.interfaces.crashreporter.CrashReporter
import dismiss.DismissBehavior
import edgeeffect.EdgeEffectApi31
import edgeeffect.EdgeEffectLegacy
import geometry.Offsets
import geometry.Rect
import gesture.BehaviorGroups
import gesture.ButtonKind
import gesture.DirectionGesture
import gesture.Gesture
import gesture.GestureDirection
import gesture.GestureLocation
import gesture.GestureType
import gesture.LocationGesture
import gesture.TapGesture
import gradient.gradientBackground
import app.background.GradientDirection
import imageio.RewindingStream
import imageparse.ImageParser
import insets.NavigationBarSpacer
import insets.navigationBarHeight
import json.JsonException
import json.JsonList
import json.JsonMap
import json.JsonValue
import json.optionalField
import json.requireField
import kotlin.reflect.KType
import kotlin.math.max
import kotlin.math.min
import ktext.MatcherMatchResult
import kotlin.reflect.KTypeProjection
import kotlin.reflect.KVariance
import androidx.navigation.compose.composable
import ktx.throwIllegalState
import ktx.throwIllegalStateForNull
import label.TextAlignment
import label.TextColor
import label.TextElement
import label.TextStyle
import layoutcoords.AlignmentLine
import layoutcoords.HorizontalAlignmentLine
import layoutcoords.CoordinatesExt
import logging.DebugLog
import media.MediaLog
import media.ParsableByteArray
import message.Behavior
import message.Message
import message.Source
import messagedisplay.Display
import messagedisplay.DisplayType
import navcontract.NavigationContract
import androidx.navigation.NavGraphBuilder
import navigation.NavigationController
import navigation.NavigationOptions
import onboarding.OnboardingViewModel
import onboardingui.OnboardingDestination
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import palette.DarkPalette
import palette.LightPalette
import androidx.compose.ui.platform.ViewConfiguration
import playback.SessionState
import plugin.Plugin
import rounding.RectRounding
import savedstate.StateRegistry
import segment.Segment
import segmented.SegmentedBytes
import segmentio.Segments
import semanticlookup.SemanticsLookup
import androidx.compose.ui.semantics.ScrollAxisRange
import androidx.compose.ui.semantics.SemanticsActions
import semanticstree.SemanticsKeys
import semanticstree.SemanticsNode
import sizing.fontScaledHeight
import snackbar.SnackbarNavContract
import textfield.TextFieldLayoutState
import textinput.CursorAnchorApi33
import textinput.CursorAnchorApi34
import textinput.OffsetMapping
import textinput.TextFieldValue
import textlayout.InclusionStrategies
import textlayout.TextLayout
import textlayout.TextLayoutInfo
import textlayout.TextRange
import textranges.Ranges
import theme.LocalScreenInfo
import app.theme.LocalAppTheme as LocalThemeInfo
import toptabs.TopTabsContract
import tracks.TrackOutput
import traversal.SemanticsVisit
import traversal.SemanticsVisitor
import uinode.Coordinator
import uinode.LookaheadDelegate
import uinode.LookaheadPlaceable
import java.io.EOFException
import java.io.IOException
import java.io.InputStream
import java.io.StringWriter
import java.lang.reflect.Constructor
import java.lang.reflect.Field
import java.lang.reflect.Method
import java.nio.Buffer
import java.nio.ByteBuffer
import java.util.regex.Matcher

/**
 * Shared helper functions.
 */
abstract class SharedHelpers {

    /**
     * The four abstract members are instance methods, so none of the companion's static helpers
     * below can call them; each subclass supplies their behaviour for a given Class.
     */
    abstract fun getSerializedFieldNames(clazz: Class<*>): Array<String>

    abstract fun isSupportedClass(clazz: Class<*>): Boolean

    abstract fun findAccessorMethod(clazz: Class<*>, field: Field): Method

    abstract fun findConstructor(clazz: Class<*>): Constructor<*>

    companion object {

        /**
         * Walks up through the parents' lookahead roots and returns the lookahead delegate
         * of the outermost one.
         */
        @JvmStatic
        fun findRootLookahead(delegate: LookaheadDelegate): LookaheadDelegate {
            // Starts from the layout node that owns the given delegate's coordinator.
            var node = delegate.coordinator.layoutNode
            // Each step jumps to the parent's lookahead root rather than to the parent itself, so
            // intermediate nodes are skipped; the loop stops at the first node whose parent is
            // null or has no lookahead root.
            while (node.parent()?.lookaheadRoot != null) {
                node = node.parent()!!.lookaheadRoot!!
            }
            // The cast and the !! throw if the reached node's outer coordinator is not a
            // Coordinator or has no lookahead delegate.
            return (node.nodes.outerCoordinator as Coordinator).lookaheadDelegate()!!
        }

        // Offers the same stream to each parser in list order and returns the first type that is
        // not UNKNOWN; a null stream, an empty list, or all parsers answering UNKNOWN yield
        // UNKNOWN. Every element must be an ImageParser or the cast throws ClassCastException.
        @JvmStatic
        @Throws(IOException::class)
        fun getImageType(
            parsers: ArrayList<*>,
            `is`: InputStream?,
            byteArrayPool: W3_2?
        ): ImageType {
            if (`is` == null) {
                return ImageType.UNKNOWN
            }

            var `is`: InputStream = `is`
            // Each parser has to be rewound after reading, so a stream that cannot mark is wrapped
            // in a RewindingStream built with byteArrayPool.
            if (!`is`.markSupported()) {
                `is` = RewindingStream(`is`, byteArrayPool)
            }

            // Marks once before the loop with this read limit; because reset runs after every
            // attempt, each parser starts reading from this same position.
            `is`.mark(5242880)
            for (i in parsers.indices) {
                val type: ImageType
                try {
                    type = (parsers[i] as ImageParser).parse(`is`)
                } finally {
                    // Reset sits in finally, so even when a parser throws, the stream is rewound
                    // before the exception propagates; later parsers are not tried after an
                    // exception.
                    `is`.reset()
                }
                if (type !== ImageType.UNKNOWN) {
                    return type
                }
            }

            return ImageType.UNKNOWN
        }

        // ByteBuffer counterpart of getImageType with the same first-non-UNKNOWN rule; a null
        // buffer gives UNKNOWN.
        @JvmStatic
        @Throws(IOException::class)
        fun getImageTypeFromBuffer(parsers: ArrayList<*>, byteBuffer: ByteBuffer?): ImageType {
            if (byteBuffer == null) {
                return ImageType.UNKNOWN
            }

            for (i in parsers.indices) {
                // The finally block sets position to 0 after every attempt, including the
                // successful one, so the buffer is always left at position 0 and every parser
                // after the first starts there whatever the entry position was. Calling position
                // through Buffer binds to the base-class method, which exists on all runtimes,
                // rather than the ByteBuffer override added in Java 9.
                try {
                    val type = (parsers[i] as ImageParser).parse(byteBuffer)
                    if (type !== ImageType.UNKNOWN) {
                        return type
                    }
                } finally {
                    (byteBuffer as Buffer).position(0)
                }
            }

            return ImageType.UNKNOWN
        }

        // Wraps a KType as an invariant projection, the kind used for a type argument written
        // without in or out, such as String in List<String>.
        @JvmStatic
        fun createInvariantProjection(type: KType): KTypeProjection {
            return KTypeProjection(KVariance.INVARIANT, type)
        }

        /**
         * Checks if the character at the given codepoint is punctuation.
         *
         * @param codePoint The codepoint to check.
         * @return True if the character at the codepoint is punctuation, false otherwise.
         */
        @JvmStatic
        fun isPunctuationCodePoint(codePoint: Int): Boolean {
            // Character.getType returns an Int while the category constants are Byte, hence the
            // toInt() on each branch. Only these seven punctuation categories count; symbols such
            // as '+' or '$' fall into math and currency categories and give false.
            return when (Character.getType(codePoint)) {
                Character.CONNECTOR_PUNCTUATION.toInt(),
                Character.DASH_PUNCTUATION.toInt(),
                Character.END_PUNCTUATION.toInt(),
                Character.FINAL_QUOTE_PUNCTUATION.toInt(),
                Character.INITIAL_QUOTE_PUNCTUATION.toInt(),
                Character.OTHER_PUNCTUATION.toInt(),
                Character.START_PUNCTUATION.toInt() -> true

                else -> false
            }
        }

        /**
         * Checks if the character at the given codepoint is whitespace or non-breaking space.
         *
         * @param codePoint The codepoint to check.
         * @return True if the character at the codepoint is a whitespace or non-breaking space,
         * false otherwise.
         */
        @JvmStatic
        fun isWhitespaceOrNbsp(codePoint: Int): Boolean {
            // Character.isWhitespace leaves out no-break space, so 0xA0 is added by hand; other
            // no-break characters such as 0x2007 and 0x202F still give false.
            return Character.isWhitespace(codePoint) || codePoint == 0xA0
        }

        /**
         * Return if a Unicode code point is a line-breakable whitespace character.
         */
        @JvmStatic
        fun isLineBreakableSpace(codePoint: Int): Boolean {
            // Accepts what isWhitespaceOrNbsp accepts, then rejects line separators, paragraph
            // separators and code point 10. For example 0x20 and 0xA0 give true, while 0x2028,
            // 0x2029 and 10 give false; code point 13 is not excluded and gives true.
            if (isWhitespaceOrNbsp(codePoint)) {
                val type = Character.getType(codePoint)
                if (type != Character.PARAGRAPH_SEPARATOR.toInt() &&
                    type != Character.LINE_SEPARATOR.toInt() &&
                    codePoint != 10
                ) {
                    return true
                }
            }
            return false
        }

        @JvmStatic
        fun mapSessionStatus(sessionStatus: SessionStatus): SessionState {
            // The when has no else branch, so it must stay exhaustive over SessionStatus: adding a
            // status there stops this from compiling until a mapping is added here.
            return when (sessionStatus) {
                SessionStatus.WAITING_FOR_CONTENT -> SessionState.WAITING_FOR_CONTENT
                SessionStatus.KILLED -> SessionState.KILLED
                SessionStatus.ERRORED -> SessionState.ERRORED
                SessionStatus.PLAYING -> SessionState.PLAYING
                SessionStatus.PAUSED -> SessionState.PAUSED
                SessionStatus.REBUFFERING -> SessionState.REBUFFERING
                SessionStatus.FINISHED -> SessionState.FINISHED
                SessionStatus.SEEKING -> SessionState.SEEKING
                SessionStatus.LOADING -> SessionState.LOADING
            }
        }

        // Navigates only when the route is non-empty and either
        // navigationContract.canNavigate(popUpTo, stampAnalyticsSourceLocation) or
        // topTabsContract.canNavigate allows it; otherwise it does nothing.
        // IllegalArgumentException and IllegalStateException from navigate are not rethrown: each
        // shows the snackbar navigation error and is recorded with crashReporter.
        @JvmStatic
        fun navigateToRoute(
            destinationRoute: String,
            navController: NavigationController,
            isPlayerVisible: Boolean = true,
            navigationContract: NavigationContract,
            topTabsContract: TopTabsContract,
            from: String? = null,
            popUpTo: x_2? = null,
            stampAnalyticsSourceLocation: Boolean = false,
            crashReporter: CrashReporter,
            snackbarNavContract: SnackbarNavContract,
        ) {
            // Evaluated into a val before the tab check, so navigationContract.canNavigate is
            // called for every non-empty route even when the tab flag alone would allow
            // navigation.
            val canNavigate = destinationRoute.isNotEmpty() &&
                    navigationContract.canNavigate(popUpTo, stampAnalyticsSourceLocation)
            val canNavigateUsingTab = destinationRoute.isNotEmpty() && topTabsContract.canNavigate
            if (canNavigate || canNavigateUsingTab) {
                try {
                    // With a from route, the options carry the hash code of a string built from
                    // from as their third argument and set popUpToRoute to from; without one that
                    // argument is -1. isPlayerVisible is passed through in both cases.
                    val navOptions = if (from != null) {
                        NavigationOptions(
                            false,
                            false,
                            "android-app://androidx.navigation/$from".hashCode(),
                            isPlayerVisible,
                            false,
                            -1,
                            -1
                        ).also { it.popUpToRoute = from }
                    } else {
                        NavigationOptions(false, false, -1, isPlayerVisible, false, -1, -1)
                    }
                    navController.navigate(destinationRoute, navOptions)
                } catch (invalidDestination: IllegalArgumentException) {
                    snackbarNavContract.showNavigationError()
                    crashReporter.recordException(invalidDestination)
                } catch (illegalArgument: IllegalStateException) {
                    snackbarNavContract.showNavigationError()
                    crashReporter.recordException(illegalArgument)
                }
                // Runs after the attempt whether it succeeded or was caught, so the tab flag
                // allows one navigation at a time; an exception of any other type propagates and
                // leaves the flag unchanged.
                topTabsContract.canNavigate = false
            }
        }

        @JvmStatic
        fun pullEdgeEffect(edgeEffect: EdgeEffect, deltaDistance: Float, displacement: Float): Float {
            // On API 31 and above the value from EdgeEffectApi31.onPull is returned; below that
            // the legacy pull is applied and deltaDistance is returned as it came in.
            return if (Build.VERSION.SDK_INT >= 31) {
                EdgeEffectApi31.onPull(edgeEffect, deltaDistance, displacement)
            } else {
                EdgeEffectLegacy.onPull(edgeEffect, deltaDistance, displacement)
                deltaDistance
            }
        }

        // Registers a composable destination under the literal route "OnboardingDestination" with
        // an empty argument list; its content renders OnboardingDestination with the four captured
        // values each time it is composed. The PaddingValues? parameter named navController is
        // passed on unchanged.
        @JvmStatic
        fun addOnboardingDestination(
            graphBuilder: NavGraphBuilder,
            navController: PaddingValues?,
            appConfig: AppConfig,
            onboardingViewModel: OnboardingViewModel,
            navigationRouteContract: NavigationContract?
        ) {
            graphBuilder.composable("OnboardingDestination", ArrayList()) {
                OnboardingDestination(
                    navController,
                    appConfig,
                    onboardingViewModel,
                    navigationRouteContract
                )
            }
        }

        @JvmStatic
        @Throws(JsonException::class)
        fun parseMessage(value: JsonValue): Message {
            // Fails with the map requirement before any field is read; display_type and display
            // are required, and display is parsed using the already parsed type.
            val payload = value.requireMap()
            val type = DisplayType.fromJson(payload.require("display_type"))
            // A missing name becomes an empty message id rather than an error.
            val messageId = payload.optionalField<String>("name") ?: ""
            // rendered_locale is kept as the raw value or null, with no validation.
            val renderedLocale = payload.get("rendered_locale")
            val display = Display.parse(payload.require("display"), type)
            // source is optional, but when present it must be a string equal, case-sensitively, to
            // some Source entry's value, otherwise a JsonException names the bad value;
            // display_behavior below follows the same rule against Behavior.
            val source = payload.get("source")?.let { v ->
                val value = v.requireString()
                Source.entries.firstOrNull { it.value == value }
                    ?: throw JsonException("Invalid message source value $value")
            }

            // extra, actions and reporting_enabled are optional and stay null when absent.
            val extras = payload.optionalField<JsonMap>("extra")
            val actions = payload.optionalField<JsonMap>("actions")
            val behavior = payload.get("display_behavior")?.let { v ->
                val value = v.requireString()
                Behavior.entries.firstOrNull { it.value == value }
                    ?: throw JsonException("Invalid behavior value $value")
            }

            val reportingEnabled = payload.optionalField<Boolean>("reporting_enabled")

            return Message(
                messageId,
                display,
                source,
                extras,
                actions,
                reportingEnabled,
                behavior,
                renderedLocale
            )
        }

        // Copies bytes from source's segments into buffer until buffer is full, then throws
        // EOFException stating how many bytes were still missing if the source ran dry first.
        @JvmStatic
        fun readBufferFully(source: BufferedSource, buffer: ByteBuffer) {
            while (buffer.hasRemaining()) {
                var curSegment: Segment? = source.head()
                // With no readable byte between pos and limit, refill is asked for at least one
                // byte starting from the current head; a null segment ends the loop and leads to
                // the EOF check.
                if (source.limit - source.pos < 1) {
                    curSegment = source.refill(1, curSegment)
                }
                if (curSegment == null) {
                    break
                }
                val neededBytes = buffer.remaining()
                val segmentBytes = curSegment.end - curSegment.start
                // When the segment holds more than the buffer still needs, only the needed count
                // is copied, source.pos is set to the segment's start, and the segment is kept
                // rather than released. Example: buffer needs 10, segments hold 6 then 8; the
                // first is copied whole and released, then 4 bytes come from the second and the
                // loop stops.
                if (neededBytes < segmentBytes) {
                    Segments.copy(curSegment, buffer, neededBytes)
                    source.pos = curSegment.start
                    break
                }
                // An exactly fitting segment, such as 6 bytes for 6 needed, is also copied whole
                // and released, after which hasRemaining ends the loop.
                Segments.copy(curSegment, buffer, segmentBytes)
                source.release(curSegment)
            }

            if (buffer.hasRemaining()) {
                throw EOFException("Not enough data in packet to fill buffer: " + buffer.remaining() + " more bytes required")
            }
        }

        // Binary search of lineStarts for offset + 1 over indices 0 to starts.size - 1. An exact
        // hit returns its index; otherwise low ends at the insertion point. With lineStarts [0, 5,
        // 10], offset 4 searches 5 and returns 1; offset 6 searches 7, low moves to 2, high drops
        // to 1, and 2 is returned.
        @JvmStatic
        fun binarySearchLineIndex(textLayout: SegmentedBytes, offset: Int): Int {
            val searchVal = offset + 1
            val lastLineIndex = textLayout.starts.size - 1
            val lineStarts = textLayout.lineStarts
            var low = 0
            var high = lastLineIndex
            while (low <= high) {
                // ushr 1 halves the sum as an unsigned value, so the midpoint stays non-negative
                // even if low + high overflows Int.
                val mid = (low + high) ushr 1
                val midValue = lineStarts[mid]
                when {
                    midValue < searchVal -> {
                        low = mid + 1
                    }

                    midValue > searchVal -> {
                        high = mid - 1
                    }

                    else -> {
                        return mid
                    }
                }
            }
            // no key found: the insertion point
            return low
        }

        // Reads the state through lifecycle.b(). Only a state that is neither p_2.INITIALIZED nor
        // at least p_2.STARTED leads to lifecycle.a being called with an l built from lifecycle
        // and callback; in every other state, INITIALIZED included, callback.scheduleRecreation()
        // runs at once. The < comparison relies on p_2's ordering.
        @JvmStatic
        fun runWhenStarted(lifecycle: q_2, callback: StateRegistry) {
            val state = lifecycle.b()
            if (state != p_2.INITIALIZED && state < p_2.STARTED) {
                lifecycle.a(l(lifecycle, callback))
            } else {
                callback.scheduleRecreation()
            }
        }

        // Logs through DebugLog.error before handing the same text to onFailure, so the log entry
        // exists even if onFailure throws.
        @JvmStatic
        fun reportFailure(instance: Plugin, message: String) {
            DebugLog.error(message)
            instance.onFailure(message)
        }

        /**
         * Traverses a semantics tree depth-first and fires the given [visitor] for every
         * visible scrollable node, whose subtree is then traversed recursively.
         */
        @JvmStatic
        fun traverseSemanticsTree(
            root: SemanticsNode,
            currentDepth: Int,
            visitor: SemanticsVisitor
        ) {
            // One explicit stack serves the whole walk: children of nodes that are neither skipped
            // nor scrollable are pushed onto it at the current depth, while each scrollable node
            // gets its own recursive call with depth plus one.
            val stack = NodeStack(arrayOfNulls<SemanticsNode>(16))
            // getChildren is called with three false flags here and for every walked node.
            var children = root.getChildren(false, false, false)

            outer@ while (true) {
                // Children are appended at the end and popped from the end, so the last child is
                // handled first.
                stack.addAll(stack.size, children)

                while (stack.isNotEmpty()) {
                    val current = stack.removeAt(stack.size - 1)

                    val coordinator = current.findCoordinator()
                    // A transparent node is skipped together with its whole subtree, because its
                    // children are never pushed; the same holds for Invisible or Hidden nodes and
                    // for nodes with empty window bounds.
                    if (coordinator != null && coordinator.isTransparent()) {
                        continue
                    }

                    val semantics = current.config
                    val semanticsMap = semantics.props
                    if (semanticsMap.containsKey(SemanticsKeys.Invisible) || semanticsMap.containsKey(SemanticsKeys.Hidden)) {
                        continue
                    }

                    // Unlike the lookup above, a missing coordinator at this point throws
                    // IllegalStateException.
                    val layoutNode = current.findCoordinator()
                        ?: throwIllegalState("Expected semantics node to have a coordinator.")
                    // Window bounds are rounded to integers; a rect with zero or negative width or
                    // height, such as left 10 and right 10, is skipped.
                    val itemBounds = RectRounding.toIntRect(CoordinatesExt.boundsInWindow(layoutNode))

                    if (itemBounds.left >= itemBounds.right || itemBounds.top >= itemBounds.bottom) {
                        continue
                    }

                    // A node counts as scrollable only with both a ScrollBy action and a
                    // Scrollable range whose maxValue() is above zero; a range that cannot scroll
                    // is treated like any other container and its children are walked at the
                    // current depth.
                    val scrollAction = SemanticsLookup.getOrNull(semantics, SemanticsActions.ScrollBy) as Function2<*, *, *>?
                    val scrollable = semanticsMap[SemanticsKeys.Scrollable] as ScrollAxisRange?

                    if (scrollAction != null && scrollable != null && scrollable.maxValue().toFloat() > 0f) {
                        val childDepth = currentDepth + 1

                        // The visitor sees a node before its subtree is walked, so outer
                        // scrollables come first: a scrollable inside another scrollable under the
                        // root is visited with depth 1, then the inner one with depth 2.
                        val item = SemanticsVisit(current, childDepth, itemBounds, layoutNode)
                        visitor.invoke(item)
                        traverseSemanticsTree(
                            root = current,
                            currentDepth = childDepth,
                            visitor = visitor
                        )
                        continue
                    }

                    // Jumps to the outer loop so this node's children are pushed on top of what
                    // remains; the function returns only when the stack empties inside the inner
                    // loop.
                    children = current.getChildren(false, false, false)
                    continue@outer
                }
                return
            }
        }

        @JvmStatic
        fun traverseSemanticsRoot(
            root: SemanticsNode,
            visitor: SemanticsVisitor
        ) {
            // Starting at depth 0 gives the first scrollable nodes found depth 1.
            traverseSemanticsTree(
                root = root,
                currentDepth = 0,
                visitor = visitor
            )
        }

        // Converts a JSONObject to a Bundle key by key, recursing into nested objects; null input
        // gives null. Scalars are stored as Boolean, Double, Int, Long or String, arrays are typed
        // by their first non-null element, and any other value is logged through AdLog and left
        // out.
        @JvmStatic
        fun jsonToBundle(json: JSONObject?): Bundle? {
            if (json == null) {
                return null
            }
            val keys = json.keys()
            val bundle = Bundle()
            while (keys.hasNext()) {
                val key = keys.next()
                // Keys whose opt result is null are skipped without logging.
                val value = json.opt(key) ?: continue
                if (value is Boolean) {
                    bundle.putBoolean(key, value)
                } else if (value is Double) {
                    bundle.putDouble(key, value)
                } else if (value is Int) {
                    bundle.putInt(key, value)
                } else if (value is Long) {
                    bundle.putLong(key, value)
                } else if (value is String) {
                    bundle.putString(key, value)
                } else if (value is JSONArray) {
                    // Arrays may be empty in which case we can't infer the type, so we just ignore them.
                    if (0 == value.length()) {
                        continue
                    }

                    // Store the elem so we can use it to read its type.
                    var elem: Any? = null
                    var i = 0
                    val length = value.length()
                    // Scans forward to the first entry that is not JSON null; for [null, 3, "a"]
                    // the 3 makes the whole array a double array.
                    while (elem == null && i < length) {
                        elem = if (value.isNull(i)) null else value.opt(i)
                        ++i
                    }
                    // An array whose entries are all null is logged and its key left out of the
                    // bundle.
                    if (elem != null) {
                        if (elem is JSONObject) {
                            // We encounter an array of JSONObjects
                            val parcelables = arrayOfNulls<Bundle>(length)
                            var j = 0
                            while (j < length) {
                                // Null entries stay null, and an entry that is not an object also
                                // becomes null, since optJSONObject then yields null and
                                // jsonToBundle(null) returns null.
                                parcelables[j] = if (value.isNull(j)) null else jsonToBundle(
                                    value.optJSONObject(
                                        j
                                    )
                                )
                                ++j
                            }
                            bundle.putParcelableArray(key, parcelables)
                        } else if (elem is Number) {
                            // We encounter an array of ints or doubles or any type that is a java.lang.Number.
                            val doubles = DoubleArray(value.length())
                            var j = 0
                            while (j < length) {
                                // optDouble gives NaN for entries that are null or not numeric, so
                                // [1, null, 2.5] becomes [1.0, NaN, 2.5].
                                doubles[j] = value.optDouble(j)
                                ++j
                            }
                            bundle.putDoubleArray(key, doubles)
                        } else if (elem is CharSequence) {
                            // We encounter an array of strings
                            val strings = arrayOfNulls<String>(length)
                            var j = 0
                            while (j < length) {
                                // Null entries stay null; other entries are stored in their
                                // optString form.
                                strings[j] = if (value.isNull(j)) null else value.optString(j)
                                ++j
                            }
                            bundle.putStringArray(key, strings)
                        } else if (elem is Boolean) {
                            // We encounter an array of bools
                            val booleans = BooleanArray(length)
                            var j = 0
                            while (j < length) {
                                // optBoolean gives false for null entries.
                                booleans[j] = value.optBoolean(j)
                                ++j
                            }
                            bundle.putBooleanArray(key, booleans)
                        } else {
                            AdLog.error("JSONArray with unsupported type " + elem.javaClass.canonicalName + " for key:" + key)
                        }
                    } else {
                        AdLog.error("Expected JSONArray with at least 1 non-null element for key:$key")
                    }
                } else if (value is JSONObject) {
                    // Nested objects recurse with no depth limit.
                    bundle.putBundle(key, jsonToBundle(value))
                } else {
                    AdLog.error("Unsupported type for key:$key")
                }
            }
            return bundle
        }


        // Replaces each "%s" in template with the next argument, with no other format parsing.
        // Arguments left once the placeholders run out are appended in square brackets, and
        // placeholders left once the arguments run out stay as literal "%s". Example: ("a %s b
        // %s", 1) gives "a 1 b %s", and ("x=%s", 1, 2, 3) gives "x=1 [2, 3]".
        @JvmStatic
        fun formatLenient(template: String, vararg args: Any?): String {
            // Every argument becomes text up front: null becomes "null", and a toString that
            // throws an Exception is logged as a WARNING and replaced by "<class@hash threw
            // exception-class>", so one faulty argument does not abort formatting.
            val templateArgs = args.mapIndexed { _, arg ->
                arg?.let {
                    try {
                        arg.toString()
                    } catch (e: Exception) {
                        val id = "${arg.javaClass.name}@${Integer.toHexString(System.identityHashCode(arg))}"
                        val logger = java.util.logging.Logger.getLogger("com.google.common.base.Strings")
                        logger.logp(
                            java.util.logging.Level.WARNING,
                            "com.google.common.base.Strings",
                            "lenientToString",
                            "Exception during lenientFormat for $id",
                            e
                        )
                        "<" + id + " threw " + e.javaClass.name + ">"
                    }

                } ?: "null"
            }

            // The 16 characters per argument only size the builder's initial capacity; longer
            // arguments simply grow it.
            val builder = StringBuilder(template.length + (templateArgs.size * 16))
            var templateStart = 0
            var i = 0
            while (i < args.size) {
                val placeholderStart = template.indexOf("%s", templateStart)
                if (placeholderStart == -1) {
                    break
                }
                builder.append(template, templateStart, placeholderStart)
                builder.append(templateArgs[i])
                // Moves past the two characters of the placeholder.
                templateStart = placeholderStart + 2
                i++
            }
            // Copies the tail after the last used placeholder, including any unused "%s".
            builder.append(template, templateStart, template.length)

            // Find extra items
            if (i < args.size) {
                builder.append(" [").append(templateArgs[i++])

                while (i < args.size) {
                    builder.append(", ").append(templateArgs[i++])
                }
                builder.append(']')
            }

            return builder.toString()
        }

        @JvmStatic
        @Throws(JSONException::class)
        fun jsonArrayToStringList(jsonArray: JSONArray?, stringList: ArrayList<String>?): List<String> {
            // Appends to the caller's list when one is given and returns that same list; a null
            // array returns it untouched, or an empty new list.
            val list = stringList ?: ArrayList<String>()
            if (jsonArray != null) {
                for (i in 0 until jsonArray.length()) {
                    list.add(jsonArray.getString(i))
                }
            }
            return list
        }

        // Expects the reader at the start of an array and consumes it through its end, collecting
        // every element with nextString; an element nextString rejects makes the call throw.
        @JvmStatic
        @Throws(IOException::class)
        fun readStringList(reader: JsonReader): ArrayList<String> {
            val strings = ArrayList<String>()
            reader.beginArray()
            while (reader.hasNext()) {
                val value = reader.nextString()
                strings.add(value)
            }
            reader.endArray()
            return strings
        }

        // Reads one array into a JSONArray, recursing through readJsonObject and itself for nested
        // values. Every number is stored as a Double, so 3 comes back as 3.0, and a JSON null
        // element throws IllegalStateException because that token has no branch.
        @JvmStatic
        @Throws(IOException::class, JSONException::class)
        fun readJsonArray(reader: JsonReader): JSONArray {
            val array = JSONArray()
            reader.beginArray()
            while (reader.hasNext()) {
                val token = reader.peek()
                if (JsonToken.BEGIN_ARRAY == token) {
                    array.put(readJsonArray(reader))
                } else if (JsonToken.BEGIN_OBJECT == token) {
                    array.put(readJsonObject(reader))
                } else if (JsonToken.BOOLEAN == token) {
                    array.put(reader.nextBoolean())
                } else if (JsonToken.NUMBER == token) {
                    array.put(reader.nextDouble())
                } else if (JsonToken.STRING == token) {
                    array.put(reader.nextString())
                } else {
                    throw IllegalStateException("unexpected json token: $token")
                }
            }
            reader.endArray()
            return array
        }

        @JvmStatic
        @Throws(JSONException::class)
        fun getOrCreateJsonObject(key: String, json: JSONObject): JSONObject {
            // getJSONObject throws when the key is missing or holds a non-object, and in either
            // case a fresh empty object is stored under key and returned, overwriting any
            // non-object value already there.
            return try {
                json.getJSONObject(key)
            } catch (e: JSONException) {
                val newObj = JSONObject()
                json.put(key, newObj)
                newObj
            }
        }

        /**
         * Provides a density whose font scale is capped at [displayContentHeight] to [pages].
         */
        @JvmStatic
        @Composable
        fun drawFadeOverlay(displayContentHeight: Float, pages: @Composable () -> Unit) {
            // Keeps the ambient density and only lowers the font scale: a fontScale of 2.0 with
            // displayContentHeight 1.3 gives content 1.3, while 1.0 stays 1.0.
            val density = LocalDensity.current.density
            val fontScale = LocalDensity.current.fontScale.coerceAtMost(displayContentHeight)
            CompositionLocalProvider(LocalDensity provides Density(density, fontScale)) {
                pages()
            }
        }

        // Object counterpart of readJsonArray: each value is read by its token type, numbers
        // become Doubles, nested arrays and objects recurse, and a JSON null value throws
        // IllegalStateException. A repeated name keeps the last value, because JSONObject.put
        // replaces the earlier one.
        @JvmStatic
        @Throws(IOException::class, JSONException::class)
        fun readJsonObject(reader: JsonReader): JSONObject {
            val json = JSONObject()
            reader.beginObject()
            while (reader.hasNext()) {
                val name = reader.nextName()
                val token = reader.peek()
                if (JsonToken.BEGIN_ARRAY == token) {
                    json.put(name, readJsonArray(reader))
                } else if (JsonToken.BEGIN_OBJECT == token) {
                    json.put(name, readJsonObject(reader))
                } else if (JsonToken.BOOLEAN == token) {
                    json.put(name, reader.nextBoolean())
                } else if (JsonToken.NUMBER == token) {
                    json.put(name, reader.nextDouble())
                } else if (JsonToken.STRING == token) {
                    json.put(name, reader.nextString())
                } else {
                    throw IllegalStateException("unexpected json token: $token")
                }
            }
            reader.endObject()
            return json
        }

        // Emits content directly, adding no layout, modifier or composition local of its own.
        @JvmStatic
        @Composable
        fun ContentContainer(
            content: @Composable () -> Unit,
        ) {
            content()
        }

        // Writes each element through the writer call matching its type, recursing for nested
        // objects and arrays. Any other element, JSONObject.NULL included, raises a JSONException
        // that is rethrown wrapped in an IOException, so callers only handle IOException, and the
        // writer is left mid-array.
        @JvmStatic
        @Throws(IOException::class)
        fun writeJsonArray(writer: JsonWriter, array: JSONArray) {
            try {
                writer.beginArray()
                for (i in 0 until array.length()) {
                    val value = array[i]
                    if (value is String) {
                        writer.value(value as String?)
                    } else if (value is Number) {
                        writer.value(value)
                    } else if (value is Boolean) {
                        writer.value((value as Boolean?)!!)
                    } else if (value is JSONObject) {
                        writeJsonObject(writer, (value as JSONObject?)!!)
                    } else if (value is JSONArray) {
                        writeJsonArray(writer, (value as JSONArray?)!!)
                    } else {
                        throw JSONException("unable to write field: $value")
                    }
                }
                writer.endArray()
            } catch (e: JSONException) {
                throw IOException(e)
            }
        }

        // Draws a footer action as a clipped box with a transparent Button over it, so the box's
        // background is what shows. Width fills the screen unless LocalScreenInfo reports a large
        // screen, where it is fixed at 327.dp, and height is 40.dp scaled with font size. Enabled
        // uses the theme's footer gradient and disabled the flat footer background, each taken
        // from the dark or light palette.
        @JvmStatic
        @Composable
        fun FooterButton(
            buttonText: String,
            onCallAction: () -> Unit,
            isEnabled: Boolean,
            modifier: Modifier,
        ) {
            // The clip goes on the caller's modifier first, so the size and background chained
            // after it are drawn inside the rounded 4.dp shape.
            val shapedModifier = modifier.clip(RoundedCornerShape(4.dp))
            val fillWidth = !LocalScreenInfo.current.isLargeScreen
            val sizeModifier = if (fillWidth) {
                Modifier.fillMaxWidth(1.0f).fontScaledHeight(40.dp)
            } else {
                Modifier.width(327.dp).fontScaledHeight(40.dp)
            }
            val backgroundModifier = if (isEnabled) {
                Modifier.gradientBackground(
                    if (LocalThemeInfo.current.isDark) DarkPalette.footerGradient else LightPalette.footerGradient,
                    GradientDirection.DIAGONAL,
                    0f,
                    true,
                    null
                )
            } else {
                Modifier.background(
                    if (LocalThemeInfo.current.isDark) DarkPalette.footerBackground else LightPalette.footerBackground,
                    RectangleShape
                )
            }
            Box(shapedModifier.then(sizeModifier).then(backgroundModifier)) {
                // testTagsAsResourceId exposes the tag as a resource id, and the tag changes with
                // isEnabled, so UI tests can tell the state by tag alone.
                val buttonModifier = Modifier
                    .fillMaxSize()
                    .semantics(mergeDescendants = false) { testTagsAsResourceId = true }
                    .testTag(if (isEnabled) "FooterButtonEnabled" else "FooterButtonDisabled")
                // Remembered per onCallAction, so the click lambda stays the same object across
                // recompositions until a different onCallAction arrives.
                val onClick = remember(onCallAction) { { onCallAction() } }
                Button(
                    onClick = onClick,
                    modifier = buttonModifier,
                    enabled = isEnabled,
                    shape = RoundedCornerShape(4.dp),
                    colors = ButtonDefaults.buttonColors(containerColor = ComposeColor.Transparent),
                ) {
                    Text(text = buttonText)
                }
                // The spacer is a second child of the same Box, composed after the button.
                NavigationBarSpacer(navigationBarHeight())
            }
        }

        @JvmStatic
        @Throws(IOException::class)
        fun writeJsonObject(writer: JsonWriter, json: JSONObject) {
            try {
                writer.beginObject()
                val keys = json.keys()
                // Walks the keys in JSONObject's iterator order, writing a name and then its
                // value; name returns the same writer, so nested objects and arrays continue in
                // this stream. As in writeJsonArray, an unsupported value such as JSONObject.NULL
                // throws JSONException, rethrown as IOException with the writer left mid-object.
                while (keys.hasNext()) {
                    val key = keys.next()
                    val value = json.get(key)
                    when (value) {
                        is String -> {
                            writer.name(key).value(value)
                        }

                        is Number -> {
                            writer.name(key).value(value)
                        }

                        is Boolean -> {
                            writer.name(key).value(value)
                        }

                        is JSONObject -> {
                            writeJsonObject(writer.name(key), value)
                        }

                        is JSONArray -> {
                            writeJsonArray(writer.name(key), value)
                        }

                        else -> {
                            throw JSONException("unable to write field: $value")
                        }
                    }
                }

                writer.endObject()
            } catch (e: JSONException) {
                throw IOException(e)
            }
        }

        // Wraps blobId in a "blob" AssuranceEvent whose data also gives the mime type image/png,
        // then logs and sends it through the session of instance.owner. owner must be a
        // ScreenshotPlugin or the cast throws; with no session the event is dropped and only a
        // warning is logged.
        @JvmStatic
        fun sendScreenshotEvent(instance: Plugin, blobId: String) {
            DebugLog.debug("Blob upload successfull for id:$blobId")
            val data: MutableMap<String, Any> = HashMap()
            data["blobId"] = blobId
            data["mimeType"] = "image/png"
            val assuranceEvent = AssuranceEvent(
                "blob",
                data
            )
            val plugin = instance.owner as ScreenshotPlugin
            val session = plugin.session
            if (session != null) {
                session.log(1, "Screenshot taken")
                session.send(assuranceEvent)
            } else {
                DebugLog.warning(
                    "Assurance Session instance is null for AssurancePluginScreenshot, Cannot send the screenshot event.")
            }
        }

        // Serializes an rq through writeJsonValue, which writes its d object via writeJsonObject,
        // and returns the text; a null instance or any IOException, including a wrapped
        // JSONException from an unsupported value, gives null.
        @JvmStatic
        fun toJsonString(instance: rq?): String? {
            if (instance != null) {
                val out = StringWriter()
                try {
                    val writer = JsonWriter(out)
                    writeJsonValue(writeJsonValue = writer, value = instance)
                    writer.close()
                } catch (e: IOException) {
                    return null
                }

                return out.toString()
            }
            return null
        }

        // Returns the position of alignmentLine for layoutNode, or Int.MIN_VALUE when neither the
        // node nor its child defines it. A line listed in the node's own measure result is
        // returned directly; otherwise the child's position for the line is taken, the node is
        // placed again with both flags raised, and the child's offset is added.
        @JvmStatic
        fun calculateAlignmentLine(layoutNode: LookaheadPlaceable, alignmentLine: AlignmentLine): Int {
            // A null child throws through throwIllegalStateForNull before anything else is read.
            val child = layoutNode.child
                ?: throwIllegalStateForNull("Child of $layoutNode cannot be null when calculating alignment line")
            var alignmentLinePosition = Int.MIN_VALUE
            if (layoutNode.measureResult.alignmentLines.containsKey(alignmentLine)) {
                val value = layoutNode.measureResult.alignmentLines[alignmentLine]
                // A line that is present but mapped to null leaves the result at Int.MIN_VALUE,
                // and the child is not consulted.
                if (null != value) {
                    alignmentLinePosition = value
                }
            } else {
                val childPosition = child.alignmentLinePosition(alignmentLine)
                if (childPosition != Int.MIN_VALUE) {
                    child.isShallowPlacing = true
                    layoutNode.isPlacingForAlignment = true
                    // we need to recalculate placing with the correctly
                    // queried alignment lines.
                    layoutNode.replace()
                    child.isShallowPlacing = false
                    layoutNode.isPlacingForAlignment = false
                    alignmentLinePosition = childPosition + if (alignmentLine is HorizontalAlignmentLine)
                        (child.position and 0xffffffffL).toInt()
                    else (child.position shr 32).toInt()
                }
            }
            return alignmentLinePosition
        }

        /**
         * Follows each key in turn except the last and returns the object reached.
         */
        @JvmStatic
        fun getNestedJsonObject(
            jsonObject: JSONObject?,
            keysArray: Array<String>
        ): JSONObject? {
            var obj = jsonObject
            var i = 0
            // With keys ["a", "b", "c"] the result is jsonObject's "a" then "b" object, with "c"
            // left to the caller; with one key or none the loop is skipped and jsonObject is
            // returned as given, possibly null.
            while (i < keysArray.size - 1) {
                if (obj == null) {
                    return null
                }
                // This reads keysArray[i]. A null at any step ends the walk with null.
                obj = obj.optJSONObject(keysArray[i])
                i++
            }
            return obj
        }

        @JvmStatic
        fun findMatchResult(matcher: Matcher, startIndex: Int, string: CharSequence): MatcherMatchResult? {
            // Matcher.find(int) resets the matcher before searching from startIndex and throws
            // IndexOutOfBoundsException for an index outside the input; the result is wrapped only
            // on success.
            return if (!matcher.find(startIndex)) null else MatcherMatchResult(matcher, string)
        }

        @JvmStatic
        @Throws(IOException::class)
        fun writeJsonValue(writeJsonValue: JsonWriter, value: Any?) {
            // Writes any value by its runtime type: null and unsupported types become JSON null,
            // numbers, booleans and strings become scalars, rq goes through writeJsonObject on its
            // d field, maps become objects and lists become arrays, each recursing element by
            // element.
            if (value == null) {
                writeJsonValue.nullValue()
                return
            } else if (value is Number) {
                writeJsonValue.value(value)
            } else if (value is Boolean) {
                writeJsonValue.value((value as Boolean?)!!)
            } else if (value is String) {
                writeJsonValue.value(value as String?)
            } else if (value is rq) {
                writeJsonObject(writeJsonValue, value.d)
            } else if (value is Map<*, *>) {
                writeJsonValue.beginObject()
                for ((key, value1) in value) {
                    // Entries with non-String keys are dropped without writing anything, so a map
                    // of 1 to "x" and "a" to 2 becomes {"a":2}.
                    if (key is String) {
                        writeJsonValue(
                            writeJsonValue = writeJsonValue.name((key as String)),
                            value = value1
                        )
                    }
                }
                writeJsonValue.endObject()
            } else if (value is List<*>) {
                writeJsonValue.beginArray()
                for (v in value) {
                    writeJsonValue(writeJsonValue = writeJsonValue, value = v)
                }
                writeJsonValue.endArray()
            } else {
                writeJsonValue.nullValue()
            }
        }

        @JvmStatic
        fun getSelectionRangeBetween(
            multiParagraphLayout: TextFieldLayoutState,
            startHandlePosition: Rect,
            endHandlePosition: Rect,
            previousSelection: Int,
        ): Long {
            // Hit-tests both handle rects through getSelectionRangeInLayout and returns
            // Unspecified if either fails; the end handle is not looked up when the start already
            // failed.
            val startOffset = getSelectionRangeInLayout(
                multiParagraphLayout = multiParagraphLayout,
                position = startHandlePosition,
                previousSelection = previousSelection
            )
            if (TextRange.isUnspecified(startOffset)) {
                return TextRange.Unspecified
            }
            val endOffset = getSelectionRangeInLayout(
                multiParagraphLayout = multiParagraphLayout,
                position = endHandlePosition,
                previousSelection = previousSelection
            )
            return if (!TextRange.isUnspecified(endOffset)) {
                // Start comes from the high 32 bits of the start handle's range and end from the
                // low 32 bits of the end handle's range; the two are packed into one range by
                // Ranges.of.
                val start = (startOffset shr 32).toInt()
                val end = (endOffset and 0xffffffffL).toInt()
                Ranges.of(
                    min(start, start),
                    max(end, end)
                )
            } else {
                TextRange.Unspecified
            }
        }

        @JvmStatic
        fun isCursorBoundary(text: TextLayout, offset: Int): Boolean {
            // At a line's start or exclusive end, the offset is a boundary when the paragraph
            // direction differs from the line direction there; inside a line it is one when the
            // direction changes between offset - 1 and offset, as at the edge of a right-to-left
            // run inside left-to-right text.
            val line = text.getLineForOffset(offset)
            return if (offset == text.getLineStart(line) ||
                offset == text.getLineEndExclusive(line, false)
            ) {
                text.getParagraphDirection(offset) != text.getLineDirection(offset)
            } else {
                text.getLineDirection(offset) != text.getLineDirection(offset - 1)
            }
        }

        @JvmStatic
        fun restoreSavedStateViewModel(
            vmStore: c0_2,
            registry: StateRegistry,
            lifecycle: q_2,
        ) {
            // Looks up the object stored in vmStore under this key through r. Only when it exists
            // and its c flag is false are its b and then runWhenStarted called with lifecycle and
            // registry; a missing entry or one with c set changes nothing, and a value that is not
            // a V_2 fails the cast.
            val viewModel = vmStore.r("androidx.lifecycle.savedstate.vm.tag") as V_2?
            if (viewModel != null && !viewModel.c) {
                viewModel.b(lifecycle, registry)
                runWhenStarted(lifecycle, registry)
            }
        }

        @JvmStatic
        fun buildCursorAnchorInfo(
            builder: CursorAnchorInfo.Builder,
            value: TextFieldValue,
            offsetMapping: OffsetMapping,
            textLayoutResult: TextLayout,
            innerTextFieldTransform: Matrix,
            decorationBoxBounds: Rect,
            visibleBounds: Rect,
            includeInsertionMarker: Boolean,
            includeCharacterBounds: Boolean,
            includeEditorBounds: Boolean,
            includeLineBounds: Boolean,
        ): CursorAnchorInfo {
            // The builder is reused across calls, so reset clears everything from the previous
            // update before the transform and selection are set.
            builder.reset()
            builder.setMatrix(
                innerTextFieldTransform
            )
            val insertionMarkerStart =
                TextRange.start(value.selection)
            builder.setSelectionRange(
                insertionMarkerStart,
                TextRange.end(value.selection)
            )

            // The insertion marker is added only when requested and the selection start is not
            // negative; every offset from value is mapped to transformed space before the layout
            // is queried.
            if (includeInsertionMarker && insertionMarkerStart >= 0) {
                val transformedOffset = offsetMapping.originalToTransformed(insertionMarkerStart)
                val cursorRect = textLayoutResult.getCursorRect(transformedOffset)
                // Clamps the cursor's x between 0 and the layout width, taken from the high 32
                // bits of size, so a cursor past the end of a line still reports a point inside
                // the text.
                val firstLineHorizontal = cursorRect.left.coerceIn(
                    0f,
                    (textLayoutResult.size shr 32).toInt().toFloat()
                )
                // Both ends of the marker are tested at the clamped x against decorationBoxBounds,
                // with edges counting as inside through isPointInBounds.
                val lineStartInsideBounds = decorationBoxBounds.isPointInBounds(
                    x = firstLineHorizontal,
                    y = cursorRect.top
                )
                val lineBottomInsideBounds = decorationBoxBounds.isPointInBounds(
                    x = firstLineHorizontal,
                    y = cursorRect.bottom
                )
                val rtl =
                    textLayoutResult.getLineDirection(transformedOffset) ==
                            ResolvedTextDirection.Rtl
                // With only the top inside, the marker is both visible and partially visible; with
                // both ends inside it is only visible; with neither inside it is only partially
                // visible.
                val isLineVisible = lineStartInsideBounds || lineBottomInsideBounds
                val isPartiallyVisible = !lineStartInsideBounds ||
                        !lineBottomInsideBounds
                // The bits match CursorAnchorInfo's FLAG_HAS_VISIBLE_REGION,
                // FLAG_HAS_INVISIBLE_REGION and FLAG_IS_RTL.
                var flags = 0x00000000
                if (isLineVisible) {
                    flags = flags or 0x00000001
                }
                if (isPartiallyVisible) {
                    flags = flags or 0x00000002
                }
                if (rtl) {
                    flags = flags or 0x00000004
                }
                // cursorRect.bottom is passed as both the baseline and the bottom of the line.
                builder.setInsertionMarkerLocation(
                    firstLineHorizontal,
                    cursorRect.top,
                    cursorRect.bottom,
                    cursorRect.bottom,
                    flags
                )
            }

            if (includeCharacterBounds) {
                val composing = value.composition
                var composingTextStart = if (composing != null)
                    TextRange.start(
                        composing.packedValue
                    )
                else -1
                val composingTextEnd = if (composing != null)
                    TextRange.end(
                        composing.packedValue
                    )
                else -1
                // Character bounds need a non-empty composition; with no composition both ends are
                // -1 and this check fails.
                if (composingTextStart >= 0 && composingTextStart < composingTextEnd) {
                    builder.setComposingText(
                        /* composingTextStartIndex = */ composingTextStart,
                        /* text = */ value.annotatedString.text.subSequence(
                            composingTextStart,
                            composingTextEnd
                        )
                    )

                    // Four floats per transformed character: transformed offsets 3 to 6 need a
                    // 12-element array, filled in one call by fillBoundingBoxes.
                    val startOffset = offsetMapping.originalToTransformed(composingTextStart)
                    val endOffset = offsetMapping.originalToTransformed(composingTextEnd)

                    // [left, top, right, bottom] in local text coordinates.
                    val charBoundsArray = FloatArray(
                        (endOffset - startOffset) * 4
                    )
                    textLayoutResult.multiParagraph.fillBoundingBoxes(
                        /* range = */ Ranges.of(startOffset, endOffset),
                        /* array = */ charBoundsArray
                    )

                    while (composingTextStart < composingTextEnd) {
                        // Each original index is mapped again and indexed relative to startOffset,
                        // so the mapping has to keep every composing character inside the
                        // transformed range or the array index goes out of bounds.
                        val offset = offsetMapping.originalToTransformed(composingTextStart)
                        val arrayStart = (offset - startOffset) * 4
                        val left = charBoundsArray[arrayStart + 0]
                        val top = charBoundsArray[arrayStart + 1]
                        val right = charBoundsArray[arrayStart + 2]
                        val bottom = charBoundsArray[arrayStart + 3]
                        // A character is visible when its box overlaps decorationBoxBounds at all,
                        // and partially visible when its top-left or bottom-right corner lies
                        // outside; a box fully inside gets only the visible bit.
                        val isCharVisible = !(decorationBoxBounds.right <= left) &&
                                !(right <= decorationBoxBounds.left) &&
                                !(decorationBoxBounds.bottom <= top) &&
                                !(bottom <= decorationBoxBounds.top)
                        val isPartiallyVisible = !decorationBoxBounds.isPointInBounds(left, top) ||
                                !decorationBoxBounds.isPointInBounds(right, bottom)
                        val lineEndRtl = textLayoutResult.getLineDirection(offset) ==
                                ResolvedTextDirection.Rtl

                        var flags = 0x00000000
                        if (isCharVisible) {
                            flags = flags or 0x00000001
                        }
                        if (isPartiallyVisible) {
                            flags = flags or 0x00000002
                        }
                        if (lineEndRtl) {
                            flags = flags or 0x00000004
                        }
                        builder.addCharacterBounds(
                            /* index = */ composingTextStart,
                            /* left = */ left,
                            /* top = */ top,
                            /* right = */ right,
                            /* bottom = */ bottom,
                            /* flags = */ flags
                        )
                        composingTextStart++
                    }
                }
            }

            // The SDK checks guard builder calls that only exist from API 33 and API 34; on older
            // devices these flags are ignored.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU && includeEditorBounds) {
                CursorAnchorApi33.addEditorBounds(
                    builder,
                    visibleBounds
                )
            }

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE &&
                includeLineBounds
            ) {
                CursorAnchorApi34.addVisibleLineBounds(
                    builder,
                    textLayoutResult,
                    decorationBoxBounds
                )
            }
            return builder.build()
        }

        // Keeps the top 16 bits: 0x12345678 gives 0x1234, and an int whose top half is 0xFFFF
        // gives -1, since toShort reads the bits as signed.
        @JvmStatic
        fun getHighShort(bits: Int): Short {
            return (bits ushr 16).toShort()
        }

        // Keeps the bottom 16 bits: 0x12345678 gives 0x5678, and 0x0000FFFF gives -1 once read as
        // a signed Short.
        @JvmStatic
        fun getLowShort(valueToSet: Int): Short {
            return (valueToSet and 0x0000FFFF).toShort()
        }

        // Walks consecutive SEI messages until at most one byte is left, sending caption payloads
        // that pass the country, provider and type checks to parseCaptionData. Every message ends
        // with a jump to the offset computed from its size, so how much the caption handler reads
        // does not shift where the next message starts.
        @JvmStatic
        fun parseSeiNalUnits(presentationTimeUs: Long, sampleData: ParsableByteArray, outputs: Array<TrackOutput>) {
            // Start outputs at the beginning of SEI payloads.
            while (sampleData.bytesLeft() > 1) {
                // Parse payload type.
                var payloadType = 0
                // Type and size are coded as a run of 0xFF bytes plus one final byte, all summed:
                // FF FF 03 gives 513. Running out of bytes mid-field marks it -1.
                do {
                    if (sampleData.bytesLeft() == 0) {
                        payloadType = -1
                        break
                    }
                    val payloadTypeByte = sampleData.readUnsignedByte()
                    payloadType += payloadTypeByte
                } while (payloadTypeByte == 0xFF)

                // Parse payload size.
                var payloadSize = 0
                do {
                    if (sampleData.bytesLeft() == 0) {
                        payloadSize = -1
                        break
                    }
                    val payloadSizeByte = sampleData.readUnsignedByte()
                    payloadSize += payloadSizeByte
                } while (payloadSizeByte == 0xFF)

                // Computed from the position just after the size bytes, so it points at the first
                // byte of the next message.
                var nextPayloadOffset: Int = sampleData.position + payloadSize
                // A failed size read or a size larger than what is left logs a warning and jumps
                // to the limit, which ends the outer loop.
                if (payloadSize == -1 || payloadSize > sampleData.bytesLeft()) {
                    // Skip the rest of the data if parsing has failed.
                    MediaLog.warnSkippedPayload()
                    nextPayloadOffset = sampleData.limit
                } else if (payloadType == 0x04
                    && payloadSize >= 8
                ) {
                    // At least 8 payload bytes are required before these header fields are read.
                    // The user identifier is read only for provider 0x31 and is otherwise 0; for
                    // provider 0x2F one more byte is skipped after the type code.
                    val countryCode: Int = sampleData.readUnsignedByte()
                    val providerCode: Int = sampleData.readUnsignedShort()
                    val userIdentifier = if (providerCode == 0x31) sampleData.readInt() else 0
                    val userDataTypeCode: Int = sampleData.readUnsignedByte()
                    if (providerCode == 0x2F) {
                        sampleData.skipBytes(1) // user_data_type_code
                    }
                    var messageIsSupportedCeaCaption = (countryCode == 0xB5) // country_code = US
                            &&
                            (providerCode == 0x31 || providerCode == 0x2F) && userDataTypeCode == 0x03
                    // Provider 0x31 additionally requires the user identifier to equal this
                    // constant.
                    if (providerCode == 0x31) {
                        messageIsSupportedCeaCaption =
                            messageIsSupportedCeaCaption && userIdentifier == 0x47413934
                    }
                    if (messageIsSupportedCeaCaption) {
                        parseCaptionData(presentationTimeUs, sampleData, outputs)
                    }
                }
                sampleData.setPosition(nextPayloadOffset)
            }
        }

        @JvmStatic
        fun parseCaptionData(
            presentationTimeUs: Long,
            seiBuffer: ParsableByteArray,
            outputs: Array<TrackOutput>
        ) {
            // When bit 0x40 of the header is set, its low five bits give the caption count at
            // three bytes each: header 0x43 gives 3 captions and a 9-byte sample, while header
            // 0x03 writes nothing.
            val ccDataHeader = seiBuffer.readUnsignedByte()
            if ((ccDataHeader and 0x40) != 0) { // process_cc_data_flag
                // cc_count
                val ccCount = ccDataHeader and 0x1F
                seiBuffer.skipBytes(1) // em_data

                // Each caption is represented as 3 bytes.
                val sampleSize = ccCount * 3
                val sampleOffset: Int = seiBuffer.position
                for (output in outputs) {
                    // Setting on each loop because some track outputs read from the buffer.
                    seiBuffer.setPosition(sampleOffset)
                    output.sampleData(sampleSize, seiBuffer)
                    // Sample data goes to every output, but metadata with flags 1 and offset 0 is
                    // written only when presentationTimeUs differs from this constant.
                    if (presentationTimeUs != -9223372036854775807L) {
                        output.sampleMetadata(presentationTimeUs, 1, sampleSize,  /* offset= */
                            0,  /* encryptionData= */
                            null
                        )
                    }
                }
            }
        }

        @JvmStatic
        fun Rect.isPointInBounds(x: Float, y: Float): Boolean {
            // Edges count as inside: for a rect from (0,0) to (10,10), the point (10,10) is in
            // bounds.
            return x in left..right && y in top..bottom
        }

        @JvmStatic
        fun createSavedStateViewModel(
            registry: StateRegistry,
            lifecycle: q_2,
            key: String,
            defaultArguments: Bundle?,
        ): V_2 {
            // Consumes what the registry holds under key, builds an X_2 from it and
            // defaultArguments through X_2.a, and wraps that with key in a new V_2. Its b is then
            // called with lifecycle and registry, and runWhenStarted runs before the V_2 is
            // returned.
            val canBeRestored = registry.consumeRestoredState(key)
            val handle = X_2.a(canBeRestored, defaultArguments)
            val controller = V_2(key, handle)
            controller.b(lifecycle, registry)
            runWhenStarted(lifecycle, registry)
            return controller
        }

        @JvmStatic
        @Composable
        fun resourceDimenInEm(dimenId: Int): Float {
            val context = LocalContext.current
            val density = LocalDensity.current
            // Divides the dimension in pixels by the density factor: a 48px dimension at density
            // 3.0 gives 16.0.
            return context.resources.getDimension(dimenId) / density.density
        }

        /**
         * Parse the JSON as a [TextElement] object.
         */
        @JvmStatic
        @Throws(JsonException::class)
        fun parseTextElement(value: JsonValue): TextElement {
            val content = value.optMap()

            // style and font_family are type-checked before anything else is read, so a non-array
            // value fails with its own message even if text is missing.
            if (content.containsKey("style") && content.opt("style").value !is JsonList) {
                throw JsonException("Style must be an array: " + content.opt("style"))
            }

            if (content.containsKey("font_family") && content.opt("font_family").value !is JsonList) {
                throw JsonException("Fonts must be an array: " + content.opt("font_family"))
            }

            val text = content.requireField<String>("text")
            // Color.parseColor throws IllegalArgumentException, not JsonException, for an
            // unrecognised color string.
            val color = content.get("color")?.let { TextColor(Color.parseColor(it.requireString())) }
            val size = content.optionalField<Float>("size")
            // Alignment strings are matched as given, case-sensitively, and an unknown one throws
            // JsonException.
            val alignment = content.optionalField<String>("alignment")?.let { alignment ->
                TextAlignment.entries.firstOrNull { textAlignment -> textAlignment.value == alignment }
                    ?: throw JsonException("Unsupported alignment value $alignment")
            }
            val styles = content.get("style")?.let {
                it.requireList().map { style ->
                    val styleValue = style.requireString().lowercase()
                    TextStyle.entries
                        .firstOrNull { textStyle -> textStyle.value == styleValue }
                        ?: throw JsonException("Invalid style: $style")
                }
            }
            val fonts = content.opt("font_family").optList().map { font ->
                font.requireString()
            }
            val drawable = content.optionalField<String>("android_drawable_res_name")
            return TextElement(
                text,
                color,
                size,
                fonts,
                alignment,
                styles,
                drawable
            )
        }

        @JvmStatic
        @Throws(JsonException::class)
        fun parseGestures(json: JsonList): List<Gesture> {

            // Maps each element to a LocationGesture, DirectionGesture or TapGesture by its type.
            // identifier and the behavior maps are required for each kind, reporting_metadata is
            // optional, and every behavior map is converted through c_2.Z.
            if (json.list.isEmpty()) {
                return emptyList()
            }

            return json.map { value ->
                val gesture = value.optMap()
                val type = gesture.requireField<String>("type")
                // Only the JSON string is lowercased, so a GestureType whose value has capitals
                // can never match; unknown type, location or direction strings throw
                // IllegalArgumentException rather than JsonException.
                val gestureType = GestureType.values().firstOrNull { it.value == type.lowercase() }
                    ?: throw IllegalArgumentException("Unknown GestureType value: $type")
                when (gestureType) {
                    GestureType.LOCATION -> {
                        val identifier = gesture.requireField<String>("identifier")
                        val reportingMetadata = gesture.optionalField<JsonValue>("reporting_metadata")
                        val locationString = gesture.requireField<String>("location")
                        val location = GestureLocation.values()
                            .firstOrNull { it.value == locationString.lowercase() }
                            ?: throw IllegalArgumentException("Unknown GestureLocation value: $locationString")
                        val behavior = gesture.requireField<JsonMap>("behavior")
                        LocationGesture(identifier, reportingMetadata, location, c_2.Z(behavior))
                    }

                    GestureType.SWIPE -> {
                        val identifier = gesture.requireField<String>("identifier")
                        val reportingMetadata = gesture.optionalField<JsonValue>("reporting_metadata")
                        val directionString = gesture.requireField<String>("direction")
                        val direction = GestureDirection.values()
                            .firstOrNull { it.value == directionString.lowercase() }
                            ?: throw IllegalArgumentException("Unknown GestureDirection value: $directionString")
                        val behavior = gesture.requireField<JsonMap>("behavior")
                        DirectionGesture(identifier, reportingMetadata, direction, c_2.Z(behavior))
                    }

                    GestureType.TOUCH -> {
                        val identifier = gesture.requireField<String>("identifier")
                        val reportingMetadata = gesture.optionalField<JsonValue>("reporting_metadata")
                        val pressBehaviors = c_2.Z(gesture.requireField<JsonMap>("press_behavior"))
                        val releaseBehaviors = c_2.Z(gesture.requireField<JsonMap>("release_behavior"))
                        TapGesture(identifier, reportingMetadata, pressBehaviors, releaseBehaviors)
                    }
                }
            }
        }

        @JvmStatic
        fun getEdgeEffectDistance(edgeEffect: EdgeEffect): Float {
            // Below API 31 the distance is reported as 0 whatever the effect's state.
            return if (Build.VERSION.SDK_INT >= 31) {
                EdgeEffectApi31.distance(edgeEffect)
            } else {
                0f
            }
        }

        @JvmStatic
        fun hitTestTextLine(textLayoutInfo: TextLayoutInfo, position: Long, viewConfiguration: ViewConfiguration?): Int {
            // Returns the line found for the point's y, or -1 when the point lies more than the
            // touch slop above or below that line, or outside 0 to width horizontally. A null
            // viewConfiguration gives zero slop; with width 200 and slop 8, x of -5 and 207 still
            // hit, but 209 gives -1.
            val slop = viewConfiguration?.touchSlop ?: 0f
            val line = textLayoutInfo.getLineForVerticalPosition(Offsets.y(position))
            return when {
                Offsets.y(position) < textLayoutInfo.getLineTop(line) - slop -> {
                    -1
                }
                Offsets.y(position) > textLayoutInfo.getLineBottom(line) + slop -> {
                    -1
                }
                Offsets.x(position) < -slop -> {
                    -1
                }
                Offsets.x(position) > textLayoutInfo.width + slop -> {
                    -1
                }
                else -> {
                    line
                }
            }
        }

        @JvmStatic
        @Throws(IOException::class)
        fun getImageOrientation(
            parsers: ArrayList<*>,
            `is`: InputStream?,
            byteArrayPool: W3_2?
        ): Int {
            // Same mark, parse and reset loop as getImageType, except each parser reports an
            // orientation and also receives byteArrayPool; the first value other than
            // UNKNOWN_ORIENTATION wins, and a null stream or no answer gives UNKNOWN_ORIENTATION.
            if (`is` == null) {
                return ImageHeaderParser.UNKNOWN_ORIENTATION
            }

            var `is`: InputStream = `is`
            if (!`is`.markSupported()) {
                `is` = RewindingStream(`is`, byteArrayPool)
            }

            `is`.mark(5242880)
            for (i in parsers.indices) {
                val orientation: Int
                try {
                    orientation = (parsers[i] as ImageParser).orientation(`is`, byteArrayPool)
                } finally {
                    `is`.reset()
                }
                if (orientation != ImageHeaderParser.UNKNOWN_ORIENTATION) {
                    return orientation
                }
            }

            return ImageHeaderParser.UNKNOWN_ORIENTATION
        }

        /**
         * Maps the first field that belongs to the dismissing group to a dismiss behavior.
         */
        @JvmStatic
        fun mapDismissBehavior(fields: List<*>): DismissBehavior {
            // Every element checked before a match is cast to ButtonKind, so any other element
            // reached first throws.
            val kind = fields.firstOrNull { BehaviorGroups.dismissing.contains(it as ButtonKind) } as ButtonKind?
            return when (kind?.ordinal) {
                // Only ordinals 3 and 4 map to a behavior, and anything else or no match gives
                // NONE, so reordering ButtonKind's constants changes the result.
                3 -> DismissBehavior.DISMISS
                4 -> DismissBehavior.FIRST
                else -> DismissBehavior.NONE
            }
        }

        @JvmStatic
        fun getSelectionRangeInLayout(
            multiParagraphLayout: TextFieldLayoutState,
            position: Rect,
            previousSelection: Int
        ): Long {
            // Gives TextRange.Unspecified until both the layout result and its coordinates exist.
            val multiParagraph = multiParagraphLayout.layoutResult()?.value?.multiParagraph
            val layoutCoordinates = multiParagraphLayout.coordinates()

            val bounds = InclusionStrategies.DEFAULT
            return if (multiParagraph == null || layoutCoordinates == null) {
                TextRange.Unspecified
            } else {
                // Shifts the rect by localToRoot of offset 0L and asks the multi-paragraph for the
                // range the rect covers, using previousSelection and the DEFAULT inclusion
                // strategy.
                multiParagraph.getRangeForRect(
                    position.translate(layoutCoordinates.localToRoot(0L)), previousSelection, bounds
                )
            }

        }
    }
}
