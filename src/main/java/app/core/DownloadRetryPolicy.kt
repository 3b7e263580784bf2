/*
 * Holds retry and backoff rules for downloads, and also reads one measurement flag chosen by kind.
 * resolveRetry turns HTTP status failures into a RetryDecision. getRetryDelayMs finds a delay by
 * checking the exception type and walking its cause chain. parseChannelType maps a JSON string to
 * a ChannelType entry by value.
 */
package app.core

import com.google.android.gms.internal.measurement.W3_2
import com.google.android.gms.internal.measurement.Y3_2
import com.google.android.gms.internal.measurement.b3_2
import com.google.android.gms.internal.measurement.d3_2
import com.google.android.gms.internal.measurement.i4
import com.google.android.gms.internal.measurement.k4_2
import com.google.android.gms.internal.measurement.p4_2
import com.google.android.gms.internal.measurement.r4_2
import com.google.android.gms.internal.measurement.u4_2
import com.google.android.gms.internal.measurement.w4_2

import channels.ChannelType
import data.JsonItem
import data.JsonParseError
import fallback.RetryOptions
import formats.MalformedDataException
import items.Item
import loading.LoadFailure
import network.ConnectivityCheck
import output.ItemSerializer
import output.ItemWriter
import retry.RetryDecision
import upstream.CleartextBlockedException
import upstream.DataSourceError
import upstream.HttpStatusError
import upstream.UnexpectedLoadException

import java.io.FileNotFoundException
import java.io.IOException
import java.util.Locale

import kotlin.math.min

class DownloadRetryPolicy(val kind: Int) : FlagSupplier, ConnectivityCheck, ItemSerializer {
    fun getBackoff(background: Int): Int {
        // Returns 6 for input 7 and 3 for every other input.
        return if (background == 7) 6 else 3
    }

    /**
     * Reports a connection every time, without checking anything.
     */
    override fun isConnected(): Boolean = true

    override fun writeItem(writer: ItemWriter, o: Any?) {
        writer.append(o as Item?)
    }

    // Reads the measurement flag selected by kind
    override fun getValue(): Any? = when (this.kind) {
        // Kinds 0, 1 and 4 narrow a Long flag to Int, kinds 2 and 3 return a String, and kinds 5
        // to 8 and any other kind return a Boolean.
        0 -> {
            b3_2.b.get()
            (d3_2.s.a() as Long).toInt()
        }
        1 -> {
            b3_2.b.get()
            (d3_2.n.a() as Long).toInt()
        }
        2 -> {
            b3_2.b.get()
            d3_2.G.a() as String?
        }
        3 -> {
            b3_2.b.get()
            d3_2.J.a() as String?
        }
        4 -> {
            b3_2.b.get()
            (d3_2.t.a() as Long).toInt()
        }
        5 -> {
            i4.b.get()
            k4_2.b.a() as Boolean
        }
        6 -> {
            u4_2.b.get()
            w4_2.a.a() as Boolean
        }
        7 -> {
            p4_2.b.get()
            r4_2.d.a() as Boolean
        }
        8 -> {
            p4_2.b.get()
            r4_2.c.a() as Boolean
        }
        else -> {
            W3_2.b.get()
            Y3_2.a.a() as Boolean
        }
    }

    companion object {
        @JvmStatic
        @Throws(JsonParseError::class)
        fun parseChannelType(json: JsonItem): ChannelType {
            // Lowercasing with Locale.ROOT makes the match ignore case the same way on every
            // device locale, so an upper-case input matches an entry whose value is the same word
            // in lower case; no match throws JsonParseError.
            val string = json.requireString().lowercase(Locale.ROOT)
            val t = ChannelType.entries.firstOrNull { it.value == string }
            return t ?: throw JsonParseError("invalid channel type $string", 0)
        }

        @JvmStatic
        fun resolveRetry(counter: RetryOptions, failure: LoadFailure): RetryDecision? {
            // A non-null exception that is not an IOException throws ClassCastException here.
            val error = failure.exception as IOException?
            return if (error is HttpStatusError) {
                when (error.statusCode) {
                    // For these six codes the first option wins with a 300000 ms delay, and the
                    // second option is the fallback at 60000 ms; other codes, non-HTTP errors, or
                    // no available option give null.
                    403, 404, 410, 416, 500, 503 -> { if (counter.isAvailable(1)) RetryDecision(1, 7, 300_000L) else if (counter.isAvailable(2)) RetryDecision(2, 7, 60_000L) else null }
                    else -> null
                }
            } else null
        }

        @JvmStatic
        fun getRetryDelayMs(failure: LoadFailure): Long {
            // The four listed exception types skip the cause walk and go straight to the final
            // constant.
            var cause: Throwable? = failure.exception as IOException?
            if (!(cause is MalformedDataException ||
                  cause is FileNotFoundException ||
                  cause is CleartextBlockedException ||
                  cause is UnexpectedLoadException)) {
                // Walk the cause chain looking for a data source error with reason 2008
                while (true) {
                    if (cause == null) {
                        // The delay grows by 1000 ms per error after the first and is capped at
                        // 5000: errorCount 1 gives 0, 3 gives 2000, and 7 gives min(6000, 5000) =
                        // 5000.
                        return min((failure.errorCount - 1) * 1000, 5000).toLong()
                    }
                    if (cause is DataSourceError && cause.reason == 2008) {
                        break
                    }
                    cause = cause.cause
                }
            }
            // Reached for the four excluded types and when some cause is a DataSourceError with
            // reason 2008.
            return -9223372036854775807L
        }
    }
}
