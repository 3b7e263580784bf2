/*
 * Gathers unrelated static helpers: numeric conversion and range checks, two Compose screens,
 * pointer and drag-and-drop checks on nodes, byte-channel copying, JSON parsing of action payloads
 * and schedule data, URI query parsing, navigation dispatch, and subtitle cue size adjustments.
 * The object keeps no fields, so the helpers share no state and need no call order. A few work
 * together: toIntArray has a fast path for the kb.a_2 type that asIntList builds, copyToStream
 * delegates to copyToStreamWithLimit, and getDestinationFromLazy and unwrapDeferred call each
 * other until a value that is not Em.c_2 remains.
 */
package app.util

import androidx.compose.ui.node.TraversableNode
import androidx.compose.ui.node.TraversableNode.Companion.TraverseDescendantsAction
import androidx.compose.ui.node.traverseDescendants
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.draganddrop.DragAndDropEvent
import android.net.Uri
import android.text.Spannable
import android.text.SpannableString
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.text.style.RelativeSizeSpan
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.structuralEqualityPolicy
import androidx.compose.ui.Alignment
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.sp
import androidx.media3.common.util.Util
import com.google.common.base.Preconditions
import com.google.common.base.Strings
import io.ktor.utils.io.ByteReadChannel
import io.ktor.utils.io.pool.ByteArrayPool
import io.ktor.utils.io.readAvailable
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import button.ProgressButtonLoadingState
import button.ProgressButtonState
import com.sky.sport.group.destinations.domain.DynamicEventDestinationUseCase
import com.sky.sport.group.destinations.domain.WebDestinationUseCase
import com.sky.sport.group.destinations.domain.WebLinkDestinationUseCase
import com.urbanairship.UALog
import config.UrlTemplates
import app.navigation6.AnalyticsTracker as NavigationContract
import androidx.lifecycle.LifecycleOwner
import destination.ExternalDestination
import java.io.OutputStream
import java.io.Serializable
import java.util.Arrays
import java.util.Collections
import navigation.DynamicEvent
import navigation.ExternalUrlEvent
import navigation.NavigationEvent
import navigation.WebEvent
import navigation.WebLinkEvent
import navigation.openExternalUrl
import pin.PinConnectingHeader
import theme.PinDimensions
import theme.PinTheme
import theme.PinTypography
import typography.TextSizeToken
import vj.K_2
import app.core3.A0_2
import app.core3.B0_2
import app.core3.C0_2
import app.core3.D0_2
import app.core3.E0_2
import app.core3.F0
import app.core3.H0_2
import app.core3.I0_2
import app.core3.J0_2
import app.core3.O0_2
import app.core3.y0_2

object AppUtils {

    @JvmStatic
    fun toIntArray(collection: Collection<*>): IntArray {
        // For a kb.a_2 the code copies its array field a from index b (inclusive) to c (exclusive)
        // with copyOfRange, with no per-element unboxing.
        if (collection is kb.a_2) {
            return Arrays.copyOfRange(collection.a, collection.b, collection.c)
        }
        // Otherwise each element is unboxed through Number, so any Number is truncated by toInt
        // (3.9 becomes 3); a null element throws NullPointerException and a non-Number throws
        // ClassCastException.
        val boxedArray = collection.toTypedArray()
        val length = boxedArray.size
        val array = IntArray(length)
        for (i in 0 until length) {
            array[i] = (boxedArray[i]!! as Number).toInt()
        }
        return array
    }

    /**
     * Media3's scaleLargeTimestamp computes (futureTime - previousTime) * 1,000,000 /
     * samplePeriods without overflowing; e.g. a difference of 48,000 with samplePeriods 48,000
     * adds 1,000,000 to current.
     */
    @JvmStatic
    fun addElapsedMicros(current: Long, futureTime: Long, previousTime: Long, samplePeriods: Int): Long
            = current + Util.scaleLargeTimestamp(futureTime - previousTime, 1000000L, samplePeriods.toLong())

