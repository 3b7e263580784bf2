/*
 * Acts as a general holder whose two untyped slots, primary and secondary, take a different pair
 * of collaborators for each role, and each method casts them to the types its role needs. The
 * roles are sequenced coroutine tasks numbered by an AtomicLong, task wrappers that forward into
 * another coordinator, channel batch uploads over HTTP, emoji span collection, a two-tier bitmap
 * cache, fragment lifecycle forwarding with per-fragment screen traces, result and connection
 * callbacks, rollout parsing and a file lock. A method called on an instance built for another
 * role fails at its cast, so the constructor used must match the methods called.
 */
package work.impl

import android.content.Context
import android.graphics.Bitmap
import android.text.Spannable
import android.text.SpannableString
import androidx.fragment.app.A_2
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import channeltasks.CollectPendingTask
import channeltasks.IdTask
import channeltasks.ItemsTask
import channeltasks.KeyTask
import channeltasks.ListTask
import channeltasks.ProcessBatchTask
import com.google.android.gms.common.internal.c_2
import com.google.android.gms.internal.ads.R5_2
import com.google.firebase.perf.metrics.Trace
import com.urbanairship.UALog
import configerrors.ConfigClientException
import coroutines.DefaultDispatcher
import coroutines.Scopes
import emoji.EmojiMetadata
import emoji.EmojiSpan
import emoji.SpanProcessCallback
import emoji.SpannableWrapper
import executor.TaskExecutor
import flows.StateFlows
import framemetrics.FrameCounts
import gmsconnect.ConnectionManager
import gmsresult.ConnectionStatus
import holders.ScopeHolder
import http.ChannelAuth
import http.HttpRequest
import http.HttpResponse
import http.JsonBody
import imagecache.BitmapLruCache
import imagecache.CacheEntry
import imagecache.CacheKey
import imagecache.CachedValue
import imagecache.StrongCache
import jsonutil.JsonMaps
import layout.ElementTreeSet
import layout.LayoutElement
import lazyinit.LazyFactory
import logmessages.LogMessages
import lru.LruMap
import parsers.ResponseParsers
import pendingresult.ResultHolder
import perfutil.OptionalValue
import perfutil.TraceMetrics
import remoteconfig.ConfigCache
import remoteconfig.ConfigContainer
import responselogs.ResponseLogMessage
import results.ResultEnvelope
import results.ResultListener
import rollouts.RolloutEntry
import rollouts.RolloutsSnapshot
import runtime.ChannelConfig
import screentrace.FragmentTraceMonitor
import screentrace.FrameRecorder
import sequencing.SequencedBlock
import session.RequestSession
import support.Lazies
import tagging.TagOperations
import worker.Processor
import worker.WorkToken
import workruns.WorkSpecTask
import java.io.File
import java.io.IOException
import java.io.RandomAccessFile
import java.nio.channels.FileChannel
import java.nio.channels.FileLock
import java.nio.channels.OverlappingFileLockException
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicInteger
import java.util.concurrent.atomic.AtomicLong
import org.json.JSONException

class WorkCoordinator : ResultListener, StrongCache, c_2, SpanProcessCallback {
    /**
     * Holds whatever the chosen constructor stores; its type is fixed only by the method that
     * casts it, such as an ElementSet, AtomicLong, FileChannel, ChannelConfig, SpannableWrapper or
     * listener list.
     */
    var primary: Any? = null
    /**
     * For the delegating task methods this must itself be a WorkCoordinator whose primary is an
     * AtomicLong, which the Int constructor sets up when given 11.
     */
    var secondary: Any? = null

    constructor()

    /**
     * Stores the first argument in secondary and the second in primary, the reverse of the
     * three-argument constructor below.
     */
    constructor(o: Any?, o1: Any?) {
        this.secondary = o
        this.primary = o1
    }

    /**
     * The Boolean only selects this overload and is not stored; acquireLock uses it to put the
     * channel in primary and the lock in secondary, the layout releaseLock expects.
     */
    constructor(o: Any?, o2: Any?, z1: Boolean) {
        this.primary = o
        this.secondary = o2
    }

    constructor(processor: Processor, workTaskExecutor: TaskExecutor) {
        this.primary = processor
        this.secondary = workTaskExecutor
    }

