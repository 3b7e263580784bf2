/*
 * Load steps that each pipe one repository or resolver flow into the downstream FlowCollector with
 * emitAll, which suspends until that source completes, plus EffectHandler, which picks a step by
 * kind. Every step only forwards values; the caller owns the collector and decides when collection
 * starts or is cancelled.
 */
package app.state

import androidx.lifecycle.viewModelScope
import com.sky.sport.common.domain.screen.ScreenRequest
import com.sky.sport.web.domain.WebRequest
import content.ContentLoader
import content.UrlContentLoader
import content.mergeResults
import data.DataViewModel
import errors.MessageError
import app.compose.FlowWrapper
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.runningReduce
import query.QueryLoader
import reporting.ErrorReportingSource
import request.ContentRequest
import sport.common.domain.ConfigState.Error as ErrorResult
import screen.ScreenLoader
import app.soldavan.StreamUrl
import app.timeline.ImageUrl as TimelineRequest
import web.WebContentLoader

internal suspend fun FlowCollector<Any?>.loadStream(viewModel: PlaybackViewModel, streamUrl: StreamUrl) {
    emitAll(viewModel.sourceResolver.resolve(streamUrl.url, viewModel.offerRepository.isEnabled()))
}

internal suspend fun FlowCollector<Any?>.loadTimeline(viewModel: PlayerViewModel, request: TimelineRequest) {
    emitAll(viewModel.sourceFactory.createSource(request.url, viewModel.offerRepository.isEnabled()))
}

internal suspend fun FlowCollector<Any?>.loadScreen(loader: ScreenLoader, request: ScreenRequest) {
    // passThrough decides whether the screen flow is forwarded as it is or first wrapped in
    // FlowWrapper with the argument 1.
    val screenFlow = if (loader.passThrough) {
        loader.repository.getScreen(request.url)
    } else {
        FlowWrapper(loader.repository.getScreen(request.url), 1)
    }
    emitAll(screenFlow)
}

internal suspend fun FlowCollector<Any?>.loadQuery(loader: QueryLoader, query: String) {
    // search runs only when the downstream collects, and its single result is emitted once.
    emitAll(flow { emit(loader.search(query)) })
}

internal suspend fun FlowCollector<Any?>.loadContent(loader: UrlContentLoader, request: ContentRequest) {
    emitAll(loader.repository.load(request.url))
}

internal suspend fun FlowCollector<Any?>.loadReducedContent(loader: ContentLoader) {
    // runningReduce emits the first result unchanged, then merges each new one into the running
    // total: results a, b, c become a, merge(a, b), merge(merge(a, b), c).
    emitAll(
        loader.repository.load(loader.request)
            .runningReduce { accumulator, value -> mergeResults(accumulator, value) }
    )
}

internal suspend fun FlowCollector<Any?>.loadData(viewModel: DataViewModel) {
    emitAll(viewModel.repository.load(viewModel.viewModelScope, viewModel.settings.isEnabled(), viewModel.url))
}

internal suspend fun FlowCollector<Any?>.reportError(source: ErrorReportingSource, error: Throwable) {
    // The error is reported before the Error state goes downstream; a null message becomes the
    // text "null".
    source.errorReporter.report(error)
    emit(ErrorResult(MessageError(error.message.toString())))
}

internal suspend fun FlowCollector<Any?>.loadWebContent(loader: WebContentLoader, request: WebRequest) {
    // Only the request's first component is used as the URL.
    val (url) = request
    emitAll(loader.repository.load(url))
}

/**
 * The transformLatest step of the view models' load flows; [kind] names the view model in [owner].
 * Kind 4 (app.viewmodel.LoginViewModel) gets its config and login pair (S.s2_2): a loaded config
 * loads the configured screen from the view model's repository, a config still loading or failed
 * is passed on as it is. Kind 5 (app.viewmodel.FeedViewModel) loads the web screen at the URL it
 * gets.
 */
class EffectHandler(
    val kind: Int,
    @Suppress("UNUSED_PARAMETER") continuation: kotlin.coroutines.Continuation<*>?,
    val owner: Any
) : suspend (FlowCollector<Any?>, Any?) -> Unit {
    /**
     * Any kind other than 4 or 5 throws IllegalArgumentException.
     */
    override suspend fun invoke(collector: FlowCollector<Any?>, value: Any?) {
        when (kind) {
            4 -> {
                val viewModel = owner as app.viewmodel.LoginViewModel
                // value must be a Pair, otherwise the cast throws; only its first element is used.
                val config = (value as Pair<*, *>).first
                if (config is sport.common.domain.ConfigState.Success<*>) {
                    // A loaded config's data is cast to String and passed to getScreen, so
                    // non-String data throws here.
                    collector.emitAll(viewModel.repository.getScreen(config.data as String))
                } else {
                    collector.emit(config)
                }
            }
            5 -> {
                // Kind 5 (app.viewmodel.FeedViewModel) gets the URL of the feed to load.
                val viewModel = owner as app.viewmodel.FeedViewModel
                // A value that is not a String makes this cast throw.
                collector.emitAll(viewModel.dataSource.fetchWebScreen(value as String))
            }
            else -> throw IllegalArgumentException("No load step of kind $kind")
        }
    }
}