    @JvmStatic
    fun toTotalMonths(years: Int, months: Int): Int {
        // The sum is computed in Long so years * 12 cannot wrap before the check; years
        // 200,000,000 gives 2,400,000,000, above Int.MAX_VALUE, so it throws instead of returning
        // a wrapped value.
        val totalMon: Long = years.toLong() * 12L + months.toLong()
        if (Int.MIN_VALUE.toLong() > totalMon || totalMon > Int.MAX_VALUE.toLong()) {
            throw IllegalArgumentException("The total number of months in $years years and $months months overflows an Int")
        }
        return totalMon.toInt()
    }

    @JvmStatic
    @Composable
    fun PinConnectingScreen() {
        // One fillMaxSize modifier is shared by the Box and the Column so both take the full
        // space; only the Box adds background and horizontal padding.
        val fillModifier = Modifier.fillMaxSize()
        Box(
            modifier = fillModifier
                .background(PinTheme.backgroundColor, RectangleShape)
                .padding(horizontal = PinDimensions.padding.large)
        ) {
            Column(
                verticalArrangement = Arrangement.spacedBy(PinDimensions.spacing.medium),
                horizontalAlignment = Alignment.CenterHorizontally,
                modifier = fillModifier
                    .testTag("pinConnectingView")
            ) {
                PinConnectingHeader()
                CircularProgressIndicator(
                    modifier = Modifier.size(64.dp)
                        .testTag("pinConnectingLoadingIndicator"),
                    color = Color.LightGray,
                    strokeWidth = 6.dp,
                )
            }
        }
    }

    @JvmStatic
    @Composable
    fun ProgressButton(
        modifier: Modifier,
        uiState: ProgressButtonState,
        onClick: () -> Unit
    ) {
        // The enabled flag is taken from the current state on each composition
        val enabledState = remember(uiState.enabled) { mutableStateOf(uiState.enabled, structuralEqualityPolicy()) }
        val isEnabled = enabledState.value as Boolean
        // The wrapper lambda is remembered per onClick instance, so clickable receives the same
        // object across recompositions until a different onClick is passed.
        val onClickAction = remember(onClick) { { onClick() } }
        // The Int overload of RoundedCornerShape takes a percentage, so each corner is 20% of the
        // shorter side.
        val shape = RoundedCornerShape(20)
        Row(
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Center,
            modifier = modifier
                .clickable(enabled = isEnabled, onClick = onClickAction)
                .background(
                    color = uiState.backgroundColor,
                    shape = shape,
                )
                .testTag("progressButton")
        ) {
            // The spinner appears only for ProgressButtonLoadingState and sits before the text in
            // the Row; other states show the text alone.
            if (uiState is ProgressButtonLoadingState) {
                val indicatorPadding = PinDimensions.padding
                // size(25.dp) comes before padding in the chain, so the padding is taken from
                // inside the 25 dp box rather than added around it.
                CircularProgressIndicator(
                    modifier = Modifier.testTag("progressIndicator").size(25.dp)
                        .padding(
                            start = indicatorPadding.medium,
                            top = indicatorPadding.small,
                            bottom = indicatorPadding.small
                        ),
                    color = Color(0xFF1A73E8),
                    strokeWidth = 2.dp,
                )
            }
            // The font size is read from the button typography token's raw value and applied in
            // sp.
            Text(
                text = uiState.text,
                modifier = Modifier
                    .padding(PinDimensions.padding.medium)
                    .testTag("progressButtonText"),
                color = uiState.textColor,
                fontFamily = FontFamily.Default,
                style = TextStyle(
                    color = Color.White,
                    fontSize = (PinTypography.button.fontSize as TextSizeToken).value.sp
                ),
            )
        }
    }

