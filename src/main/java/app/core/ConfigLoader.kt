/*
 * Loads and parses downloaded configuration, runs a one-time setup of the MediaUtil time offset,
 * serializes nodes, and reads one measurement flag chosen by kind. The constructor's kind fixes
 * which branch getValue takes for the object's whole life. Most lifecycle callbacks are empty, so
 * the real work is in load, writeItem, getValue and the static parseConfig. parseConfig turns the
 * stream into text, parses that text as a JSON map, and stores a second stream over the same text
 * in the registry's file store.
 */
package app.core

import com.google.android.gms.internal.measurement.R3_2
import com.google.android.gms.internal.measurement.T3_2
import com.google.android.gms.internal.measurement.b3_2
import com.google.android.gms.internal.measurement.d3_2
import com.google.android.gms.internal.measurement.d4_2
import com.google.android.gms.internal.measurement.f4_2
import com.google.android.gms.internal.measurement.t3_2
import com.google.android.gms.internal.measurement.v3_2
import com.google.android.gms.internal.measurement.v4_2
import com.google.android.gms.internal.measurement.x4_2

import config.ConfigStream
import diagnostics.DiagLog
import extractor.FixedPosition
import extractor.InputSource
import extractor.PositionClock
import filters.ItemTransform
import items.Item
import json.JsonMaps
import listeners.StateCallbacks
import media.MediaUtil
import nodes.NamedNode
import nodes.Node
import output.ItemSerializer
import output.ItemWriter
import pipeline.PipelineStage
import registry.Registry
import storage.FileStore
import streams.StreamUtil
import timing.SystemTimeSource
import upstream.LoadTask
import util.EnumOrdinals
import wrappers.NodeWrapper

import java.io.ByteArrayInputStream
import java.io.IOException
import java.io.InputStream

import org.json.JSONException
import org.json.JSONObject
import org.json.JSONTokener

class ConfigLoader(val kind: Int) : FlagSupplier, PipelineStage, StateCallbacks, LoadTask, ItemTransform, ItemSerializer {
    override fun onStart() {}
    override fun apply(t: Any?): Any {
        // A non-null argument that is not a Node throws ClassCastException here, while null is
        // wrapped as is.
        return NodeWrapper(t as Node?)
    }
    override fun onStop() {}
    override fun onRelease() {}
    override fun cancelLoad() {}
    override fun onReset() {}
    /**
     * The input is ignored and -1 comes back for every source.
     */
    override fun getDurationUs(input: InputSource?): Long = -1L
    override fun onFinish() {}
    override fun getSeekMap(): PositionClock {
        return FixedPosition(-9223372036854775807L)
    }
    @Throws(IOException::class)
    override fun load() {
        // initLock is held for the whole load, so concurrent callers queue up and only the first
        // one fetches the offset; the rest return at the initialized check.
        synchronized(MediaUtil.initLock) {
            val lock = MediaUtil.stateLock
            synchronized(lock) {
                if (MediaUtil.initialized) {
                    return
                }
            }
            // The fetch runs outside stateLock so readers of the flags are not blocked while it
            // runs; if it throws, initialized stays false and the next load tries again.
            val offset = MediaUtil.fetchTimeOffsetMs()
            synchronized(lock) {
                // The offset is written before initialized inside the same lock, so any reader
                // that sees initialized under stateLock also sees the offset.
                MediaUtil.timeOffsetMs = offset
                MediaUtil.initialized = true
            }
        }
    }
    override fun seek(position: Long) {}

    override fun writeItem(writer: ItemWriter, o: Any?) {
        val node = o as NamedNode
        // Only nodes whose kind ordinal is 3 are appended whole, which needs the node to also be
        // an Item; every other node becomes an empty entry holding just its name.
        if (EnumOrdinals.ordinal(node.kindCode()) != 3) {
            writer.beginEntry(node.name, false)
            writer.endEntry()
        } else writer.append(node as Item)
    }

    // Reads the measurement flag selected by kind
    override fun getValue(): Any? = when (this.kind) {
        // Kind 0 narrows a Long flag to Int, cutting off values outside the Int range; kind 1
        // returns a Long, kinds 2, 3, 4 and 8 return a String, and 5, 6, 7 and any other kind
        // return a Boolean, each after calling get() on a holder first.
        0 -> {
            b3_2.b.get()
            (d3_2.o.a() as Long).toInt()
        }
        1 -> {
            b3_2.b.get()
            d3_2.M.a() as Long
        }
        2 -> {
            b3_2.b.get()
            d3_2.I.a() as String?
        }
        3 -> {
            b3_2.b.get()
            d3_2.e0.a() as String?
        }
        4 -> {
            b3_2.b.get()
            d3_2.f.a() as String?
        }
        5 -> {
            d4_2.b.get()
            f4_2.a.a() as Boolean
        }
        6 -> {
            v4_2.b.get()
            x4_2.a.a() as Boolean
        }
        7 -> {
            t3_2.b.get()
            v3_2.a.a() as Boolean
        }
        8 -> {
            b3_2.b.get()
            d3_2.E.a() as String?
        }
        else -> {
            R3_2.b.get()
            T3_2.a.a() as Boolean
        }
    }

    companion object {
        @JvmStatic
        fun parseConfig(configFileName: String?, inputStream: InputStream?, keepInstalledLanguages: Map<*, *>?): Map<*, *>? {
            // Null text gives a null result, empty text gives an empty map plus a warning, and
            // anything else is parsed as JSON.
            val str = StreamUtil.readFully(inputStream)
            return if (str == null) null else {
                (if (str.length == 0) { // Empty download
                    DiagLog.warn("Downloaded configuration is empty.")
                    emptyMap<Any?, Any?>()
                } else try { // Parse received config
                    // Parsing happens before anything is stored, so invalid JSON is caught below
                    // and leaves the file store untouched; only JSONException is caught, and any
                    // other failure, such as a store that is not a FileStore, propagates.
                    val config = JsonMaps.toMap(JSONObject(JSONTokener(str)))
                    // The store gets its own stream over the UTF-8 bytes of the text that was
                    // read, because the input stream has already been drained.
                    val bytes = str.toByteArray(Charsets.UTF_8)
                    val stream = ByteArrayInputStream(bytes)
                    val timeSource = SystemTimeSource.getInstance()
                    val entry = ConfigStream(stream, timeSource, keepInstalledLanguages)
                    (Registry.instance.store as FileStore).put("config", configFileName, entry)
                    config
                } catch (e: JSONException) {
                    DiagLog.warn("Exception processing downloaded configuration $e")
                    null
                })
            }
        }
    }
}
