/*
 * Runs one deferred action per instance, chosen by the integer code a, with b and c cast to
 * whatever that action needs. run() is a single when over the codes: codes 24 to 28 delegate to
 * the private helpers a() to d() or to the analytics pattern, and every code without its own
 * branch falls through to an analytics dispatch of c as an exception. Most branches forward b and
 * c to a listener, callback or component. Code 10 is a full RTSP message handler: it splits
 * received lines into a start line, headers and body, matches responses to pending requests by
 * CSeq and routes them by status and method, and answers server requests with a 405. Code 18 folds
 * a playback info update into the player and publishes it only once no operation acknowledgements
 * remain pending.
 */
package com.brightcove.player.playback

import android.app.job.JobParameters
import android.graphics.SurfaceTexture
import android.media.AudioTrack
import android.net.Uri
import android.util.LongSparseArray
import android.view.Surface
import android.webkit.WebView
import analytics.ExceptionEventInvoker
import analytics.StringEventInvoker
import audio.ReleaseSignal
import audiosink.AudioEventRelay
import audiosink.AudioSinkImpl
import builders.HeadersBuilder
import builders.MethodsResponse
import callbacks.CallbackHolder
import cdn.CdnMonitor
import com.adobe.marketing.mobile.internal.configuration.ConfigurationExtension
import com.adobe.marketing.mobile.k_2
import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService
import com.google.firebase.messaging.l
import com.google.firebase.perf.metrics.AppStartTrace
import com.sky.core.player.sdk.playerEngine.playerBase.PlayerEngineItemImpl
import com.sky.core.player.sdk.ui.VideoPlayerView
import com.urbanairship.webkit.AirshipWebView
import common.TaggedPair
import engine.PlaybackInfoUpdate
import engineevents.EngineEvent
import errors.StreamException
import events.EventBuilder
import failures.ErrorInfo
import formats.MediaFormat
import functions.Callback1
import holders.ValueHolder
import immutables.ArrayFrozenList
import immutables.FrozenList
import immutables.FrozenListBuilder
import invokers.ListenerEvent
import listeners.RendererListener
import listening.IntListener
import loading.UriLoader
import maps.MapBuilders
import metrics.MetricClient
import perfmetrics.AppProcessState
import perfmetrics.Metric
import perfmetrics.MetricBuilder
import platform.DeviceInfo
import player.MalformedDataException
import player.PlaybackError
import player.PlaybackState
import player.PlayerImpl
import player.PlayerMessage
import player.PlaylistTimeline
import reporting.PlaybackReporter
import results.ResultHolder
import rtsp.RtpInfo
import rtsp.RtspClient
import rtsp.RtspHeaders
import rtsp.RtspMessageUtil
import rtsp.RtspRange
import rtsp.RtspRequest
import rtsp.RtspWriter
import rtsp.SdpParser
import rtsp.TransportException
import scheduling.ExecutionTracker
import sparse.SparseTarget
import sparse.SparseUpdates
import surfaces.SurfaceManager
import tasks.TaskCompletion
import text.LineJoiner
import tuples.Tuple2
import util.Checks
import util.Compat
import util.IntSource
import video.FrameSize
import web.WebLoader
import work.TaskTracker
import workinfo.WorkKey
import java.lang.ref.WeakReference
import java.net.InetAddress
import java.net.UnknownHostException
import java.util.concurrent.CountDownLatch

/**
 * Runs one of several deferred tasks; [a] selects the task, [b] and [c] are its inputs.
 */
class c_2(@JvmField val a: Int, @JvmField val b: Any?, @JvmField val c: Any?) : Runnable {

    /**
     * Builds a code 13 task, so run() executes the runnable and then notifies the tracker, even
     * when the runnable throws. The runnable is stored in b and the tracker in c, the reverse of
     * the parameter order.
     */
    constructor(tracker: TaskTracker?, runnable: Runnable?) : this(13, runnable, tracker)

    /**
     * Builds a code 11 task that writes bytes to the writer's output stream. The lines argument is
     * accepted but not stored, so only the writer and the bytes reach run().
     */
    constructor(writer: RtspWriter?, bytes: ByteArray?, lines: ArrayFrozenList?) : this(11, writer, bytes)

