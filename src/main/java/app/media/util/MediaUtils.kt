/*
 * Gathers many unrelated behaviours behind one class whose integer type picks the variant. The
 * variants cover SQL upsert and LIMIT fragments, collection creation, fixed track choices, direct
 * codec setup, a DRM implementation that refuses sessions, and an extractor that cannot seek. The
 * companion adds skip and progress helpers for a video view, intent launching for ad overlays,
 * status and metadata conversion, and JSON-to-collection helpers. Intent data flows from
 * launchOpenGmsgIntent, which builds or reuses an intent, into launchIntent, which starts it and
 * reports to an optional inspector and handler. jsonArrayToList and jsonObjectToMap call each
 * other to convert nested structures.
 */
package app.media.util

import Hm.o_2
import adlog.AdErrorLog
import adsupport.AdComponent
import adutil.AdDebugLog
import adutil.AdIntentUtils
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.media.MediaCodec
import android.media.MediaDrmException
import android.net.Uri
import android.text.TextUtils
import androidx.datastore.preferences.protobuf.N_2
import arrangement.ArrangementHelper
import arrangement.HorizontalArranger
import codec.CodecAdapter
import codec.CodecAdapterFactory
import codec.CodecConfiguration
import columns.ColumnNameAppender
import com.brightcove.player.view.BaseVideoView
import com.google.android.gms.internal.ads.d7_2
import com.urbanairship.UAirship
import construction.InstanceFactory
import crypto.CryptoSettings
import drm.DrmKeyRequest
import drm.DrmProvisionRequest
import drm.MediaDrmAdapter
import element.QueryElement
import events.DrmEventListener
import extractor.InputSource
import extractor.SeekMapping
import extractor.UnseekableMapping
import fixed.FixedTrackChoice
import flags.FlagRegistry
import gen.Generator
import gen.Output
import java.io.IOException
import java.util.ArrayList
import java.util.HashMap
import java.util.LinkedHashSet
import java.util.TreeMap
import json.JsonItemList
import json.JsonParseException
import keys.KeyNameAppender
import media.MediaComponent
import mediacodec.DirectCodecAdapter
import meta.AttributeBase
import meta.QueryExpression
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import overlay.IntentData
import overlay.LaunchHandler
import overlay.LaunchInspector
import playback.BandwidthEstimator
import playback.StreamSeeker
import property.ButtonClickBehaviorType
import schema.ColumnAttribute
import selection.ChoiceDefinition
import selection.TrackChoice
import selection.TrackChoiceFactory
import sql.Appender
import sql.Keyword
import sql.QueryBuilder
import supply.ValueSupplier
import tracing.TraceSections
import units.ReadingDirection
import units.ScreenDensity
import upsert.InsertValueAppender
import upsert.MergeValueAppender

/**
 * The type passed at construction is the only state. write, append, construct and toString branch
 * on it, while every other override behaves the same for all values. Many interface methods are
 * empty or throw, so an instance can satisfy those interfaces without doing work.
 */
