/*
 * Collects shared top-level helpers. The path helpers let EffectFactory and EffectDrawer reuse
 * Path objects through an ObjectPool. The Ktor helpers store a response body in HttpCacheStorage,
 * replay cached data as a response, or rewrap a call around a new body channel. The navigation
 * helpers size a grid of selected tab indexes for nested TopNav and ChipGroupNav trees, and
 * collect the tab rows along a chosen path.
 */
package app.effects2

import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.graphicsLayer
import navigation.SelectedTabIndexDestinations
import navigation.TopTabRow
import app.navigation4.BottomNavItem
import app.navigation4.Browser
import app.navigation4.CalendarNav
import app.navigation4.ChipGroupNav
import app.navigation4.Content
import app.navigation4.EventListScreen
import app.navigation4.InternalWebLink
import app.navigation4.Menu
import app.navigation4.ScreenLink
import app.navigation4.SoldaVanScreen
import app.navigation4.SystemLink
import app.navigation4.TimelineScreen
import app.navigation4.TopNav
import app.navigation4.UnknownNavigationItem
import app.navigation4.WebLink
import cache.CachedHttpResponse
import format.FormatBuilder
import format.Padding
import io.ktor.client.HttpClient
import io.ktor.client.call.HttpClientCall
import io.ktor.client.call.SavedHttpCall
import io.ktor.client.plugins.cache.cacheExpires
import io.ktor.client.plugins.cache.storage.CachedResponseData
import io.ktor.client.plugins.cache.storage.HttpCacheStorage
import io.ktor.client.plugins.observer.DelegatedCall
import io.ktor.client.plugins.observer.DelegatedRequest
import io.ktor.client.plugins.observer.DelegatedResponse
import io.ktor.client.request.HttpRequest
import io.ktor.client.statement.HttpResponse
import io.ktor.client.statement.complete
import io.ktor.utils.io.ByteReadChannel
import io.ktor.utils.io.InternalAPI
import io.ktor.utils.io.core.readBytes
import io.ktor.utils.io.readRemaining
import java.time.ZoneId
import java.time.ZonedDateTime
import java.util.Calendar
import java.util.GregorianCalendar
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.datetime.Instant
import kotlinx.datetime.toJavaInstant
import pool.ObjectPool

/**
 * Reuses a pooled Path when acquire returns one, and allocates a fresh Path when the pool is
 * empty.
 */
fun ObjectPool<Path>.asPath(): Path = acquire() ?: Path()

// Applies [p] as the layer alpha; a value of 1 leaves the modifier unchanged.
fun Modifier.scale(p: Float): Modifier = if (p != 1f) graphicsLayer(alpha = p, clip = true) else this

/**
 * Suspends until the producer's channel closes, then runs complete. If the wait ends in an
 * exception such as cancellation, complete still runs once before the exception is rethrown.
 */
suspend fun ProducerScope<*>.awaitClose2(complete: () -> Unit) {
    check(currentCoroutineContext()[Job] === this) { "awaitClose() can only be invoked from the producer context" }
    try {
        suspendCancellableCoroutine { cancellableContinuation: CancellableContinuation<Unit> ->
            invokeOnClose { cancellableContinuation.resume(Unit) }
        }
    } catch (e: Throwable) {
        complete()
        throw e
    }
    complete()
}

fun CachedResponseData.executeRequest(
    client: HttpClient,
    request: HttpRequest?,
    responseContext: CoroutineContext,
): HttpResponse {
    // The cached data becomes a CachedHttpResponse, and SavedHttpCall pairs it with the stored
    // body to form the returned response.
    val response = CachedHttpResponse(this, responseContext)
    return SavedHttpCall(client, request, response, body).response
}

/**
 * Walks the nested TopNav chain, using l[i] as the selected index at depth i and adding one
 * TopTabRow for each depth that has an index. For l = [1, 0], a row is added for index 1, and if
 * item 1 holds a TopNav, a second row is added for index 0 inside it. Recursion stops when l runs
 * out or the selected item is missing or not a TopNav; an out-of-range index still adds its row
 * first.
 */