    // Checks whether the position lies inside the node's bounds in root coordinates
    @JvmStatic
    fun containsPointerPosition(node: m0.d_2, position: Long): Boolean {
        // A detached node is never a hit, and this exit must come before the coordinates are read.
        if (!node.node.isAttached) return false
        val coordinates = I0.g_2.m(node).i0.c as I0.v_2
        if (!coordinates.v0.Y) return false

        // size packs width in the high 32 bits and height in the low 32 bits, as the shifts below
        // unpack it; width 100 and height 40 is (100 shl 32) or 40.
        val size = coordinates.c
        // coordinates.W(0L) maps the local origin, and p0.c_2.d and p0.c_2.e read its halves as
        // left and top.
        val topLeft = coordinates.W(0L)
        val left: Float = p0.c_2.d(topLeft)
        val top: Float = p0.c_2.e(topLeft)
        val bottom = (size and 0xffffffffL).toInt() + top
        val x = p0.c_2.d(position)
        // All four edges are inclusive: with left 10 and width 100, x = 110 hits and x = 110.5
        // does not.
        if (left <= x && x <= (size shr 32).toInt() + left) {
            val y = p0.c_2.e(position)
            if (top <= y && y <= bottom) {
                return true
            }
        }
        return false
    }

    @JvmStatic
    fun attachToNode(
        node: m0.d_2,
        event: DragAndDropEvent
    ) {
        node.K0(event)
        node.M0(event)
    }

    @JvmStatic
    fun traverseDescendants(
        node: TraversableNode,
        block: (TraversableNode) -> TraverseDescendantsAction
    ) {
        // block runs on the node itself first; only ContinueTraversal goes on to the library's
        // traverseDescendants, which applies block below it, so any other action leaves the
        // subtree unvisited.
        if (block.invoke(node) == TraverseDescendantsAction.ContinueTraversal) {
            node.traverseDescendants(block)
        }
    }

    @JvmStatic
    fun asIntList(vararg ints: Int): List<Int> {
        // An empty vararg returns the immutable empty list; otherwise kb.a_2 is built from 0,
        // ints.size and the array, the type toIntArray reads back directly.
        return if (ints.size == 0) Collections.emptyList()
        else kb.a_2(0, ints.size, ints)
    }

    @JvmStatic
    fun toIntChecked(value: Long): Int {
        // toInt keeps only the low 32 bits, and converting back reveals the loss: 4,294,967,296
        // becomes 0, which differs, so Guava's checkArgument throws IllegalArgumentException with
        // "Out of range: 4294967296".
        val result = value.toInt()
        Preconditions.checkArgument(result.toLong() == value, "Out of range: %s", value)
        return result
    }

    @JvmStatic
    fun clampWithMax(value: Int, min: Int): Int {
        // The upper bound is fixed at 1073741823, so this throws only when min exceeds it.
        if (min > 1073741823) {
            throw IllegalArgumentException(
                Strings.lenientFormat("min (%s) must be less than or equal to max (%s)", min, 1073741823)
            )
        }
        // Value 5 with min 10 gives 10; value 2,000,000,000 with min 0 gives 1073741823.
        return Math.min(Math.max(value, min), 1073741823)
    }

    @JvmStatic
    fun toLongArray(serializable: Serializable?): LongArray? {
        // An IntArray is widened element by element into a new LongArray, a LongArray is returned
        // as the same instance, and anything else, including null, gives null.
        if (serializable is IntArray) {
            val result = LongArray(serializable.size)
            var i = 0
            while (i < serializable.size) {
                result[i] = serializable[i].toLong()
                i++
            }
            return result
        }
        return if (serializable is LongArray) {
            serializable
        } else null
    }

    @JvmStatic
    suspend fun copyToStreamWithLimit(source: ByteReadChannel, out: OutputStream, limit: Long): Long {
        // A limit of zero passes this check and returns 0 without reading.
        require(limit >= 0L) { "Limit shouldn't be negative: $limit" }
        // The buffer is borrowed from Ktor's shared ByteArrayPool, and the finally block returns
        // it to the pool even when a read or write throws.
        val buffer: ByteArray = ByteArrayPool.borrow()
        try {
            val bufferSize: Long = buffer.size.toLong()
            var copied: Long = 0L
            while (copied < limit) {
                // Each read asks for at most the remaining budget, so the total never passes
                // limit; with limit 10,000 and a 4,096-byte buffer, reads request up to 4,096,
                // 4,096, then 1,808.
                val rc: Int =
                    source.readAvailable(buffer, 0, minOf(limit - copied, bufferSize).toInt())
                // -1 means the channel is closed and ends the copy early, while a zero-byte read
                // just loops again.
                if (rc == -1) break
                if (rc > 0) {
                    out.write(buffer, 0, rc)
                    copied += rc.toLong()
                }
            }
            // This is the count actually written, which is below limit when the channel closes
            // first.
            return copied
        } finally {
            ByteArrayPool.recycle(buffer)
        }
    }