    /**
     * Chooses the slot contents by code: 4 gives a scope holder and a lazy value, 6 two
     * AtomicIntegers, 11 a sequence counter plus a state flow, and any other value two ElementSets
     * for addMember and containsMember.
     */
    constructor(i: Int) {
        when (i) {
            4 -> {
                    val a1 = DefaultDispatcher.instance
                    val k_ = ScopeHolder(a1, 1)

                    this.primary = k_
                    this.secondary = Lazies.create(LazyFactory(this, 14))
                }
            6 -> {
                    this.primary = AtomicInteger()
                    this.secondary = AtomicInteger()
                }
            11 -> {
                    // Counter read by runWithSequence; starting at 0 means the first sequenced
                    // block is numbered 0.
                    this.primary = AtomicLong(0L)
                    this.secondary = StateFlows.create(0L)
                }
            else -> {
                    this.primary = ElementSet(2)
                    this.secondary = ElementSet(2)
                }
        }
    }

    /**
     * Like the other task wrappers, it runs through the coordinator in secondary, so the task
     * draws its number from that coordinator's counter.
     */
    suspend fun collectPending(): Any? {
        val block2 = CollectPendingTask(this, null)
        return (this.secondary as WorkCoordinator).runWithSequence(block2)
    }

    /**
     * True when either set has an element; for example one member in secondary and none in primary
     * still gives true.
     */
    fun hasPending(): Boolean {
        if (((this.secondary as ElementSet).elements as ElementTreeSet).isEmpty() && ((this.primary as ElementSet).elements as ElementTreeSet).isEmpty()) {
            return false
        }
        return true
    }

    /**
     * Releases the lock before closing the channel it was taken on; an IOException from either
     * step is swallowed, so callers never see one.
     */
    fun releaseLock() {
        try {
            (this.secondary as FileLock).release()
            (this.primary as FileChannel).close()
        } catch (e1: IOException) {
        }
    }

    /**
     * getAndIncrement gives each call its own number in call order, so two calls on a fresh
     * counter get 0 and 1 even when they overlap; the block and its number then run through
     * Scopes.runScoped.
     */
    suspend fun runWithSequence(block: Function1<*, *>): Any? {
        val sequence = (this.primary as AtomicLong).getAndIncrement()
        return Scopes.runScoped(SequencedBlock(this, block, sequence, null))
    }

    fun startWorkSpec(workSpecId: WorkToken, i: Int) {
        // The work does not run here; the task is handed to the executor and runs on its thread,
        // with false and i passed through unchanged.
        val intent = WorkSpecTask(this.primary as Processor, workSpecId, false, i)
        (this.secondary as TaskExecutor).execute(intent)
    }

    suspend fun uploadChannelBatch(
        s: String,
        list: List<*>?,
        list2: List<*>?,
        list3: List<*>?,
        list4: List<*>?
    ): HttpResponse {
        // A null or empty list becomes a null value in the map passed to JsonMaps.of, and tag
        // operations are collapsed first; for example an empty attributes list yields a null
        // attributes value.
        val tags = list?.takeIf { it.isNotEmpty() }?.let { TagOperations.collapse(it) }
        val jsonValue = JsonMaps.of(
            "tags" to tags,
            "attributes" to list2?.takeIf { it.isNotEmpty() },
            "subscription_lists" to list3?.takeIf { it.isNotEmpty() },
            "live_updates" to list4?.takeIf { it.isNotEmpty() }
        )
        UALog.v(null, LogMessages(11, s, jsonValue))
        val config = this.primary as ChannelConfig
        // The URL is the configured base plus api/channels/sdk/batch plus the channel id s; with s
        // abc and platform 2 it ends in api/channels/sdk/batch/abc?platform=android.
        val channelUrl = config.urlBuilder()
        channelUrl.appendPath("api/channels/sdk/batch")
        channelUrl.uriBuilder?.appendPath(s)
        // Only platform codes 1 and 2 map to a name; any other code leaves off the platform query
        // parameter.
        val type2: String? = when (config.platform()) {
            1 -> "amazon"
            2 -> "android"
            else -> null
        }
        if (type2 != null) {
            channelUrl.uriBuilder?.appendQueryParameter("platform", type2)
        }
        val uri = channelUrl.build()
        // A PUT authorised per channel through ChannelAuth(s), carrying the JSON body and asking
        // for version 3 of the vendor JSON format in Accept.
        val apiRequest = HttpRequest(
            uri,
            "PUT",
            ChannelAuth(s),
            JsonBody(jsonValue),
            mapOf("Accept" to "application/vnd.urbanairship+json; version=3;")
        )
        // The parsed response is logged at verbose level and returned to the caller as is.
        val response = (this.secondary as RequestSession).execute(apiRequest, ResponseParsers(5)) as HttpResponse
        UALog.v(null, ResponseLogMessage(response, 2))
        return response
    }