fun collectNodes(nav: TopNav, l: List<Int>?, i: Int, rows: ArrayList<TopTabRow>): List<TopTabRow> {
    val index = l?.getOrNull(i)
    val items = nav.items
    val row = if (index != null) TopTabRow(items, index, nav.style) else null
    if (row != null) {
        rows.add(row)
    }

    val item = (if (index != null) items.getOrNull(index) else null) ?: return rows
    val content = item.content

    return if (content is TopNav) collectNodes(content, l, i + 1, rows) else rows
}

/**
 * Counts calendar months from b to a in the system time zone, ignoring days. With a in March and b
 * in November of the previous year, the result is 12 + 2 - 10 = 4; it is negative when a is
 * earlier.
 */
fun monthsBetween(a: Instant, b: Instant) = (GregorianCalendar.from(ZonedDateTime.ofInstant(a.toJavaInstant(), ZoneId.systemDefault())).let {
    GregorianCalendar.from(ZonedDateTime.ofInstant(b.toJavaInstant(), ZoneId.systemDefault()))
        .run {
            (it.get(Calendar.YEAR) - get(Calendar.YEAR)) * 12 +
                    it.get(Calendar.MONTH) -
                    get(Calendar.MONTH)
        }
})

fun resolveGrid(navigationItem: Content): SelectedTabIndexDestinations {
    val grid = buildGrid(navigationItem)

    // Only a positive depth builds a new destinations object; a depth of 0 returns the leaf grid
    // with its empty list.
    return if (grid.maxDepth > 0) {
        SelectedTabIndexDestinations(grid.maxDepth, grid.selectedIndexes)
    } else grid
}

fun setZeroStart(builder: FormatBuilder) {
    builder.padStart(Padding.ZERO)
}

fun setZeroEnd(builder: FormatBuilder) {
    builder.padEnd(Padding.ZERO)
}

/**
 * Depth is one more than the deepest child, and leaves have depth 0. A TopNav with three items,
 * one of them a TopNav of leaves, has depth 2 and gets three rows of two zeros each.
 */
fun buildGrid(navigationItem: Content): SelectedTabIndexDestinations {
    return when (navigationItem) {
        is TopNav -> {
            val maxDepth = (navigationItem.items.maxOfOrNull { children ->
                buildGrid(children.content).maxDepth
            } ?: 0) + 1

            SelectedTabIndexDestinations(
                maxDepth,
                MutableList(navigationItem.items.size) { MutableList(maxDepth) { 0 } },
            )
        }

        is BottomNavItem -> buildGrid(navigationItem.activeContent ?: navigationItem.content)

        is ChipGroupNav -> {
            val maxDepth = (navigationItem.items.maxOfOrNull { children ->
                buildGrid(children.content).maxDepth
            } ?: 0) + 1

            SelectedTabIndexDestinations(
                maxDepth,
                MutableList(navigationItem.items.size) { MutableList(maxDepth) { 0 } },
            )
        }

        is WebLink, is Browser, is InternalWebLink, is ScreenLink, is SystemLink,
        is EventListScreen, is Menu, is UnknownNavigationItem, is CalendarNav,
        is TimelineScreen, is SoldaVanScreen ->
            SelectedTabIndexDestinations(0, ArrayList())
    }
}

/**
 * Resets the path before returning it to the pool, so the next asPath caller receives an empty
 * path.
 */
fun ObjectPool<Path>.releasePath(path: Path) {
    path.reset()
    release(path)
}

@OptIn(InternalAPI::class)
suspend fun HttpCacheStorage.cacheResponse(
    response: HttpResponse,
    varyKeys: Map<String, String>,
): CachedResponseData {
    val url = response.call.request.url
    // Reads the whole body into memory before completing the response; the stored expiry comes
    // from cacheExpires(false).
    val body = response.content.readRemaining().readBytes()
    response.complete()

    val data = CachedResponseData(
        response.call.request.url,
        response.status,
        response.requestTime,
        response.responseTime,
        response.version,
        response.cacheExpires(false),
        response.headers,
        varyKeys,
        body,
    )
    store(url, data)
    return data
}

/**
 * Builds a call whose request and response delegate to this call's own, except that the response
 * body is read from content.
 */
fun HttpClientCall.wrapWithContent(content: ByteReadChannel): DelegatedCall {
    val call = DelegatedCall(client)
    call.request = DelegatedRequest(call, request)
    call.response = DelegatedResponse(call, content, response)
    return call
}