    /**
     * Long.MAX_VALUE as the limit makes the copy run until the channel closes.
     */
    @JvmStatic
    suspend fun copyToStream(source: ByteReadChannel, out: OutputStream): Long =
        copyToStreamWithLimit(source, out, Long.MAX_VALUE)

    @JvmStatic
    fun intsEqual(first: Int, second: Int): Boolean = first == second

    @JvmStatic
    fun findFirstMatching(
        source: P4.i_2,
        predicate: (Gm.m) -> Boolean
    ): Gm.m? {
        // Entries come from Cb.b_2.N(source) and each is cast to Gm.m before testing, so an entry
        // of another type throws ClassCastException; null is returned when none matches.
        for (entry in Cb.b_2.N(source)) {
            if (predicate.invoke(entry as Gm.m)) {
                return entry
            }
        }
        return null
    }

    @JvmStatic
    @Throws(Xj.a_2::class)
    fun parseActionPayload(json: Xj.g_2): J0_2 {
        val jsonMap = json.A()
        val type: app.core3.G0_2
        // A missing "type" and a name that valueOf rejects both end up as Xj.a_2 with the whole
        // map in the message, because the catch also wraps the missing-field error.
        try {
            val typeValue = jsonMap.e("type") ?: throw Xj.a_2("Missing required field: 'type'", 0)
            type = app.core3.G0_2.valueOf(typeValue.t())
        } catch (ex: Exception) {
            throw Xj.a_2(ex, "Unknown type! $jsonMap")
        }
        // Dispatch is by ordinal of G0_2, so reordering that enum's constants changes which branch
        // parses which type.
        return when (type.ordinal) {
            0 -> {
                // PAYLOAD_KEY is required; when w() yields null a NullPointerException is thrown
                // instead of Xj.a_2.
                val payload = (jsonMap.e("PAYLOAD_KEY")
                    ?: throw Xj.a_2("Missing required field: 'PAYLOAD_KEY'")).w()
                    ?: throw NullPointerException("null cannot be cast to non-null type com.urbanairship.json.JsonMap")

                // Any exception from K_2.c aborts the whole parse, unlike the subscription entries
                // below; an empty result becomes null, so H0_2 gets null rather than an empty
                // list.
                var tagGroupMutations: MutableList<K_2>? = ArrayList()
                for (value in payload.j("TAG_GROUP_MUTATIONS_KEY").v().a) {
                    tagGroupMutations!!.add(K_2.c(value as Xj.g_2))
                }
                if (tagGroupMutations!!.isEmpty()) {
                    tagGroupMutations = null
                }

                // Attribute mutations come from one vj.o_2.c call and follow the same
                // empty-to-null rule.
                var attributeMutations: MutableList<vj.o_2>? =
                    vj.o_2.c(payload.j("ATTRIBUTE_MUTATIONS_KEY").v())
                if (attributeMutations!!.isEmpty()) {
                    attributeMutations = null
                }

                var subscriptionListMutations: MutableList<O0_2>? = ArrayList()
                for (value in payload.j("SUBSCRIPTION_LISTS_MUTATIONS_KEY").v().a) {
                    // A subscription entry that throws Xj.a_2 is logged and skipped, so one bad
                    // entry does not fail the payload; if every entry fails, the list becomes
                    // null.
                    try {
                        subscriptionListMutations!!.add(
                            O0_2.d(value as Xj.g_2)
                        )
                    } catch (e: Xj.a_2) {
                        UALog.e(e, "Invalid subscription list mutation!")
                    }
                }
                if (subscriptionListMutations!!.isEmpty()) {
                    subscriptionListMutations = null
                }

                H0_2(tagGroupMutations, attributeMutations, subscriptionListMutations)
            }

            1 -> {
                // This branch reads the payload with B() instead of w() and has no null check
                // after it.
                val payload = (jsonMap.e("PAYLOAD_KEY")
                    ?: throw Xj.a_2("Missing required field: 'PAYLOAD_KEY'")).B()
                xj.z0_2(payload)
            }

            // Ordinals 2 and 3 return F0.c and E0_2.c without reading PAYLOAD_KEY.
            2 -> F0.c
            3 -> E0_2.c
            4 -> {
                val payload = (jsonMap.e("PAYLOAD_KEY")
                    ?: throw Xj.a_2("Missing required field: 'PAYLOAD_KEY'")).w()
                    ?: throw NullPointerException("null cannot be cast to non-null type com.urbanairship.json.JsonMap")
                A0_2(payload)
            }

            5 -> {
                val payload = (jsonMap.e("PAYLOAD_KEY")
                    ?: throw Xj.a_2("Missing required field: 'PAYLOAD_KEY'", 0)).w()
                    ?: throw NullPointerException("null cannot be cast to non-null type com.urbanairship.json.JsonMap")
                C0_2(payload)
            }

            6 -> {
                val payload = (jsonMap.e("PAYLOAD_KEY")
                    ?: throw Xj.a_2("Missing required field: 'PAYLOAD_KEY'")).w()
                    ?: throw NullPointerException("null cannot be cast to non-null type com.urbanairship.json.JsonMap")
                B0_2(payload)
            }

            7 -> {
                val payload = (jsonMap.e("PAYLOAD_KEY")
                    ?: throw Xj.a_2("Missing required field: 'PAYLOAD_KEY'")).w()
                    ?: throw NullPointerException("null cannot be cast to non-null type com.urbanairship.json.JsonMap")
                xj.x0_2(payload)
            }

            8 -> {
                val payload = (jsonMap.e("PAYLOAD_KEY")
                    ?: throw Xj.a_2("Missing required field: 'PAYLOAD_KEY'", 0)).w()
                    ?: throw NullPointerException("null cannot be cast to non-null type com.urbanairship.json.JsonMap")
                // Both DATE and REQUIRED must be present inside the payload; a missing one throws
                // Xj.a_2 before I0_2 is built.
                val date = (payload.e("DATE") ?: throw Xj.a_2("Missing required field: 'DATE'", 0)).n(0L)
                val required = (payload.e("REQUIRED") ?: throw Xj.a_2("Missing required field: 'REQUIRED'", 0)).c(false)
                I0_2(date, required)
            }

            9 -> {
                // Ordinals 9 and 10 read PAYLOAD_KEY with k() and pass the result on without the
                // explicit missing-field throw the other branches use.
                val payload = jsonMap.k("PAYLOAD_KEY")
                D0_2(payload)
            }

            10 -> {
                val payload = jsonMap.k("PAYLOAD_KEY")
                y0_2(payload)
            }

            else -> throw NoWhenBranchMatchedException()
        }
    }