    suspend fun runWithId(s: String, block: Function1<*, *>): Any? {
        val block2 = IdTask(this, s, block, null)
        return (this.secondary as WorkCoordinator).runWithSequence(block2)
    }

    suspend fun runWithList(list: List<*>, block: Function<*>): Any? {
        val block2 = ListTask(this, list, block, null)
        return (this.secondary as WorkCoordinator).runWithSequence(block2)
    }

    /**
     * The result of the sequenced run is discarded here, unlike in runWithList and runWithId.
     */
    suspend fun runWithItems(list: ArrayList<*>) {
        val block2 = ItemsTask(this, list, null)
        (this.secondary as WorkCoordinator).runWithSequence(block2)
    }

    /**
     * Called once per emoji match covering the range i to i1; the first call that adds a span
     * creates the wrapper, and later calls add their spans to that same wrapper.
     */
    override fun handleEmoji(sequence: CharSequence, i: Int, i1: Int, u: EmojiMetadata): Boolean {
        // When the flag bit with value 4 is set, no span is added for this match, but true is
        // still returned.
        if (u.flags and 4 > 0) {
            return true
        } else {
            if ((this.primary as SpannableWrapper?) == null) {
                // A sequence that is already Spannable is wrapped as is; any other sequence is
                // first copied into a new SpannableString.
                this.primary = SpannableWrapper(if (sequence is Spannable) sequence else SpannableString(sequence))
            }
            val p = EmojiSpan(u)
            (this.primary as SpannableWrapper).setSpan(p, i, i1, 33)
            return true
        }
    }

    /**
     * Null when no span was ever added and primary was left null, as after the no-argument
     * constructor.
     */
    override fun getResult(): Any? = this.primary as SpannableWrapper?

    override fun trimMemory(i: Int) {
        // Levels 40 and up clear the cache; levels 10 to 19 halve it, so a size of 30 trims to 15;
        // any other level, such as 5 or 25, leaves it untouched.
        if (i >= 40) {
            clearMemory()
        } else if (10 <= i && i < 20) {
            val f: LruMap = this.secondary as BitmapLruCache
            val f2: Int
            // The size is read under the map lock, but the trim below runs after that lock is
            // released.
            synchronized(f.lock) {
                f2 = f.size
            }
            f.trimToSize(f2 / 2)
        }
    }

    override fun clearMemory() {
        (this.secondary as BitmapLruCache).trimToSize(-1)
    }

    /**
     * primary holds members added with z1 true and secondary holds every member; with z1 false an
     * element already in primary is not added to secondary again.
     */
    fun addMember(g: LayoutElement, z1: Boolean) {
        val b1 = this.secondary as ElementSet
        val a1 = this.primary as ElementSet
        if (z1) {
            a1.add(g)
            b1.add(g)
        } else if (!(a1.elements as ElementTreeSet).contains(g)) {
            b1.add(g)
        }
    }

    /**
     * With z1 true only primary is searched; with z1 false secondary is also searched when primary
     * misses, so an element added with z1 false is found only when z1 is false.
     */
    fun containsMember(g: LayoutElement, z1: Boolean): Boolean {
        var a = ((this.primary as ElementSet).elements as ElementTreeSet).contains(g)
        if (!z1 && !a) {
            a = ((this.secondary as ElementSet).elements as ElementTreeSet).contains(g)
        }
        return a
    }

