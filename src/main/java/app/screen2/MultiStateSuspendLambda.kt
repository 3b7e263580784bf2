/*
 * Gives one suspend function type several bodies, chosen by caseId on each call, with captured
 * cast to whatever that body needs. The cases that take a PipelineContext as first argument act as
 * Ktor interceptors: each either proceeds, proceeds with a replaced subject, or returns without
 * proceeding. Case 0 and the final branch instead emit into a FlowCollector. Because p1, p2 and
 * captured are cast unchecked, a caseId paired with the wrong arguments or captured value fails
 * with ClassCastException at the cast.
 */
package app.screen2

import io.ktor.client.HttpClient
import io.ktor.client.call.HttpClientCall
import io.ktor.client.plugins.DownloadProgressListenerAttributeKey
import io.ktor.client.plugins.observer.wrapWithContent
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.statement.HttpResponse
import io.ktor.client.statement.HttpResponseContainer
import io.ktor.client.utils.HttpResponseReceiveFail
import io.ktor.client.utils.HttpResponseReceiveFailed
import io.ktor.client.utils.observable
import io.ktor.http.HttpHeaders
import io.ktor.http.Url
import io.ktor.util.pipeline.PipelineContext
import io.ktor.utils.io.ByteReadChannel
import io.ktor.utils.io.jvm.javaio.toInputStream
import java.io.InputStream
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.FlowCollector
import sport.common.domain.BffError
import sport.common.domain.ConfigState

/**
 * Several two-argument suspend lambdas sharing one class. [caseId] selects the body that runs
 * and [captured] holds the value that body closes over.
 */