    /**
     * Flushes and releases the audio track in b. The finally block signals the release signal in c
     * and updates the shared pending-release count even if flush or release throws.
     */
    private fun a() {
        val audioTrack = b as AudioTrack
        val releaseSignal = c as ReleaseSignal
        try {
            audioTrack.flush()
            audioTrack.release()
        } finally {
            releaseSignal.signal()
            // The decrement and the zero check run under one lock, so when several releases finish
            // together only one of them sees the count reach zero.
            synchronized(AudioSinkImpl.releaseLock) {
                // The last pending release shuts the shared executor down.
                if (--AudioSinkImpl.pendingReleaseCount == 0) {
                    AudioSinkImpl.releaseExecutor.shutdown()
                    AudioSinkImpl.releaseExecutor = null
                }
            }
        }
    }

    /**
     * Builds the metric from the builder in c and hands it, tagged with the foreground-background
     * process state, to the trace held in b.
     */
    private fun b() {
        AppStartTrace.h0
        val trace = b as AppStartTrace
        val metric = (c as MetricBuilder).build() as Metric
        val state = AppProcessState.FOREGROUND_BACKGROUND
        trace.b.c(metric, state)
    }

    /**
     * Stores the frame size from c as the player's current frame size before queueing listener
     * event 25, so the new size is already on the player when the event is queued.
     */
    private fun c() {
        val relay = b as AudioEventRelay
        Compat.API_LEVEL
        val player = relay.owner.player
        val frameSize = c as FrameSize
        player.currentFrameSize = frameSize
        val event = ListenerEvent(frameSize, 26)
        player.listeners.queueEvent(25, event)
    }

    /**
     * Creates an event time from the player's analytics and dispatches event 1019 with the string
     * in c. Code 23 and the default branch follow the same pattern, with event 1012 and a string,
     * and event 1030 with an exception.
     */
    private fun d() {
        val relay = b as AudioEventRelay
        Compat.API_LEVEL
        val analytics = relay.owner.player.analytics
        val eventTime = analytics.createEventTime()
        analytics.dispatch(eventTime, 1019, StringEventInvoker(eventTime, c as String, 1))
    }