    /**
     * Queues the batch through the counter of the coordinator in secondary; the result is
     * discarded.
     */
    suspend fun processBatch(list: List<*>) {
        val block2 = ProcessBatchTask(this, list, null)
        (this.secondary as WorkCoordinator).runWithSequence(block2)
    }

    /**
     * When the manager in secondary has a parent fragment, the event is first forwarded to that
     * parent's dispatcher with true, whatever z1 was; the other dispatch methods below follow the
     * same forwarding rule.
     */
    fun dispatchActivityCreated(z1: Boolean) {
        val parent: Fragment? = (this.secondary as FragmentManager).w
        if (parent != null) {
            parent.g().m.dispatchActivityCreated(true)
        }
        for (item in this.primary as CopyOnWriteArrayList<A_2>) {
            if (z1) {
                item.javaClass
            }
            val monitor = item.a
        }
    }

    fun dispatchAttach(z1: Boolean) {
        val fragmentManager = this.secondary as FragmentManager
        val hostContext = fragmentManager.u_3.d
        val parent: Fragment? = fragmentManager.w
        if (parent != null) {
            parent.g().m.dispatchAttach(true)
        }
        for (item in this.primary as CopyOnWriteArrayList<A_2>) {
            if (z1) {
                item.javaClass
            }
            val monitor = item.a
        }
    }

    /**
     * Bitmaps whose allocation size fits within the strong cache's maximum go there; larger ones
     * go to the weak cache in primary. Example: with a maximum of 100, a size of 150 goes to the
     * weak cache and a size of 100 stays strong.
     */
    override fun set(b_: CacheKey, bitmap: Bitmap, map: Map<*, *>) {
        val y = BitmapSizes.allocationSize(bitmap)
        val b: LruMap = this.secondary as BitmapLruCache
        val f: Int
        synchronized(b.lock) {
            f = b.maxSize
        }

        // In the weak-cache branch any strong entry for the key is removed first, because get
        // reads only the strong cache and would otherwise return the older bitmap.
        if (y <= f) {
            (this.secondary as BitmapLruCache).put(b_, CacheEntry(bitmap, map, y))
        } else {
            (this.secondary as BitmapLruCache).remove(b_)
            (this.primary as weakcache.WeakBitmapCache).set(b_, bitmap, map, y)
        }
    }

    fun dispatchCreate(z1: Boolean) {
        val parent: Fragment? = (this.secondary as FragmentManager).w
        if (parent != null) {
            parent.g().m.dispatchCreate(true)
        }
        for (item in this.primary as CopyOnWriteArrayList<A_2>) {
            if (z1) {
                item.javaClass
            }
            val monitor = item.a
        }
    }

    fun dispatchDestroy(z1: Boolean) {
        val parent: Fragment? = (this.secondary as FragmentManager).w
        if (parent != null) {
            parent.g().m.dispatchDestroy(true)
        }
        for (item in this.primary as CopyOnWriteArrayList<A_2>) {
            if (z1) {
                item.javaClass
            }
            val monitor = item.a
        }
    }

    fun dispatchDestroyView(z1: Boolean) {
        val parent: Fragment? = (this.secondary as FragmentManager).w
        if (parent != null) {
            parent.g().m.dispatchDestroyView(true)
        }
        for (item in this.primary as CopyOnWriteArrayList<A_2>) {
            if (z1) {
                item.javaClass
            }
            val monitor = item.a
        }
    }