    @JvmStatic
    @Throws(Xj.a_2::class)
    fun parseScheduleData(value: Xj.g_2): ij.i_2 {
        val jsonMap = value.A()
        val typeName = jsonMap.k("type").B()
        // The type string is compared with the a field of each entry in ij.j_2.g; no match throws
        // Xj.a_2 naming the value, and the match's ordinal picks the branch.
        val scheduleType = ij.j_2.g.firstOrNull { it.a == typeName }
            ?: throw Xj.a_2("Invalid schedule type $typeName", 0)
        return when (scheduleType.ordinal) {
            0 -> ij.f_2(jsonMap.k("actions"))

            1 -> ij.h_2(a.a_2.N(jsonMap.k("message")))

            // The deferred object must contain url; retry_on_timeout is optional and stays null
            // when absent rather than becoming false.
            2 -> {
                val deferred = jsonMap.k("deferred").A()
                val url = (deferred.e("url") ?: throw Xj.a_2("Missing required field: 'url'", 0)).t()
                val uri = Uri.parse(url)
                val retryOnTimeout: Boolean? = deferred.e("retry_on_timeout")?.c(false)
                val deferredTypeName = deferred.k("type").B()
                // The deferred type is matched the same way, against the a field of each entry in
                // lj.a_2.d.
                val deferredType = lj.a_2.d.firstOrNull { it.a == deferredTypeName }
                    ?: throw Xj.a_2("Invalid deferred type $deferredTypeName", 0)
                ij.g_2(lj.b_2(uri, retryOnTimeout, deferredType))
            }

            else -> throw NoWhenBranchMatchedException()
        }
    }