    /**
     * Each branch casts b and c to the types its code expects. An instance built with the wrong
     * types for its code fails with a ClassCastException only when run() is called.
     */
    override fun run() {
        when (a) {
            0 -> {
                val latch = c as CountDownLatch
                ExoMediaPlayback.l(b as Runnable, latch)
            }
            1 -> {
                val completion = c as TaskCompletion
                val source = b as l
                // An exception from the source's a() is stored on the completion instead of
                // leaving run(), so whoever waits on the completion is completed in either case.
                try {
                    completion.setResult(source.a())
                } catch (e: Exception) {
                    completion.setException(e)
                }
            }
            2 -> {
                val event = c as EngineEvent
                PlayerEngineItemImpl.b(b as PlayerEngineItemImpl, event)
            }
            3 -> {
                val pair = c as Tuple2
                VideoPlayerView.b(b as VideoPlayerView, pair)
            }
            // Codes 4, 5 and 6 all forward c to the RendererListener stored as the holder's
            // delegate, as a format change, an error and a message respectively.
            4 -> {
                val holder = b as CallbackHolder
                DeviceInfo.SDK_LEVEL
                (holder.delegate as RendererListener).onFormatChanged(c as MediaFormat)
            }
            5 -> {
                val holder = b as CallbackHolder
                DeviceInfo.SDK_LEVEL
                (holder.delegate as RendererListener).onError(c as Exception)
            }
            6 -> {
                val holder = b as CallbackHolder
                DeviceInfo.SDK_LEVEL
                (holder.delegate as RendererListener).onMessage(c as String)
            }
            // Swaps in the new surface texture and gives every registered listener a Surface made
            // from it before the previous texture and surface are released. This lets listeners
            // move to the new surface before the old one is released.
            7 -> {
                val manager = b as SurfaceManager
                val oldTexture = manager.texture
                val oldSurface = manager.surface
                val texture = c as SurfaceTexture
                val surface = Surface(texture)
                manager.texture = texture
                manager.surface = surface
                for (entry in manager.listeners) {
                    entry.listener.onSurfaceChanged(surface)
                }
                // On the first swap there is no previous texture or surface, so the null-safe
                // calls skip the release.
                oldTexture?.release()
                oldSurface?.release()
            }
            8 -> {
                // The web view is held weakly. If it has been collected by the time this runs,
                // get() returns null and the load is skipped.
                val webViewWeakReference = b as WeakReference<*>
                val loader = c as WebLoader
                val view = webViewWeakReference.get() as WebView?
                view?.loadUrl(loader.config.url as String?)
            }
            9 -> {
                val loader = b as UriLoader
                // Clears the pending flag before loading the URI in c, so the flag is already
                // false while load runs.
                loader.pending = false
                loader.load(c as Uri)
            }
            10 -> {
                // Handles one received RTSP message given as a list of lines. The first line is a
                // status or request line, then come header lines up to the first empty line, then
                // body lines.
                val holder = b as CallbackHolder
                val lines = c as FrozenList
                val client = holder.delegate as RtspClient
                RtspMessageUtil.REQUEST_LINE_PATTERN
                // A status line answers one of our pending requests; anything else is a server request.
                if (RtspMessageUtil.STATUS_LINE_PATTERN.matcher(lines[0]).matches()) {
                    // The match is repeated on a fresh matcher so that group 1, the numeric status
                    // code, can be read from it.
                    val matcher = RtspMessageUtil.STATUS_LINE_PATTERN.matcher(lines[0])
                    Checks.checkArgument(matcher.matches())
                    val statusCode = Integer.parseInt(matcher.group(1)!!)
                    // The first empty line ends the headers. An index of -1, meaning no empty
                    // line, fails the check below.
                    val headerEnd = lines.indexOf("")
                    Checks.checkArgument(headerEnd > 0)
                    val headerLines = lines.subList(1, headerEnd)
                    val headersBuilder = HeadersBuilder(21)
                    headersBuilder.addAll(headerLines)
                    val headers = RtspHeaders(headersBuilder)
                    val body = LineJoiner(RtspMessageUtil.LINE_SEPARATOR, 6).join(lines.subList(headerEnd + 1, lines.size))
                    val response = TaggedPair(statusCode, headers, body)
                    val responseHeaders = response.first as RtspHeaders
                    // CSeq is required: a response without it fails checkNotNull, and a
                    // non-numeric value fails parseInt.
                    val cseqHeader = responseHeaders.get("CSeq")
                    Checks.checkNotNull(cseqHeader)
                    val cseq = Integer.parseInt(cseqHeader)
                    // A response whose CSeq matches no pending request is dropped without any
                    // callback.
                    val request = RtspClient.pendingRequests(client).get(cseq) as RtspRequest?
                    if (request != null) {
                        // The request is removed before it is handled, so a second response with
                        // the same CSeq finds nothing and is ignored.
                        RtspClient.pendingRequests(client).remove(cseq)
                        val status = response.code
                        val method = request.method
                        // Every handled outcome returns from run(). Only a MalformedDataException
                        // or IllegalArgumentException thrown while parsing falls through, is
                        // assigned to error and is reported as a stream error.
                        val error: Exception = try {
                            if (status != 200) {
                                if (status != 401) {
                                    if (status != 461) {
                                        // Statuses other than 200, 401, 461, 301 and 302 become a
                                        // StreamException whose message is the method name, a
                                        // space and the status, for example the name followed by
                                        // 404.
                                        if (status != 301 && status != 302) {
                                            RtspClient.dispatchError(client, StreamException(RtspMessageUtil.methodName(method) + " " + status))
                                            return
                                        }
                                        // A redirect resets the connection state to 0 unless it is
                                        // -1, stores the new location and then sends OPTIONS for
                                        // the session URI with the current session id.
                                        if (client.connectionState != -1) {
                                            client.connectionState = 0
                                        }
                                        val location = responseHeaders.get("Location")
                                        if (location == null) {
                                            client.listener.onSessionError("Redirection without new location.", null)
                                            return
                                        }
                                        val uri = Uri.parse(location)
                                        // User info in the Location URI is split off: the URI is
                                        // stored without it, and the credentials are parsed from
                                        // it separately.
                                        client.uri = RtspMessageUtil.removeUserInfo(uri)
                                        client.credentials = RtspMessageUtil.parseUserInfo(uri)
                                        RtspClient.messageSender(client).sendOptions(RtspClient.sessionUri(client), client.sessionId)
                                        return
                                    }
                                    // A 461 to method 10 whose request Transport header lacks TCP
                                    // becomes a TransportException; every other 461 becomes a
                                    // StreamException.
                                    val message = RtspMessageUtil.methodName(method) + " " + status
                                    val transport = request.headers.get("Transport")
                                    Checks.checkNotNull(transport)
                                    RtspClient.dispatchError(
                                        client,
                                        if (method == 10 && !transport.contains("TCP")) TransportException(message) else StreamException(message)
                                    )
                                    return
                                }
                                // A 401 is retried once with authentication, and only when
                                // credentials exist and no attempt has been made yet. Otherwise,
                                // including a second 401, it is reported as a stream error.
                                if (client.credentials != null && !client.authAttempted) {
                                    val headerName = RtspHeaders.canonicalName("WWW-Authenticate")
                                    val values = responseHeaders.headers.get(headerName)
                                    // A missing WWW-Authenticate header throws
                                    // MalformedDataException, which the outer catch reports as a
                                    // stream error.
                                    if (values.isEmpty()) {
                                        throw MalformedDataException.create(null, "Missing WWW-Authenticate header in a 401 response.")
                                    }
                                    // Header values are parsed in turn and the loop stops at the
                                    // first one with scheme 2, so that scheme wins when several
                                    // are offered. Without one, the last value parsed remains.
                                    for (i in 0 until values.size) {
                                        client.authInfo = RtspMessageUtil.parseAuthenticationHeader(values[i])
                                        if (client.authInfo.authScheme == 2) {
                                            break
                                        }
                                    }
                                    // The flag is set after the retry is sent, so a 401 to the
                                    // retried request is reported as an error instead of being
                                    // retried again.
                                    RtspClient.messageSender(client).retryLastRequest()
                                    client.authAttempted = true
                                    return
                                }
                                RtspClient.dispatchError(client, StreamException(RtspMessageUtil.methodName(method) + " " + status))
                                return
                            }
                            when (method) {
                                // Methods 1, 3, 7, 8, 9, 11 and 12 take nothing from a 200
                                // response. A method not listed throws IllegalStateException,
                                // which is not caught here and leaves run().
                                1, 3, 7, 8, 9, 11, 12 -> return
                                2 -> {
                                    // The body is parsed as SDP. A parse failure that throws one
                                    // of the two caught exceptions becomes a stream error instead
                                    // of a describe callback.
                                    holder.onDescribeResponse(ResultHolder(25, responseHeaders, SdpParser.parse(response.second as String), false))
                                    return
                                }
                                4 -> {
                                    // The Public header's list of methods is parsed and handed to
                                    // the options callback.
                                    holder.onOptionsResponse(MethodsResponse(RtspMessageUtil.parsePublicHeader(responseHeaders.get("Public"))))
                                    return
                                }
                                5 -> {
                                    holder.onAcknowledged()
                                    return
                                }
                                6 -> {
                                    val rangeHeader = responseHeaders.get("Range")
                                    // Without a Range header, the default range is used.
                                    val range = if (rangeHeader == null) RtspRange.DEFAULT else RtspRange.parse(rangeHeader)
                                    var trackTimings: ArrayFrozenList
                                    // A malformed RTP-Info header is tolerated: the play response
                                    // is still delivered with an empty track timing list, just as
                                    // when the header is absent.
                                    try {
                                        val rtpInfo = responseHeaders.get("RTP-Info")
                                        trackTimings = if (rtpInfo == null) FrozenList.empty() else RtpInfo.parse(RtspClient.sessionUri(client), rtpInfo)
                                    } catch (e: MalformedDataException) {
                                        trackTimings = FrozenList.empty()
                                    }
                                    holder.onPlayResponse(CallbackHolder(range, trackTimings))
                                    return
                                }
                                10 -> {
                                    val session = responseHeaders.get("Session")
                                    val transport = responseHeaders.get("Transport")
                                    // Method 10 needs both the Session and the Transport header.
                                    // If either is missing, the catch below turns the exception
                                    // into a stream error.
                                    if (session == null || transport == null) {
                                        throw MalformedDataException.create(null, "Missing mandatory session or transport header")
                                    }
                                    val sessionInfo = RtspMessageUtil.parseSessionHeader(session)
                                    holder.onSetupResponse(ValueHolder(sessionInfo, 18))
                                    return
                                }
                                else -> throw IllegalStateException()
                            }
                        } catch (e: MalformedDataException) {
                            e
                        } catch (e: IllegalArgumentException) {
                            e
                        }
                        // Reached only after a caught parse exception, which becomes the cause of
                        // the StreamException.
                        RtspClient.dispatchError(client, StreamException(error))
                    }
                } else {
                    // A first line that is not a status line must match the request pattern. The
                    // method, URI and header block are parsed and checked just as for responses,
                    // so a malformed request throws here.
                    val matcher = RtspMessageUtil.REQUEST_LINE_PATTERN.matcher(lines[0])
                    Checks.checkArgument(matcher.matches())
                    RtspMessageUtil.parseMethod(matcher.group(1)!!)
                    Uri.parse(matcher.group(2)!!)
                    val headerEnd = lines.indexOf("")
                    Checks.checkArgument(headerEnd > 0)
                    val headerLines = lines.subList(1, headerEnd)
                    val headersBuilder = HeadersBuilder(21)
                    headersBuilder.addAll(headerLines)
                    val requestHeaders = headersBuilder.build()
                    LineJoiner(RtspMessageUtil.LINE_SEPARATOR, 6).join(lines.subList(headerEnd + 1, lines.size))
                    val cseqHeader = requestHeaders.get("CSeq")
                    // A request without CSeq fails here with a NullPointerException from the
                    // non-null assertion.
                    val cseq = Integer.parseInt(cseqHeader!!)
                    val sequenceState = client.sequenceState
                    val sessionClient = sequenceState.second as RtspClient
                    // Requests from the server are answered with 405.
                    val response = TaggedPair(405, HeadersBuilder(sessionClient.userAgent, sessionClient.sessionId, cseq).build(), "")
                    val responseHeaders = response.first as RtspHeaders
                    Checks.checkArgument(responseHeaders.get("CSeq") != null)
                    val messageBuilder = FrozenListBuilder()
                    val status = response.code
                    // Maps the status to its reason phrase. Any code not in the list throws
                    // IllegalArgumentException; this path builds 405, which maps to Method Not
                    // Allowed.
                    val reasonPhrase = when (status) {
                        200 -> "OK"
                        461 -> "Unsupported Transport"
                        500 -> "Internal Server Error"
                        505 -> "RTSP Version Not Supported"
                        301 -> "Move Permanently"
                        302 -> "Move Temporarily"
                        400 -> "Bad Request"
                        401 -> "Unauthorized"
                        404 -> "Not Found"
                        405 -> "Method Not Allowed"
                        454 -> "Session Not Found"
                        455 -> "Method Not Valid In This State"
                        456 -> "Header Field Not Valid"
                        457 -> "Invalid Range"
                        else -> throw IllegalArgumentException()
                    }
                    // The reply is built as a status line such as RTSP/1.0 405 Method Not Allowed,
                    // then one Name: value line per header value, then an empty line and the empty
                    // body.
                    messageBuilder.add(Compat.formatInvariant("%s %s %s", "RTSP/1.0", status, reasonPhrase))
                    val headerMap = responseHeaders.asMultimap()
                    val names = headerMap.keys().iterate()
                    while (names.hasNext()) {
                        val name = names.next()
                        val values = headerMap.get(name)
                        for (i in 0 until values.size) {
                            messageBuilder.add(Compat.formatInvariant("%s: %s", name, values[i]))
                        }
                    }
                    messageBuilder.add("")
                    messageBuilder.add(response.second as String)
                    val message = messageBuilder.build()
                    sessionClient.sender.send(message)
                    // The next sequence number becomes at least one past the server's CSeq. For a
                    // server CSeq of 7 and a current value of 5 it becomes 8, while a current
                    // value of 10 is kept.
                    sequenceState.code = Math.max(sequenceState.code, cseq + 1)
                }
            }
            11 -> {
                val writer = b as RtspWriter
                val bytes = c as ByteArray
                // A write failure is caught, so it does not leave run().
                try {
                    writer.output.write(bytes)
                } catch (e: Exception) {
                    if (!writer.owner.closed) {
                        writer.owner.listener
                    }
                }
            }
            12 -> AirshipWebView.b(b as AirshipWebView, c as String)
            13 -> {
                val runnable = b as Runnable
                val tracker = c as TaskTracker
                try {
                    runnable.run()
                } finally {
                    tracker.onTaskFinished()
                }
            }
            14 -> SparseUpdates.apply(b as SparseTarget, c as LongSparseArray<*>)
            15 -> {
                val monitor = b as CdnMonitor
                val url = c as String
                // The host is resolved only while connected. An unknown host is swallowed, and
                // then no metric is reported.
                if (monitor.connectivity.isConnected()) {
                    try {
                        val uri = Uri.parse(url)
                        // Resolves the URL's host by blocking DNS lookup. The address string is
                        // reported as the CDN IP metric to the client held weakly by
                        // PlaybackReporter, and reporting is skipped when the reference or the
                        // client is gone.
                        val address = InetAddress.getByName(uri?.host)
                        if (address != null) {
                            val hostAddress = address.hostAddress
                            if (hostAddress != null) {
                                val clientRef = PlaybackReporter.clientRef
                                if (clientRef != null) {
                                    val client = clientRef.get() as MetricClient?
                                    client?.reportMetric("Conviva.playback_cdn_ip", hostAddress)
                                }
                            }
                        }
                    } catch (e: UnknownHostException) {
                    }
                }
            }
            16 -> {
                JobInfoSchedulerService.a
                (b as JobInfoSchedulerService).jobFinished(c as JobParameters, false)
            }
            17 -> {
                val tracker = b as ExecutionTracker
                val key = c as WorkKey
                // Listeners are notified while the tracker's lock is held, each receiving the work
                // key and false.
                synchronized(tracker.lock) {
                    for (listener in tracker.listeners) {
                        listener.onExecuted(key, false)
                    }
                }
            }
            18 -> {
                val player = b as PlayerImpl
                val update = c as PlaybackInfoUpdate
                var positionDiscontinuity = true
                // Acknowledgements carried by the update are subtracted from the pending count,
                // and the update is applied only when the count reaches zero. Discontinuity and
                // play-when-ready reasons are recorded even before then, so a later update can
                // apply them.
                player.pendingOperationAcks -= update.operationAcks
                val pendingAcks = player.pendingOperationAcks
                if (update.positionDiscontinuity) {
                    player.pendingDiscontinuityReason = update.discontinuityReason
                    player.pendingDiscontinuity = true
                }
                if (update.hasPlayWhenReadyChangeReason) {
                    player.pendingPlayWhenReadyChangeReason = update.playWhenReadyChangeReason
                }
                if (pendingAcks == 0) {
                    val playbackInfo = update.playbackInfo as PlaybackState
                    val timeline = playbackInfo.timeline
                    // When the timeline changes from non-empty to empty, the masking window index
                    // and position are reset to -1 and 0.
                    if (!player.playbackState.timeline.isEmpty() && timeline.isEmpty()) {
                        player.maskingWindowIndex = -1
                        player.maskingPositionMs = 0L
                    }
                    if (!timeline.isEmpty()) {
                        val timelines = (timeline as PlaylistTimeline).timelines.asList()
                        // Each holder gets the child timeline at the same index, which requires
                        // the playlist timeline to have exactly one child per media source holder.
                        Checks.checkState(timelines.size == player.mediaSourceHolders.size)
                        for (i in 0 until timelines.size) {
                            player.mediaSourceHolders[i].timeline = timelines[i]
                        }
                    }
                    // The discontinuity position is a real position only when a discontinuity is
                    // reported; both other paths pass the same fixed negative value.
                    val discontinuityPositionUs: Long
                    if (player.pendingDiscontinuity) {
                        // A pending discontinuity is dropped when the new state has the same
                        // period and its start position equals the current position.
                        if (playbackInfo.periodId == player.playbackState.periodId && playbackInfo.startPositionUs == player.playbackState.positionUs) {
                            positionDiscontinuity = false
                        }
                        if (positionDiscontinuity) {
                            // For non-ad periods in a non-empty timeline, the period's offset is
                            // added to the start, so a start of 2,000,000 us with an offset of
                            // 500,000 us gives 2,500,000 us. Ad periods and empty timelines use
                            // the start position as it is.
                            if (!timeline.isEmpty() && !playbackInfo.periodId.isAd()) {
                                val periodId = playbackInfo.periodId
                                val startPositionUs = playbackInfo.startPositionUs
                                val periodUid = periodId.periodUid
                                val period = player.period
                                timeline.lookupPeriod(periodUid, period)
                                discontinuityPositionUs = startPositionUs + period.offsetUs
                            } else {
                                discontinuityPositionUs = playbackInfo.startPositionUs
                            }
                        } else {
                            discontinuityPositionUs = -9223372036854775807L
                        }
                    } else {
                        discontinuityPositionUs = -9223372036854775807L
                        positionDiscontinuity = false
                    }
                    // The pending flag is cleared before the update is published, so a later
                    // update starts without a discontinuity unless it reports a new one.
                    player.pendingDiscontinuity = false
                    player.updatePlaybackInfo(
                        playbackInfo,
                        1,
                        player.pendingPlayWhenReadyChangeReason,
                        positionDiscontinuity,
                        player.pendingDiscontinuityReason,
                        discontinuityPositionUs,
                        -1,
                        false
                    )
                }
            }
            19 -> {
                val message = c as PlayerMessage
                try {
                    // The empty synchronized block waits until no other thread holds the message's
                    // monitor before the message is handled.
                    synchronized(message) {}
                    try {
                        message.target.handle(message.messageType, message.messagePayload)
                    } finally {
                        // The message is marked processed even when the target throws. A
                        // PlaybackError is logged and rethrown wrapped in a RuntimeException.
                        message.markProcessed(true)
                    }
                } catch (e: PlaybackError) {
                    Checks.logError("Unexpected error delivering message on external thread.", e)
                    throw RuntimeException(e)
                }
            }
            20 -> {
                val extension = b as ConfigurationExtension
                val appId = c as String
                // Builds a configuration request event whose data holds the app id from c and an
                // internal-event flag set to true, and passes it to d() on extension.a.
                val eventData = MapBuilders.toLinkedMap(
                    Tuple2("config.appId", appId),
                    Tuple2("config.isinternalevent", true)
                )
                val builder = EventBuilder(
                    "Configuration Request", "com.adobe.eventType.configuration",
                    "com.adobe.eventSource.requestContent", null
                )
                builder.setEventData(eventData)
                val event = builder.build()
                extension.a.d(event)
            }
            21 -> {
                val error = c as ErrorInfo
                // A null callback in b skips the call.
                val callback = b as Callback1?
                callback?.invoke(error)
            }
            22 -> {
                val items = b as ArrayList<*>
                val eventRef = c as kotlin.jvm.internal.E_2
                val iterator = items.iterator()
                if (!iterator.hasNext()) {
                    return
                }
                if (iterator.next() == null) {
                    val event = eventRef.a as k_2?
                    throw NullPointerException()
                }
                throw ClassCastException()
            }
            23 -> {
                val relay = b as AudioEventRelay
                Compat.API_LEVEL
                val analytics = relay.owner.player.analytics
                val eventTime = analytics.createEventTime()
                analytics.dispatch(eventTime, 1012, StringEventInvoker(eventTime, c as String, 0))
            }
            24 -> a()
            25 -> {
                // Reads the current int from the source in b and passes it to the listener in c.
                val value = (b as IntSource).getValue()
                (c as IntListener).onValue(value)
            }
            26 -> b()
            27 -> c()
            28 -> d()
            else -> {
                // Every code without its own branch ends here, negative codes included, and
                // dispatches event 1030 with c as an exception.
                val relay = b as AudioEventRelay
                Compat.API_LEVEL
                val analytics = relay.owner.player.analytics
                val eventTime = analytics.createEventTime()
                analytics.dispatch(eventTime, 1030, ExceptionEventInvoker(eventTime, c as Exception, 2))
            }
        }
    }
}