    /**
     * Ends the screen trace that notifyFragmentResumed began for this fragment: the trace leaves
     * the monitor's map, the frame counts since the stored start snapshot are applied to it, and
     * it is stopped.
     */
    fun notifyFragmentPaused(fragment: Fragment, z1: Boolean) {
        val parent: Fragment? = (this.secondary as FragmentManager).w
        if (parent != null) {
            parent.g().m.notifyFragmentPaused(fragment, true)
        }

        for (item in this.primary as CopyOnWriteArrayList<A_2>) {
            if (z1) {
                item.javaClass
            }
            val monitor = item.a
            val logger = FragmentTraceMonitor.logger
            logger.debug("FragmentMonitor %s.onFragmentPaused ", fragment.javaClass.simpleName)
            val traces = monitor.traces
            // A fragment paused twice without a resume in between has no trace the second time, so
            // the pause is logged and skipped.
            if (!traces.containsKey(fragment)) {
                logger.warn("FragmentMonitor: missed a fragment trace from %s", fragment.javaClass.simpleName)
                continue
            }
            // The trace leaves the map before the recorder checks, so a failed frame measurement
            // still drops it from the map.
            val trace = traces[fragment] as Trace?
            traces.remove(fragment)
            val recorder = monitor.recorder
            val recording = recorder.isRecording
            val recorderLogger = FrameRecorder.logger
            val result: OptionalValue
            // Each failure path gives an empty OptionalValue: the recorder is not running, there
            // is no start snapshot for this fragment, or the current snapshot fails.
            if (!recording) {
                recorderLogger.logNotRecording()
                result = OptionalValue()
            } else {
                val subRecordings = recorder.subRecordings
                if (!subRecordings.containsKey(fragment)) {
                    recorderLogger.debug(
                        "Sub-recording associated with key %s was not started or does not exist",
                        fragment.javaClass.simpleName
                    )
                    result = OptionalValue()
                } else {
                    // The start counts are removed whether or not the current snapshot succeeds,
                    // so a later pause cannot reuse them.
                    val start = subRecordings.remove(fragment) as FrameCounts
                    val snapshot = recorder.snapshot()
                    if (!snapshot.isPresent()) {
                        recorderLogger.debug("stopFragment(%s): snapshot() failed", fragment.javaClass.simpleName)
                        result = OptionalValue()
                    } else {
                        // The delta is the current counts minus those taken at resume, covering
                        // only frames counted between resume and this pause.
                        val delta = (snapshot.get() as FrameCounts).subtract(start)
                        result = OptionalValue(delta)
                    }
                }
            }

            if (!result.isPresent()) {
                logger.warn("onFragmentPaused: recorder failed to trace %s", fragment.javaClass.simpleName)
                continue
            }
            // trace is non-null here because the containsKey check passed and
            // notifyFragmentResumed stores only traces it has just created.
            TraceMetrics.applyFrameCounts(trace, result.get() as FrameCounts)
            trace!!.stop()
        }
    }

    /**
     * Under the connection manager's lock, hands a RuntimeException with the message Connection
     * failed to the object in primary; status is not read.
     */
    override fun onConnectionFailed(status: ConnectionStatus) {
        synchronized(ConnectionManager.lockOf(this.secondary as ConnectionManager)) {
            (this.primary as R5_2).c(RuntimeException("Connection failed."))
        }
    }

    /**
     * A null value keeps the holder's previous result; a non-null one replaces it before the
     * listeners are checked.
     */
    override fun onResult(result: ResultEnvelope) {
        val value = result.value
        val holder = this.secondary as ResultHolder
        if (value != null) {
            holder.result = value
        }
        // Any registered listener leads to an exception here, as in the shipped build.
        if (holder.listeners != null) {
            val iterator = holder.listeners!!.iterator()
            if (iterator.hasNext()) {
                if (iterator.next() == null) {
                    holder.result
                    throw NullPointerException()
                }
                throw ClassCastException()
            }
        }
        // The chained listener may be null, in which case the result goes no further.
        val listener = this.primary as ResultListener?
        listener?.onResult(result)
    }

    fun dispatchPause(z1: Boolean) {
        val fragmentManager = this.secondary as FragmentManager
        val hostContext = fragmentManager.u_3.d
        val parent: Fragment? = fragmentManager.w
        if (parent != null) {
            parent.g().m.dispatchPause(true)
        }
        for (item in this.primary as CopyOnWriteArrayList<A_2>) {
            if (z1) {
                item.javaClass
            }
            val monitor = item.a
        }
    }

    fun dispatchResume(z1: Boolean) {
        val parent: Fragment? = (this.secondary as FragmentManager).w
        if (parent != null) {
            parent.g().m.dispatchResume(true)
        }
        for (item in this.primary as CopyOnWriteArrayList<A_2>) {
            if (z1) {
                item.javaClass
            }
            val monitor = item.a
        }
    }