open class MediaUtils(@JvmField val type: Int) :
    MediaDrmAdapter,
    Generator,
    Appender,
    HorizontalArranger,
    MediaComponent,
    ValueSupplier,
    AdComponent,
    CodecAdapterFactory,
    InstanceFactory,
    TrackChoiceFactory,
    StreamSeeker
{
    // The support argument is never read, and every instance built this way gets type 28. That
    // value falls into the default branch of each when below: INSERT OR REPLACE in write, TreeMap
    // in construct, the EXCLUDED assignment in append and the default toString.
    constructor(support: MediaSupport) : this(28)

    // Empty, as are startSeek, setEventListener, closeSession and release, so calling them in any
    // order has no effect.
    override fun acquire()
    {
    }

    override fun startSeek(position: Long)
    {
    }

    override fun arrange(
        density: ScreenDensity?,
        totalSize: Int,
        sizes: IntArray?,
        direction: ReadingDirection?,
        outPositions: IntArray?
    )
    {
        // Only sizes and outPositions reach the helper, together with a fixed false flag; density,
        // totalSize and direction are ignored.
        ArrangementHelper.placeFromStart(sizes, outPositions, false)
    }

    override fun write(output: Output, obj: Any)
    {
        // Type 2 emits only a LIMIT clause, and type 4 emits a MERGE statement. Any other type
        // emits INSERT OR REPLACE with a join against the stored row. The last two cast obj to a
        // map from attributes to values.
        when (type)
        {
            2 ->
            {
                appendLimit(output, obj as QueryElement)
            }
            4 ->
            {
                val map = obj as Map<*, *>
                val keys = map.keys
                val builder = output.builder as QueryBuilder
                // The entity is taken from the first key alone; an empty map makes next() throw
                // NoSuchElementException before anything is written.
                val entityType = (keys.iterator().next() as AttributeBase).declaringType

                // Without declared key attributes the whole attribute set serves as the key.
                val keyAttributes = entityType.keyAttributes.ifEmpty { entityType.attributes }

                // For attributes a and b with key k, the output has the shape MERGE INTO t (a, b)
                // KEY (k) SELECT va, vb FROM DUAL.
                builder.keyword(Keyword.MERGE)
                builder.keyword(Keyword.INTO)
                builder.tableNames(keys)
                builder.openParenthesis()
                builder.attributeNames(keys)
                builder.closeParenthesis()
                builder.space()

                builder.keyword(Keyword.KEY)
                builder.openParenthesis()
                builder.commaSeparated(keyAttributes, KeyNameAppender(15))
                builder.closeParenthesis()
                builder.space()

                builder.keyword(Keyword.SELECT)
                // Values iterate the same key set as the column names above, so each value lands
                // in the same position as its column.
                val valueAppender = MergeValueAppender(output, map, 0)
                builder.commaSeparated(keys, valueAppender)
                builder.space()

                builder.keyword(Keyword.FROM)
                // DUAL gives a one-row source so the SELECT can carry literal values without
                // reading a real table.
                builder.append("DUAL", false)
            }
            else ->
            {
                val map = obj as Map<*, *>
                val keys = map.keys
                val builder = output.builder as QueryBuilder
                val entityType = (keys.iterator().next() as AttributeBase).declaringType

                /*
                INSERT OR REPLACE INTO table (columns)
                SELECT columns
                FROM (SELECT values) AS next
                LEFT JOIN (SELECT columns FROM table) AS prev
                ON prev.key = next.key
                */

                builder.keyword(Keyword.INSERT, Keyword.OR, Keyword.REPLACE, Keyword.INTO)
                builder.tableNames(keys)
                builder.openParenthesis()
                builder.commaSeparated(keys, ColumnNameAppender(6))
                builder.closeParenthesis()
                builder.space()

                builder.keyword(Keyword.SELECT)
                // The INSERT column list and this select list walk the same key set, which keeps
                // positions aligned between target columns and selected expressions.
                builder.commaSeparated(keys, MediaSupport(6))
                builder.keyword(Keyword.FROM)
                builder.openParenthesis()
                builder.keyword(Keyword.SELECT)
                // This inner SELECT turns the supplied values into a one-row derived table that is
                // later aliased next.
                builder.commaSeparated(keys, InsertValueAppender(output, map, 1))
                builder.closeParenthesis()
                builder.space()
                builder.keyword(Keyword.AS)
                builder.append("next", false)
                builder.space()
                // A LEFT JOIN keeps the new row even when no stored row shares its key; the prev
                // columns are then null.
                builder.keyword(Keyword.LEFT, Keyword.JOIN)
                builder.openParenthesis()
                builder.keyword(Keyword.SELECT)
                builder.attributeNames(keys)
                builder.keyword(Keyword.FROM)
                builder.tableName(entityType.name)
                builder.closeParenthesis()
                builder.space()
                builder.keyword(Keyword.AS)
                builder.append("prev", false)
                builder.space()
                builder.keyword(Keyword.ON)
                // The join matches on the single entityType.keyAttribute, whereas the MERGE branch
                // lists every key attribute.
                builder.aliasedAttribute("prev", entityType.keyAttribute)
                builder.append(" = ", false)
                builder.aliasedAttribute("next", entityType.keyAttribute)
            }
        }
    }

    // Writes LIMIT n only for a positive limit. For example, limit 10 gives LIMIT 10, while null,
    // 0 or a negative limit adds no clause.
    fun appendLimit(output: Output, element: QueryElement)
    {
        val builder = output.builder as QueryBuilder
        val limit = element.limit
        if (limit != null && limit > 0)
        {
            builder.keyword(Keyword.LIMIT)
            builder.append(limit, true)
        }
    }

    override fun construct(): Any
    {
        // Type 16 yields a LinkedHashSet that keeps insertion order. Any other type yields a
        // TreeMap without a comparator, which sorts by natural ordering and so needs mutually
        // comparable keys.
        return when (type)
        {
            16 -> LinkedHashSet<Any>()
            else -> TreeMap<Any, Any>()
        }
    }

    override fun get(): Any
    {
        return UAirship.g()
    }

    override fun toString(): String
    {
        // Only type 7 gets a fixed label; other types fall back to the default identity string.
        return when (type)
        {
            7 -> "AbsoluteArrangement#Left"
            else -> super.toString()
        }
    }

    override fun read(input: InputSource): Long
    {
        // Returns -1 for every call without reading from the input source.
        return -1
    }

    override fun createTrackChoices(
        definitions: Array<ChoiceDefinition?>,
        bandwidthEstimator: BandwidthEstimator
    ): Array<TrackChoice?>
    {
        // The output has the same length and index order as definitions. For example, [d0, null]
        // becomes [choice for d0, null].
        val choices: Array<TrackChoice?> = arrayOfNulls(definitions.size)
        for (i in definitions.indices)
        {
            val definition: ChoiceDefinition? = definitions[i]
            // Each choice is fixed to its definition's group and tracks; the bandwidth estimator
            // is never consulted.
            choices[i] = if ((definition == null)) null else FixedTrackChoice(0, definition.group, definition.tracks)
        }

        return choices
    }

    @Throws(IOException::class)
    override fun createAdapter(configuration: CodecConfiguration): CodecAdapter
    {
        // Declared outside the try so the catch blocks can release a codec that was created but
        // then failed to configure or start.
        var mediaCodec: MediaCodec? = null
        try
        {
            // If creation itself throws, mediaCodec stays null, and the safe-call release below is
            // skipped.
            mediaCodec = createCodec(configuration)
            TraceSections.begin("configureCodec")
            // MediaCodec requires configure to run before start, so the two trace sections always
            // appear in this order.
            mediaCodec.configure(configuration.mediaFormat, configuration.surface, configuration.crypto, 0)
            TraceSections.end()
            TraceSections.begin("startCodec")
            mediaCodec.start()
            TraceSections.end()
            // Ownership of the started codec passes to the adapter, so this method releases it
            // only on failure.
            return DirectCodecAdapter(mediaCodec, 1)
        }
        catch (iOException: IOException)
        {
            // Releasing before rethrowing frees the codec's resources, and the original exception
            // reaches the caller unchanged.
            mediaCodec?.release()
            throw iOException
        }
        catch (e: RuntimeException)
        {
            mediaCodec?.release()
            throw e
        }
    }

    override fun setEventListener(listener: DrmEventListener)
    {
    }

    override fun getCryptoType(): Int
    {
        return 1
    }

    override fun createSeekMapping(): SeekMapping
    {
        // Each call builds a new mapping that cannot seek, with the constant passed through as
        // given.
        return UnseekableMapping(-9223372036854775807L)
    }

    @Throws(MediaDrmException::class)
    override fun openSession(): ByteArray = throw MediaDrmException("Attempting to open a session using a dummy ExoMediaDrm.")
    override fun handleKeyResponse(scope: ByteArray, response: ByteArray): ByteArray = throw IllegalStateException()
    override fun restoreKeySet(sessionId: ByteArray, keySetId: ByteArray) = throw IllegalStateException()
    override fun needsSecureDecoder(mimeType: String, sessionId: ByteArray): Boolean = throw IllegalStateException()
    override fun createProvisionRequest(): DrmProvisionRequest = throw IllegalStateException()
    override fun keyStatus(sessionId: ByteArray): Map<*, *> = throw IllegalStateException()
    override fun handleProvisionResponse(response: ByteArray) = throw IllegalStateException()
    override fun createCryptoSettings(sessionId: ByteArray): CryptoSettings = throw IllegalStateException()
    override fun createKeyRequest(scope: ByteArray, schemeData: List<*>, keyType: Int, optionalParameters: HashMap<*, *>): DrmKeyRequest = throw IllegalStateException()
    override fun closeSession(sessionId: ByteArray) {}

    override fun release()
    {
    }

    override fun append(
        builder: QueryBuilder,
        obj: Any
    )
    {
        // Type 3 writes the attribute qualified by the alias val. Every other type writes an
        // assignment for an upsert conflict clause.
        when (type)
        {
            3 ->
            {
                builder.aliasedAttribute("val", obj as ColumnAttribute as QueryExpression)
            }
            else ->
            {
                val attribute: ColumnAttribute = obj as ColumnAttribute
                builder.attribute(attribute as QueryExpression)
                // In upsert syntax, EXCLUDED names the row proposed for insertion, so the column
                // takes the incoming value. For a column title, the attribute is followed by =
                // EXCLUDED.title.
                builder.append("= EXCLUDED." + attribute.getName(), false)
            }
        }
    }

    fun showProgressPercent(view: BaseVideoView)
    {
        // Position over duration times 100 is truncated by toInt. For example, 30000 of 120000
        // gives 25%, and 1000 of 3000 gives 33%.
        val percent = (view.currentPositionLong.toDouble() / view.durationLong.toDouble() * 100).toInt().toString() + "%"
        MediaSupport.showMessage(view.context, percent)
    }

    companion object
    {
        @JvmStatic
        fun skipForward(view: BaseVideoView)
        {
            val currentPosition = view.currentPositionLong
            val duration = view.durationLong

            // Near the end, the jump is clamped to 1000 before the end. For example, position
            // 100000 of duration 110000 leaves 10000, so it seeks to 109000; otherwise it advances
            // by 15000.
            if (duration - currentPosition < 15000)
            {
                view.seekTo(duration - 1000)
            }
            else
            {
                view.seekTo(currentPosition + 15000)
            }
        }

        @JvmStatic
        fun skipBackward(view: BaseVideoView)
        {
            val currentPosition = view.currentPositionLong

            // Skipping back clamps at zero. For example, position 9000 seeks to 0, while 40000
            // seeks to 25000.
            if (currentPosition < 15000)
            {
                view.seekTo(0L)
            }
            else
            {
                view.seekTo(currentPosition - 15000)
            }
        }

        /**
         * Parses a JSON list into a list of ButtonClickBehaviorType.
         *
         * @param value The JSON list.
         * @return A list of ButtonClickBehaviorType.
         * @throws JsonParseException If a value is not a known ButtonClickBehaviorType.
         */
        @JvmStatic
        fun parseButtonClickBehaviors(value: JsonItemList): List<ButtonClickBehaviorType>
        {
            // An empty list returns at once without reaching the final wrapping call.
            if (value.values.isEmpty())
            {
                return emptyList()
            }

            val result = mutableListOf<ButtonClickBehaviorType>()

            for (listItem in value.values)
            {
                val itemString = listItem.asText()
                var matched = false

                // Only the item text is lowercased, so mixed-case input such as Dismiss matches an
                // enum value dismiss. Duplicates are kept in input order.
                for (b in ButtonClickBehaviorType.values())
                {
                    if (b.value == itemString.lowercase())
                    {
                        result.add(b)
                        matched = true
                        break
                    }
                }

                // The first unknown item throws, and items matched before it are discarded with
                // the partial list.
                if (!matched)
                    throw JsonParseException("Unknown ButtonClickBehaviorType value: $itemString", 0)
            }

            return o_2.G1(result)
        }

        /**
         * Launches an intent for URL handling.
         *
         * @param context   Context to use to open the URL / intent.
         * @param intent    Intent to launch.
         * @param inspector Optional inspector to notify. Can be null.
         * @param handler   Optional handler to notify of activity resolution. Can be null.
         * @param forceNotDeferred Whether to open the intent's data URI and report a result code.
         * @return True if the request succeeded; otherwise, returns false.
         */
        @JvmStatic
        fun launchIntent(
            context: Context, intent: Intent,
            inspector: LaunchInspector?,
            handler: LaunchHandler?,
            forceNotDeferred: Boolean
        ): Boolean
        {
            // The deferred branch opens only the data URI and turns the outcome into an int code.
            // The other branch starts the whole intent as an activity and reports a boolean.
            if (forceNotDeferred)
            {
                val uri = intent.data
                var result: Int
                try
                {
                    result = AdIntentUtils.openUri(
                        context, uri
                    )
                    // The inspector hears only about attempts that did not throw; a missing
                    // activity skips it.
                    if (inspector != null)
                    {
                        inspector.zzg()
                    }
                }
                catch (e: ActivityNotFoundException)
                {
                    AdErrorLog.error(e.message)
                    // A missing activity is reported as code 6. The handler receives the code in
                    // both cases, and the method returns true only when the code is 5.
                    result = 6
                }
                if (handler != null)
                {
                    handler.zzb(result)
                }
                return result == 5
            }
            else
            {
                try
                {
                    // toUri(0) renders the whole intent as a URI string for the verbose log.
                    AdDebugLog.verbose("Launching an intent: " + intent.toUri(0))
                    AdIntentUtils.startActivity(context, intent)
                    if (inspector != null)
                    {
                        inspector.zzg()
                    }
                    if (handler != null)
                    {
                        // The handler is told true here and false in the catch, so it hears about
                        // every attempt. The inspector hears only about successes.
                        handler.onLaunchResult(true)
                    }
                    return true
                }
                catch (e: ActivityNotFoundException)
                {
                    AdErrorLog.error(e.message)
                    if (handler != null)
                    {
                        handler.onLaunchResult(false)
                    }
                    return false
                }
            }
        }

        /**
         * Launches an intent for OpenGMSG messages.
         *
         * @param context            Context passed to this method.
         * @param gmsg               GMSG parameters that configure the intent.
         * @param inspector          Optional inspector to notify. Can be null.
         * @param handler            Optional handler to notify of activity resolution. Can be null.
         */
        @JvmStatic
        fun launchOpenGmsgIntent(
            context: Context, gmsg: IntentData?,
            inspector: LaunchInspector?,
            handler: LaunchHandler?
        ): Boolean
        {
            // Without data, the method fails before building an intent or notifying the inspector
            // or handler.
            if (gmsg == null)
            {
                AdErrorLog.error("No intent data for launcher overlay.")
                return false
            }
            d7_2.a(context)

            val forceNotDeferred = gmsg.forceNotDeferred

            // A prebuilt intent takes priority, and url, mimeType, packageName, componentName,
            // flags and both registry checks are then ignored.
            if (gmsg.intent != null)
            {
                return launchIntent(context, gmsg.intent, inspector, handler, forceNotDeferred)
            }
            val intent = Intent()
            if (TextUtils.isEmpty(gmsg.url))
            {
                AdErrorLog.error("Open GMSG did not contain a URL.")
                return false
            }
            if (!TextUtils.isEmpty(gmsg.mimeType))
            {
                // Setting data alone clears any type, so the MIME type is set together with the
                // URI.
                intent.setDataAndType(Uri.parse(gmsg.url), gmsg.mimeType)
            }
            else
            {
                intent.data = Uri.parse(gmsg.url)
            }
            intent.action = Intent.ACTION_VIEW
            if (!TextUtils.isEmpty(gmsg.packageName))
            {
                intent.setPackage(gmsg.packageName)
            }
            if (!TextUtils.isEmpty(gmsg.componentName))
            {
                // Splits at the first slash only. For example, a.b/a.b.Main gives package a.b and
                // class a.b.Main, and x/y/z gives x and y/z. A name without a slash fails the
                // launch.
                val parts: List<String> = gmsg.componentName!!.split("/", limit = 2)
                if (parts.size < 2)
                {
                    AdErrorLog.error(
                        "Could not parse component name from open GMSG: "
                                + gmsg.componentName
                    )
                    return false
                }
                intent.setClassName(parts[0], parts[1])
            }
            if (!TextUtils.isEmpty(gmsg.flags))
            {
                // Flags are parsed as a decimal integer, so "32" adds bit 32. An unparsable string
                // is logged and leaves intFlag at 0, so addFlags adds nothing.
                var intFlag = 0
                try
                {
                    intFlag = Integer.parseInt(gmsg.flags!!)
                }
                catch (e: NumberFormatException)
                {
                    AdErrorLog.error("Could not parse intent flags.")
                }
                intent.addFlags(intFlag)
            }
            // Flags select a new-task launch or Custom Tabs handling.
            if (FlagRegistry.instance.store.read(d7_2.j4) as Boolean)
            {
                // The first registry check wins when both read true, so the Custom Tabs extras
                // below are added only when it reads false.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                intent.putExtra("android.support.customtabs.extra.user_opt_out", true)
            }
            else if (FlagRegistry.instance.store.read(d7_2.i4) as Boolean)
            {
                AdIntentUtils.addCustomTabsExtras(context, intent)
            }
            // Both paths end in launchIntent with the same forceNotDeferred value taken from the
            // data.
            return launchIntent(context, intent, inspector, handler, forceNotDeferred)
        }

        @JvmStatic
        fun convertStatus(status: Int): Int
        {
            // Listed statuses map to fixed codes; for example, 4 gives 12. Any unlisted status,
            // such as 0 or 5, gives 100.
            when (status)
            {
                1 ->
                    return 1
                2 ->
                    return 3
                3 ->
                    return 6
                4 ->
                    return 12
                6 ->
                    return 98
            }
            return 100
        }

        @JvmStatic
        fun convertToConvivaMetadata(inMetadata: HashMap<String, Any?>): HashMap<String, Any?>
        {
            val outMetadata: HashMap<String, Any?> = N_2.u("sch", "sdk.android.1")
            // Each recognized key is copied under its short name only when present. A key present
            // with a null value is copied as null, and unrecognized keys are dropped.
            if (inMetadata.containsKey("androidBuildModel"))
            {
                outMetadata["abm"] = inMetadata["androidBuildModel"]
            }
            if (inMetadata.containsKey("operatingSystemVersion"))
            {
                outMetadata["osv"] = inMetadata["operatingSystemVersion"]
            }
            if (inMetadata.containsKey("deviceBrand"))
            {
                outMetadata["dvb"] = inMetadata["deviceBrand"]
            }
            if (inMetadata.containsKey("deviceManufacturer"))
            {
                outMetadata["dvma"] = inMetadata["deviceManufacturer"]
            }
            if (inMetadata.containsKey("deviceModel"))
            {
                outMetadata["dvm"] = inMetadata["deviceModel"]
            }
            if (inMetadata.containsKey("deviceType"))
            {
                outMetadata["dvt"] = inMetadata["deviceType"]
            }
            if (inMetadata.containsKey("deviceVersion"))
            {
                outMetadata["dvv"] = inMetadata["deviceVersion"]
            }
            if (inMetadata.containsKey("Conviva.framework"))
            {
                outMetadata["fw"] = inMetadata["Conviva.framework"]
            }
            if (inMetadata.containsKey("Conviva.frameworkVersion"))
            {
                outMetadata["fwv"] = inMetadata["Conviva.frameworkVersion"]
            }
            if (inMetadata.containsKey("deviceScreenWidth"))
            {
                outMetadata["sw"] = inMetadata["deviceScreenWidth"]
            }
            if (inMetadata.containsKey("deviceScreenHeight"))
            {
                outMetadata["sh"] = inMetadata["deviceScreenHeight"]
            }
            if (inMetadata.containsKey("deviceScreenScaleFactor"))
            {
                outMetadata["scf"] = inMetadata["deviceScreenScaleFactor"]
            }
            return outMetadata
        }

        /** Converts a JSONArray into a List  */
        @JvmStatic
        @Throws(JSONException::class)
        fun jsonArrayToList(array: JSONArray): ArrayList<Any?>
        {
            // Nested arrays and objects are converted recursively, so the result holds lists, maps
            // and leaf values in array index order.
            val list = ArrayList<Any?>()
            for (i in 0 until array.length())
            {
                var value = array[i]
                if (value is JSONArray)
                {
                    value = jsonArrayToList(value)
                }
                else if (value is JSONObject)
                {
                    value = jsonObjectToMap(value)
                }
                list.add(value)
            }
            return list
        }

        /** Converts a JSONObject into a HashMap  */
        @JvmStatic
        @Throws(JSONException::class)
        fun jsonObjectToMap(obj: JSONObject): HashMap<String, Any?>
        {
            // Entries land in a HashMap, so the object's original key order is not kept.
            val map = hashMapOf<String, Any?>()
            val keys = obj.keys()
            while (keys.hasNext())
            {
                val key = keys.next()
                // Leaf values are stored as the JSON object returns them, including its null
                // sentinel rather than a Kotlin null.
                var value = obj[key]
                if (value is JSONArray)
                {
                    value = jsonArrayToList(value)
                }
                else if (value is JSONObject)
                {
                    value = jsonObjectToMap(value)
                }
                map[key] = value
            }
            return map
        }

        @JvmStatic
        fun parseJsonObject(text: String): HashMap<String, Any?>?
        {
            // Any exception, including malformed text, is caught and leaves dict null, so a null
            // result means parsing failed.
            var dict: HashMap<String, Any?>? = null
            try
            {
                val jsonObject = JSONObject(text)
                dict = if (jsonObject != JSONObject.NULL)
                {
                    jsonObjectToMap(jsonObject)
                }
                else
                {
                    hashMapOf()
                }
            }
            catch (e: Exception)
            {
                e.toString()
            }
            return dict
        }

        @JvmStatic
        fun toJsonString(dict: HashMap<String, Object?>): String?
        {
            return try
            {
                // The map goes through JSONObject's map constructor, and any exception yields null
                // instead of propagating.
                val jsonObject = JSONObject(dict as Map<*, *>)
                jsonObject.toString()
            }
            catch (e: Exception)
            {
                e.toString()
                null
            }
        }

        @JvmStatic
        @Throws(IOException::class)
        fun createCodec(configuration: CodecConfiguration): MediaCodec
        {
            val name = configuration.codecInfo.name
            TraceSections.begin("createCodec:$name")
            // createByCodecName throws IOException when the named codec cannot be created.
            // createAdapter passes that on after finding nothing to release.
            val result: MediaCodec = MediaCodec.createByCodecName(name)
            TraceSections.end()
            return result
        }
    }
}