class MultiStateSuspendLambda(
    private val caseId: Int,
    private val captured: Any? = null,
) : suspend (Any?, Any?) -> Unit {

    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(p1: Any?, p2: Any?) {
        // Any caseId outside 0 to 7, negatives included, falls to the else branch.
        when (caseId) {
            0 -> {
                // Turns a failure of the upstream flow into an error state.
                val collector = p1 as FlowCollector<ConfigState>
                val throwable = p2 as Throwable
                // The message is nullable, so toString turns a missing message into the text
                // "null" instead of failing.
                collector.emit(ConfigState.Error(BffError.ExceptionError(throwable.message.toString())))
            }
            1 -> {
                // Raises the receive-failed event before passing the failure on.
                val pipeline = p1 as PipelineContext<Any, HttpClientCall>
                try {
                    pipeline.proceed()
                } catch (cause: Throwable) {
                    val client = captured as HttpClient
                    // The event carries the response of the pipeline's call, and the same cause is
                    // then rethrown so callers still see the failure.
                    client.monitor.raise(
                        HttpResponseReceiveFailed,
                        HttpResponseReceiveFail(pipeline.context.response, cause),
                    )
                    throw cause
                }
            }
            2 -> {
                // Wraps the response body so that a registered download listener sees its progress.
                val pipeline = p1 as PipelineContext<Any, HttpClientCall>
                val response = p2 as HttpResponse
                // Without a listener the body returns without proceedWith, so the subject stays as
                // it was.
                val listener = response.call.request.attributes
                    .getOrNull(DownloadProgressListenerAttributeKey) ?: return
                // A missing header gives a null length, and a non-numeric value throws
                // NumberFormatException from toLong.
                val contentLength = response.headers[HttpHeaders.ContentLength]?.toLong()
                val observableContent = response.content.observable(
                    response.coroutineContext,
                    contentLength,
                    listener,
                )
                // wrapWithContent builds a call whose response reads from the observed channel, so
                // later stages consume the bytes through the listener.
                pipeline.proceedWith(response.call.wrapWithContent(observableContent).response)
            }
            3 -> {
                // Hands a channel body out as an InputStream when one is expected.
                val pipeline = p1 as PipelineContext<HttpResponseContainer, HttpClientCall>
                val container = p2 as HttpResponseContainer
                val info = container.expectedType
                val body = container.response
                // Unless both checks hold, the container is passed on untouched.
                if (body is ByteReadChannel && info.type == InputStream::class) {
                    // The stream is bound to the call's Job, if the context holds one.
                    val stream = body.toInputStream(pipeline.context.coroutineContext[Job])
                    pipeline.proceedWith(HttpResponseContainer(info, rk.r_2(stream, pipeline)))
                }
            }
            4 -> {
                // Runs the request in its own job, bound to the client's job.
                val pipeline = p1 as PipelineContext<Any, HttpRequestBuilder>
                // The execution context is the parent, so cancelling the request's context also
                // cancels this job.
                val requestJob = SupervisorJob(pipeline.context.executionContext)
                // The !! throws if the client's context holds no Job.
                val clientEngineJob = (captured as HttpClient).coroutineContext[Job]!!
                // When the client job ends, the request job ends too: a failure cancels it with
                // that cause, and normal completion completes it.
                val engineHandle = clientEngineJob.invokeOnCompletion { cause ->
                    if (cause != null) requestJob.cancel("Engine failed", cause) else requestJob.complete()
                }
                // Disposing the handle once the request ends stops the client job from keeping a
                // handler for every finished request.
                requestJob.invokeOnCompletion { engineHandle.dispose() }
                try {
                    // Later interceptors and the engine then see requestJob as the request's
                    // execution context.
                    pipeline.context.executionContext = requestJob
                    pipeline.proceed()
                } catch (cause: Throwable) {
                    // The failure is recorded first, so the complete in finally has no effect,
                    // because a job completes only once.
                    requestJob.completeExceptionally(cause)
                    throw cause
                } finally {
                    requestJob.complete()
                }
            }
            5 -> {
                val pipeline = p1 as PipelineContext<Any, HttpRequestBuilder>
                val handler = captured as suspend (sk.f_2, Any, Any) -> Unit
                // This case never calls proceed or proceedWith, so the subject is left for the
                // following interceptors.
                handler(sk.f_2(), pipeline.context, pipeline.subject)
            }
            6 -> {
                // Replaces the request body when the captured transformer returns one.
                val pipeline = p1 as PipelineContext<Any, HttpRequestBuilder>
                // A null result returns early, so the current body stays the subject.
                val newContent = (captured as vk.g_2).a(pipeline.context, pipeline.subject) ?: return
                pipeline.proceedWith(newContent)
            }
            7 -> {
                // Logs the outgoing request, or marks it as not logged when no filter accepts it.
                val pipeline = p1 as PipelineContext<Any, HttpRequestBuilder>
                val logging = captured as wk.l
                val request = pipeline.context
                val filters = logging.c
                // An empty filter list logs every request, and with filters a request is skipped
                // only when all of them reject it. For example, with filters a and b, where a is
                // false and b is true, the request is logged.
                if (filters.isNotEmpty() && filters.none { it(request) }) {
                    // The marker attribute lets later stages tell that this request was not
                    // logged.
                    request.attributes.put(wk.m.b, Unit)
                    return
                }
                try {
                    val response = try {
                        wk.l.a(logging, request)
                    } catch (ignored: Throwable) {
                        null
                    }
                    pipeline.proceedWith(response ?: pipeline.subject)
                } catch (cause: Throwable) {
                    // Logging happens only when this flag is set, and the cause is rethrown either
                    // way.
                    if (logging.b.info) {
                        logging.a.log("REQUEST " + Url(request.url) + " failed with exception: " + cause)
                    }
                    throw cause
                }
            }
            else -> {
                // Emits the first combined value that differs from the default, else the default.
                val collector = p1 as FlowCollector<Any?>
                val values = p2 as Array<x4.c_2>
                // The default is emitted both for an empty array and when every element equals it;
                // for [default, v, w] it emits v.
                collector.emit(values.firstOrNull { it != x4.a_2.a } ?: x4.a_2.a)
            }
        }
    }
}