    /**
     * Starts a screen trace for the fragment and, when the recorder is running, a frame
     * sub-recording keyed by the same fragment; notifyFragmentPaused later reads both.
     */
    fun notifyFragmentResumed(fragment: Fragment, z1: Boolean) {
        val fragment2: Fragment? = (this.secondary as FragmentManager).w
        if (fragment2 != null) {
            fragment2.g().m.notifyFragmentResumed(fragment, true)
        }

        for (item in this.primary as CopyOnWriteArrayList<A_2>) {
            if (z1) {
                item.javaClass
            }
            val monitor = item.a
            FragmentTraceMonitor.logger.debug("FragmentMonitor %s.onFragmentResumed", fragment.javaClass.simpleName)

            // Example: a fragment class named HomeFragment gets the trace name _st_HomeFragment.
            val trace2 = Trace("_st_" + fragment.javaClass.simpleName, monitor.transport, monitor.clock, monitor.stateMonitor)
            trace2.start()

            val parentFragment = fragment.g0
            val parentFragmentName = parentFragment?.javaClass?.simpleName ?: "No parent"
            trace2.putAttribute("Parent_fragment", parentFragmentName)
            if (fragment.c() != null) {
                trace2.putAttribute("Hosting_activity", fragment.c().javaClass.simpleName)
            }
            // Replaces any trace already stored for this fragment.
            monitor.traces[fragment] = trace2
            val recorder = monitor.recorder

            val e1 = recorder.isRecording
            val e2 = FrameRecorder.logger

            // The trace stays stored even when no sub-recording starts, so the pause handler then
            // finds the trace but no start counts.
            if (!e1) {
                e2.logNotRecording()
                continue
            }
            val c = recorder.subRecordings
            // An existing sub-recording for this fragment is kept, so its older start counts are
            // the ones subtracted at pause.
            if (c.containsKey(fragment)) {
                e2.debug(
                    "Cannot start sub-recording because one is already ongoing with the key %s",
                    fragment.javaClass.simpleName
                )
                continue
            }
            val values = recorder.snapshot()
            if (!values.isPresent()) {
                e2.debug("startFragment(%s): snapshot() failed", fragment.javaClass.simpleName)
                continue
            }
            c[fragment] = values.get() as FrameCounts
        }
    }

    fun dispatchStart(z1: Boolean) {
        val parent: Fragment? = (this.secondary as FragmentManager).w
        if (parent != null) {
            parent.g().m.dispatchStart(true)
        }
        for (item in this.primary as CopyOnWriteArrayList<A_2>) {
            if (z1) {
                item.javaClass
            }
            val monitor = item.a
        }
    }

    fun dispatchStop(z1: Boolean) {
        val parent: Fragment? = (this.secondary as FragmentManager).w
        if (parent != null) {
            parent.g().m.dispatchStop(true)
        }
        for (item in this.primary as CopyOnWriteArrayList<A_2>) {
            if (z1) {
                item.javaClass
            }
            val monitor = item.a
        }
    }

    fun dispatchSaveState(z1: Boolean) {
        val parent: Fragment? = (this.secondary as FragmentManager).w
        if (parent != null) {
            parent.g().m.dispatchSaveState(true)
        }
        for (item in this.primary as CopyOnWriteArrayList<A_2>) {
            if (z1) {
                item.javaClass
            }
            val monitor = item.a
        }
    }

    /**
     * Looks only in the strong cache; bitmaps that set sent to the weak cache are not returned
     * here.
     */
    override fun get(b_: CacheKey): CachedValue? {
        val e_ = (this.secondary as BitmapLruCache).get(b_) as CacheEntry?
        return if (e_ != null) CachedValue(e_.bitmap, e_.extras) else null
    }

    fun dispatchViewCreated(z1: Boolean) {
        val parent: Fragment? = (this.secondary as FragmentManager).w
        if (parent != null) {
            parent.g().m.dispatchViewCreated(true)
        }
        for (item in this.primary as CopyOnWriteArrayList<A_2>) {
            if (z1) {
                item.javaClass
            }
            val monitor = item.a
        }
    }

    fun dispatchDetach(z1: Boolean) {
        val fragmentManager = this.secondary as FragmentManager
        val hostContext = fragmentManager.u_3.d
        val parent: Fragment? = fragmentManager.w
        if (parent != null) {
            parent.g().m.dispatchDetach(true)
        }
        for (item in this.primary as CopyOnWriteArrayList<A_2>) {
            if (z1) {
                item.javaClass
            }
            val monitor = item.a
        }
    }