    @JvmStatic
    fun getDestinationFromLazy(
        lazy: Em.c_2
    ): tm.g_2 {
        // The value from get() is cast to tm.a_2 and handed to unwrapDeferred, which calls back
        // here while the value is another Em.c_2, so nested wrappers resolve to the first value
        // that is not Em.c_2.
        val first = lazy.get() as tm.a_2

        return unwrapDeferred(first)
    }

    @JvmStatic
    fun parseQueryParameters(uri: Uri): HashMap<String, ArrayList<String?>> {
        val params = hashMapOf<String, ArrayList<String?>>()
        // encodedQuery keeps percent escapes, so an encoded "&" or "=" inside a value does not
        // split it; each piece is decoded only after splitting.
        val query = uri.encodedQuery
        if (query.isNullOrBlank()) return params
        // dropLastWhile removes the trailing empty pieces that split keeps, so "a=1&" yields just
        // "a=1".
        val keyValuePairs: List<String> = query!!.split("&".toRegex()).dropLastWhile { it.isEmpty() }
        for (pair in keyValuePairs) {
            val parts: List<String> = pair.split("=".toRegex()).dropLastWhile { it.isEmpty() }
            // For "a=1&a&b=%20x&=2" the result is a -> ["1", null] and b -> [" x"]; "a" and "a="
            // both add null, "=2" is skipped because its key is blank, and repeated keys keep
            // their order.
            val key = if (parts.isNotEmpty()) Uri.decode(parts[0]) else null
            val value = if (parts.size >= 2) Uri.decode(parts[1]) else null
            val keyPart: String? = key
            if (keyPart.isNullOrBlank()) continue
            val values = params.getOrPut(keyPart!!) { ArrayList() }
            values.add(value)
        }
        return params
    }

    @JvmStatic
    fun handleCoroutineException(
        context: CoroutineContext,
        e: Throwable
    ) {
        var error = e
        try {
            // A handler found under its context key fully owns the exception, and h5.i_2.s is not
            // called.
            val handler = context[CoroutineExceptionHandler]
            if (handler != null) {
                handler.handleException(context, error)
                return
            }
        } catch (t: Throwable) {
            // If the handler throws something other than the original, the failure is wrapped with
            // the original attached as suppressed; if it rethrew the same object, that object goes
            // on unchanged.
            if (error !== t) {
                val runtime = RuntimeException("Exception while trying to handle coroutine exception", t)
                runtime.addSuppressed(error)
                error = runtime
            }
            h5.i_2.s(context, error)
            return
        }
        // With no handler in the context, the original exception goes straight to h5.i_2.s.
        h5.i_2.s(context, error)
    }

    @JvmStatic
    fun indexOfInRange(ints: IntArray, target: Int, startIndex: Int, endIndex: Int): Int {
        var i = startIndex
        while (i < endIndex) {
            if (ints[i] == target) {
                return i
            }
            i++
        }
        return -1
    }

    @JvmStatic
    fun handleNavigationEvent(
        event: NavigationEvent,
        navigationContract: NavigationContract,
        lifecycleOwner: LifecycleOwner,
        onTracking: () -> Unit
    ) {
        // Web, web-link and dynamic events navigate straight to the destination built by their use
        // case, without calling onTracking.
        when (event) {
            is WebEvent -> navigationContract.navigate(WebDestinationUseCase.invoke(event.url))
            is WebLinkEvent -> navigationContract.navigate(WebLinkDestinationUseCase.invoke(event.url))
            is DynamicEvent ->
                navigationContract.navigate(DynamicEventDestinationUseCase.invoke(event.destinationId))
            else -> {
                // Only ExternalUrlEvent resolves here; any other event returns without doing
                // anything.
                val resolution: ExternalDestination? = if (event is ExternalUrlEvent) {
                    val template = UrlTemplates.externalUrl.value as String
                    val encodedUrl = Uri.encode(event.url)
                    // The URL is percent-encoded before it replaces every "{url}" in the template,
                    // so its own "&" or "?" stay inside one parameter; template "x?u={url}" with
                    // "a b" gives "x?u=a%20b".
                    val resolvedUrl = template.replace("{url}", encodedUrl)
                    ExternalDestination(resolvedUrl)
                } else {
                    null
                }
                if (resolution == null) {
                    return
                }
                val resolvedUrl = resolution.url
                // onTracking runs only for a non-empty URL and just before openExternalUrl, so an
                // empty result is neither opened nor tracked.
                if (resolvedUrl.length > 0) {
                    onTracking.invoke()
                    openExternalUrl(
                        navigationContract,
                        resolvedUrl,
                        resolution.browserMode,
                        resolution.options,
                        false,
                        lifecycleOwner,
                    )
                }
            }
        }
    }