    /**
     * Builds one rollout entry per element of the rollouts metadata, each tagged with the
     * container's template version; any JSONException while reading an element aborts the whole
     * parse as a ConfigClientException.
     */
    @Throws(ConfigClientException::class)
    fun parseRollouts(g_: ConfigContainer): RolloutsSnapshot {
        val jsonArray = g_.rolloutsMetadata

        val f1 = g_.templateVersion
        val set = HashSet<RolloutEntry>()

        for (i in 0 until jsonArray.length()) {
            try {
                val experiment = jsonArray.getJSONObject(i)
                val rolloutId = experiment.getString("rolloutId")
                val fields = experiment.getJSONArray("affectedParameterKeys")
                if (fields.length() > 1) {
                    String.format(
                        "Rollout has multiple affected parameter keys.Only the first key will be included in RolloutsState. rolloutId: %s, affectedParameterKeys: %s",
                        rolloutId,
                        fields as Any
                    )
                }

                // Only the first affected key is used; when there are no keys the key is an empty
                // string.
                val k = fields.optString(0, "")
                // The value comes from primary's current config if it has the key, else from
                // secondary's, else an empty string. Example: a key absent from primary but mapped
                // to on in secondary gives on.
                val followerRollout = (this.primary as ConfigCache).current()
                val followerVariant: String? = if (followerRollout != null) {
                    try {
                        // A missing key raises JSONException, which is caught and treated as
                        // absent so the lookup falls back to secondary.
                        followerRollout.configs.getString(k)
                    } catch (e1: JSONException) {
                        null
                    }
                } else {
                    null
                }

                val str: String
                if (followerVariant != null) {
                    str = followerVariant
                } else {
                    var fallback: String? = null
                    val defaults = (this.secondary as ConfigCache).current()
                    if (defaults != null) {
                        try {
                            fallback = defaults.configs.getString(k)
                        } catch (e1: JSONException) {
                        }
                    }
                    str = fallback ?: ""
                }
                val b = RolloutEntry.builder()
                b.setRolloutId(rolloutId)
                // A missing variantId raises JSONException, which aborts the parse as a
                // ConfigClientException.
                b.setVariantId(experiment.getString("variantId"))
                b.setParameterKey(k)
                b.setParameterValue(str)
                b.setTemplateVersion(f1)
                val ui = b.build()
                set.add(ui)
            } catch (e: JSONException) {
                throw ConfigClientException(
                    e,
                    "Exception parsing rollouts metadata to create RolloutsState."
                )
            }
        }
        // Entries are gathered in a HashSet, so equal entries collapse into one before the
        // snapshot is built.
        val i = RolloutsSnapshot.create(set)
        return i
    }

    suspend fun runWithKey(s: String): Any? {
        val block2 = KeyTask(this, s, null)
        return (this.secondary as WorkCoordinator).runWithSequence(block2)
    }

    companion object {
        // Returns null when the lock file cannot be opened or locked.
        @JvmStatic
        fun acquireLock(context: Context): WorkCoordinator? {
            var channel: FileChannel? = null
            var lock: FileLock? = null

            try {
                // Opens or creates generatefid.lock in the app's files directory; channel.lock()
                // blocks until this process holds an exclusive lock on the whole file.
                channel = RandomAccessFile(
                    File(context.filesDir, "generatefid.lock"),
                    "rw"
                ).channel
                lock = channel.lock()
                // On success the caller owns the lock and frees it by calling releaseLock on the
                // returned coordinator.
                return WorkCoordinator(channel, lock, false)

            } catch (e1: IOException) {
            } catch (e2: Error) {
            } catch (e3: OverlappingFileLockException) {
            }
            // Reached only on failure, including OverlappingFileLockException when this JVM
            // already holds an overlapping lock on the file; whatever was opened is released and
            // closed before null is returned.
            if (lock != null) {
                try {
                    lock.release()
                } catch (e1: IOException) {
                }
            }
            if (channel != null) {
                try {
                    channel.close()
                } catch (e1: IOException) {
                }
            }

            return null
        }
    }
}