    @JvmStatic
    fun parseUriOrNull(uri: String?): Uri? {
        // A null string gives null instead of reaching Uri.parse.
        if (uri == null) {
            return null
        }
        return Uri.parse(uri.toString())
    }

    @JvmStatic
    fun unwrapDeferred(
        value: tm.a_2
    ): tm.g_2 {
        // An Em.c_2 is resolved through getDestinationFromLazy; any other value must already be a
        // tm.g_2 or the cast throws.
        return if (value is Em.c_2) getDestinationFromLazy(value) else value as tm.g_2
    }

    // Resets the size settings of the cue and removes size spans from its text
    @JvmStatic
    fun stripSizeSpans(cue: k9.a_2) {
        // -3.4028235E38f equals -Float.MAX_VALUE, the value applyScaleMode passes through
        // unchanged; cue.j is set to Int.MIN_VALUE alongside it.
        cue.k = -3.4028235E38f
        cue.j = Int.MIN_VALUE

        val charSequence = cue.a
        if (charSequence is Spanned) {
            // A Spanned that is not Spannable cannot have spans removed, so cue.a is first
            // replaced by a SpannableString copy; text with no spans is left untouched.
            if (charSequence !is Spannable) {
                cue.a = SpannableString.valueOf(charSequence)
            }
            val spannable = cue.a as Spannable

            val length: Int = spannable.length
            // Fetching spans as Any finds both size span classes in one pass, and because getSpans
            // returns an array snapshot, removing spans inside the loop does not skip entries;
            // other styling spans stay.
            val spans = spannable.getSpans(0, length, Any::class.java)
            for (span in spans) {
                if (span is AbsoluteSizeSpan || span is RelativeSizeSpan) {
                    spannable.removeSpan(span)
                }
            }
        }
    }

    @JvmStatic
    fun applyScaleMode(
        unscaledSize: Float,
        scaleMode: Int,
        containerWidth: Int,
        containerHeight: Int,
    ): Float {
        // The -Float.MAX_VALUE input is returned before any multiplication; mode 0 scales by
        // height, 1 by width and 2 leaves the size as is, while other modes return
        // -Float.MAX_VALUE; 0.05 in mode 0 with height 720 gives 36.
        if (unscaledSize == -Float.MAX_VALUE) return -Float.MAX_VALUE
        return when (scaleMode) {
            0 -> unscaledSize * containerHeight
            1 -> unscaledSize * containerWidth
            2 -> unscaledSize
            else -> -Float.MAX_VALUE
        }
    }

    /**
     * It saturates instead of wrapping: 3,000,000,000 gives 2,147,483,647, where toInt alone would
     * give -1,294,967,296.
     */
    @JvmStatic
    fun clampToInt(value: Long): Int =
        if (value > Int.MAX_VALUE) Int.MAX_VALUE
        else if (value < Int.MIN_VALUE) Int.MIN_VALUE
        else value.toInt()

    @JvmStatic
    fun startsWithBytes(data: ByteArray, prefix: ByteArray?): Boolean {
        // A null prefix never matches and an empty one always does; data shorter than the prefix
        // fails before any indexing, so data[it] stays in range.
        if (prefix == null) return false
        if (data.size < prefix.size) return false
        return prefix.indices.all { data[it] == prefix[it] }
    }
}
