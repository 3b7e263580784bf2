/*
 * Converts Widget values to and from kotlinx.serialization formats by mapping 45 named,
 * all-optional elements onto fixed indexes 0 to 44. The descriptor fixes the names and their
 * order, and childSerializers supplies the element serializer for each index. deserialize and
 * serialize both walk those same indexes, so all four lists must stay in step. Decoding accepts
 * elements in any order the input gives. It records each element it sees as a bit in one of two
 * Int masks, then passes the masks and the values to the Widget constructor. Encoding writes
 * elements in index order and skips any element that still equals the value it is compared
 * against, unless the format asks for defaults.
 */
package web.serializers

import kotlinx.serialization.builtins.nullable
import sport.common.domain.AuthConfig
import com.sky.sport.common.domain.screen.Component
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

/**
 * Stateless singleton serializer for Widget. The opt-in is needed because GeneratedSerializer and
 * PluginGeneratedSerialDescriptor are marked with InternalSerializationApi in
 * kotlinx.serialization. The object keeps no mutable state, so one instance can serve every call.
 */
@Suppress("DuplicatedCode")
@OptIn(InternalSerializationApi::class)
object WidgetSerializer : GeneratedSerializer<Widget> {
    /**
     * The count 45 must equal the number of addElement calls below. Passing this serializer lets
     * the descriptor reach childSerializers for the element types. The serial name given here is
     * what formats see as the type name.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("com.sky.sport.web.domain.Widget", this, 45).apply {
        // The order of these calls defines each element's index: accountId is 0, authConfig 5,
        // frame 14, isLiveStream 17, link 40, playerDomain 44. Inserting a name in the middle
        // shifts every later index. The when branches, mask bits, serialize calls and
        // childSerializers entries after it would then all need the same shift. The true flag
        // marks the element as optional, so input may omit it.
        addElement("accountId", true)
        addElement("ampIframeEmbed", true)
        addElement("assetId", true)
        addElement("assetPath", true)
        addElement("assetVersion", true)
        addElement("authConfig", true)
        addElement("autoplay", true)
        addElement("bridge", true)
        addElement("caption", true)
        addElement("clipType", true)
        addElement("competition", true)
        addElement("componentName", true)
        addElement("copyUrlText", true)
        addElement("fn", true)
        addElement("frame", true)
        addElement("id", true)
        addElement("init", true)
        addElement("isLiveStream", true)
        addElement("lite", true)
        addElement("options", true)
        addElement("originatorHandle", true)
        addElement("originatorId", true)
        addElement("packageName", true)
        addElement("playerId", true)
        addElement("provider", true)
        addElement("sdcId", true)
        addElement("sdcVideoId", true)
        addElement("sensitive", true)
        addElement("sportCategory", true)
        addElement("state", true)
        addElement("videoAdUnit", true)
        // Index 31 is the last element tracked by the first Int mask in deserialize.
        addElement("videoBlacklistedOriginatorIds", true)
        // Index 32 is the first element tracked by the second Int mask.
        addElement("videoId", true)
        addElement("videoType", true)
        addElement("title", true)
        addElement("videoLength", true)
        addElement("advertisingTag", true)
        addElement("pageName", true)
        addElement("customerId", true)
        addElement("contentType", true)
        addElement("link", true)
        addElement("allowNonPersonalisedAds", true)
        addElement("authBaseUrl", true)
        addElement("authHeader", true)
        addElement("playerDomain", true)
    }

    /**
     * Entries are positional and must line up with the descriptor indexes. Index 5 comes from
     * Widget's own childSerializers array, and index 40 comes from the same array wrapped as
     * nullable. Index 14 is FrameSerializer wrapped as nullable. Indexes 17, 27 and 41 are
     * Boolean, and every other index is String.
     */
    override fun childSerializers(): Array<KSerializer<*>> = Widget.run {
        arrayOf(
            String.serializer(), // 0
            String.serializer(),
            String.serializer(),
            String.serializer(),
            String.serializer(),
            childSerializers[5],
            String.serializer(),
            String.serializer(),
            String.serializer(),
            String.serializer(),
            String.serializer(),
            String.serializer(),
            String.serializer(),
            String.serializer(),
            FrameSerializer.nullable,
            String.serializer(),
            String.serializer(),
            Boolean.serializer(),
            String.serializer(),
            String.serializer(),
            String.serializer(),
            String.serializer(),
            String.serializer(),
            String.serializer(),
            String.serializer(),
            String.serializer(),
            String.serializer(),
            Boolean.serializer(),
            String.serializer(),
            String.serializer(),
            String.serializer(),
            String.serializer(),
            String.serializer(),
            String.serializer(),
            String.serializer(),
            String.serializer(),
            String.serializer(),
            String.serializer(),
            String.serializer(),
            String.serializer(),
            childSerializers[40].nullable,
            Boolean.serializer(),
            String.serializer(),
            String.serializer(),
            String.serializer(),
        )
    }

    /**
     * Reads elements one at a time until the decoder reports it is done, storing each into a local
     * variable and setting its mask bit. It then builds the Widget from all locals at once. For
     * example, input holding only videoId and sensitive=true yields bitMask0 = 0x08000000 and
     * bitMask1 = 0x00000001, with sensitive true and every other field null or false.
     */
    override fun deserialize(decoder: Decoder): Widget {
        val dec: CompositeDecoder = decoder.beginStructure(descriptor)
        // This is the same Widget array that childSerializers draws on, so authConfig and link are
        // decoded with the serializers the descriptor reports.
        val serializers = Widget.childSerializers

        // bitMask0 holds one bit per index from 0 to 31, where the bit is 1 shl index. bitMask1
        // holds indexes 32 to 44, where the bit is 1 shl (index - 32). With 45 elements, one Int
        // is not enough.
        var bitMask0 = 0 // bit set == defined
        var bitMask1 = 0
        // The three Booleans start as false rather than null, so an absent element reaches the
        // constructor as false while its mask bit stays clear.
        var isLiveStream = false // default
        var sensitive = false // default
        var allowNonPersonalisedAds = false // default
        // The remaining locals start as null and stay null when their element is absent. Once a
        // String element is read it is non-null, because decodeStringElement returns String.
        var accountId: String? = null
        var ampIframeEmbed: String? = null
        var assetId: String? = null
        var assetPath: String? = null
        var assetVersion: String? = null
        var authConfig: AuthConfig? = null
        var autoplay: String? = null
        var bridge: String? = null
        var caption: String? = null
        var clipType: String? = null
        var competition: String? = null
        var componentName: String? = null
        var copyUrlText: String? = null
        var fn: String? = null
        var frame: Frame? = null
        var id: String? = null
        var `init`: String? = null
        var lite: String? = null
        var options: String? = null
        var originatorHandle: String? = null
        var originatorId: String? = null
        var packageName: String? = null
        var playerId: String? = null
        var provider: String? = null
        var sdcId: String? = null
        var sdcVideoId: String? = null
        var sportCategory: String? = null
        var state: String? = null
        var videoAdUnit: String? = null
        var videoBlacklistedOriginatorIds: String? = null
        var videoId: String? = null
        var videoType: String? = null
        var title: String? = null
        var videoLength: String? = null
        var advertisingTag: String? = null
        var pageName: String? = null
        var customerId: String? = null
        var contentType: String? = null
        var link: Component.Link? = null
        var authBaseUrl: String? = null
        var authHeader: String? = null
        var playerDomain: String? = null

        // The label lets the break inside the when leave the enclosing while loop.
        loop@ while(true) {
            // Any index outside 0 to 44, including CompositeDecoder.UNKNOWN_NAME, falls to the
            // else branch and throws UnknownFieldException.
            when(val index = dec.decodeElementIndex(descriptor)) {
                // This is the only normal exit from the loop; every other way out is an exception.
                CompositeDecoder.DECODE_DONE -> break@loop

                // If the same element appears twice, the later value overwrites the earlier one.
                // The bit is already set, so the mask does not change.
                0 -> {
                    accountId = dec.decodeStringElement(descriptor, index)
                    bitMask0 = bitMask0 or 0x00000001
                }

                1 -> {
                    ampIframeEmbed = dec.decodeStringElement(descriptor, index)
                    bitMask0 = bitMask0 or 0x00000002
                }

                2 -> {
                    assetId = dec.decodeStringElement(descriptor, index)
                    bitMask0 = bitMask0 or 0x00000004
                }

                3 -> {
                    assetPath = dec.decodeStringElement(descriptor, index)
                    bitMask0 = bitMask0 or 0x00000008
                }

                4 -> {
                    assetVersion = dec.decodeStringElement(descriptor, index)
                    bitMask0 = bitMask0 or 0x00000010
                }

                // The current authConfig is handed over as the previous value. The result is cast
                // to non-null AuthConfig, so the element serializer at index 5 must not yield
                // null.
                5 -> {
                    authConfig = dec.decodeSerializableElement(descriptor, index, serializers[5], authConfig) as AuthConfig
                    bitMask0 = bitMask0 or 0x00000020
                }

                6 -> {
                    autoplay = dec.decodeStringElement(descriptor, index)
                    bitMask0 = bitMask0 or 0x00000040
                }

                7 -> {
                    bridge = dec.decodeStringElement(descriptor, index)
                    bitMask0 = bitMask0 or 0x00000080
                }

                8 -> {
                    caption = dec.decodeStringElement(descriptor, index)
                    bitMask0 = bitMask0 or 0x00000100
                }

                9 -> {
                    clipType = dec.decodeStringElement(descriptor, index)
                    bitMask0 = bitMask0 or 0x00000200
                }

                10 -> {
                    competition = dec.decodeStringElement(descriptor, index)
                    bitMask0 = bitMask0 or 0x00000400
                }

                11 -> {
                    componentName = dec.decodeStringElement(descriptor, index)
                    bitMask0 = bitMask0 or 0x00000800
                }

                12 -> {
                    copyUrlText = dec.decodeStringElement(descriptor, index)
                    bitMask0 = bitMask0 or 0x00001000
                }

                13 -> {
                    fn = dec.decodeStringElement(descriptor, index)
                    bitMask0 = bitMask0 or 0x00002000
                }

                // The nullable path accepts an explicit null. The bit is set even then, so a null
                // that was present can be told apart from an absent element by the mask.
                14 -> {
                    frame = dec.decodeNullableSerializableElement<Frame>(descriptor, index, FrameSerializer, frame)
                    bitMask0 = bitMask0 or 0x00004000
                }

                15 -> {
                    id = dec.decodeStringElement(descriptor, index)
                    bitMask0 = bitMask0 or 0x00008000
                }

                16 -> {
                    `init` = dec.decodeStringElement(descriptor, index)
                    bitMask0 = bitMask0 or 0x00010000
                }

                // Booleans are read directly into the false-initialised local; an absent element
                // leaves it false.
                17 -> {
                    isLiveStream = dec.decodeBooleanElement(descriptor, index)
                    bitMask0 = bitMask0 or 0x00020000
                }

                18 -> {
                    lite = dec.decodeStringElement(descriptor, index)
                    bitMask0 = bitMask0 or 0x00040000
                }

                19 -> {
                    options = dec.decodeStringElement(descriptor, index)
                    bitMask0 = bitMask0 or 0x00080000
                }

                20 -> {
                    originatorHandle = dec.decodeStringElement(descriptor, index)
                    bitMask0 = bitMask0 or 0x00100000
                }

                21 -> {
                    originatorId = dec.decodeStringElement(descriptor, index)
                    bitMask0 = bitMask0 or 0x00200000
                }

                22 -> {
                    packageName = dec.decodeStringElement(descriptor, index)
                    bitMask0 = bitMask0 or 0x00400000
                }

                23 -> {
                    playerId = dec.decodeStringElement(descriptor, index)
                    bitMask0 = bitMask0 or 0x00800000
                }

                24 -> {
                    provider = dec.decodeStringElement(descriptor, index)
                    bitMask0 = bitMask0 or 0x01000000
                }

                25 -> {
                    sdcId = dec.decodeStringElement(descriptor, index)
                    bitMask0 = bitMask0 or 0x02000000
                }

                26 -> {
                    sdcVideoId = dec.decodeStringElement(descriptor, index)
                    bitMask0 = bitMask0 or 0x04000000
                }

                27 -> {
                    sensitive = dec.decodeBooleanElement(descriptor, index)
                    bitMask0 = bitMask0 or 0x08000000
                }

                28 -> {
                    sportCategory = dec.decodeStringElement(descriptor, index)
                    bitMask0 = bitMask0 or 0x10000000
                }

                29 -> {
                    state = dec.decodeStringElement(descriptor, index)
                    bitMask0 = bitMask0 or 0x20000000
                }

                30 -> {
                    videoAdUnit = dec.decodeStringElement(descriptor, index)
                    bitMask0 = bitMask0 or 0x40000000
                }

                // The literal 0x80000000 is above Int.MAX_VALUE, so Kotlin types it as Long.
                // toInt() turns it into Int.MIN_VALUE, which is the sign bit and therefore bit 31.
                31 -> {
                    videoBlacklistedOriginatorIds = dec.decodeStringElement(descriptor, index)
                    bitMask0 = bitMask0 or 0x80000000.toInt()
                }

                // From index 32 onward, bits go into bitMask1 starting again at 0x1. For example,
                // index 40 sets 40 - 32 = 8, which is 0x100.
                32 -> {
                    videoId = dec.decodeStringElement(descriptor, index)
                    bitMask1 = bitMask1 or 0x00000001
                }

                33 -> {
                    videoType = dec.decodeStringElement(descriptor, index)
                    bitMask1 = bitMask1 or 0x00000002
                }

                34 -> {
                    title = dec.decodeStringElement(descriptor, index)
                    bitMask1 = bitMask1 or 0x00000004
                }

                35 -> {
                    videoLength = dec.decodeStringElement(descriptor, index)
                    bitMask1 = bitMask1 or 0x00000008
                }

                36 -> {
                    advertisingTag = dec.decodeStringElement(descriptor, index)
                    bitMask1 = bitMask1 or 0x00000010
                }

                37 -> {
                    pageName = dec.decodeStringElement(descriptor, index)
                    bitMask1 = bitMask1 or 0x00000020
                }

                38 -> {
                    customerId = dec.decodeStringElement(descriptor, index)
                    bitMask1 = bitMask1 or 0x00000040
                }

                39 -> {
                    contentType = dec.decodeStringElement(descriptor, index)
                    bitMask1 = bitMask1 or 0x00000080
                }

                // serializers[40] is typed KSerializer<*>, so the decoded value needs the cast
                // back to Component.Link?. As with frame, an explicit null still sets the bit.
                40 -> {
                    link = dec.decodeNullableSerializableElement(descriptor, index, serializers[40], link) as Component.Link?
                    bitMask1 = bitMask1 or 0x00000100
                }

                41 -> {
                    allowNonPersonalisedAds = dec.decodeBooleanElement(descriptor, index)
                    bitMask1 = bitMask1 or 0x00000200
                }

                42 -> {
                    authBaseUrl = dec.decodeStringElement(descriptor, index)
                    bitMask1 = bitMask1 or 0x00000400
                }

                43 -> {
                    authHeader = dec.decodeStringElement(descriptor, index)
                    bitMask1 = bitMask1 or 0x00000800
                }

                // Index 44 sets 0x1000, the highest bit used, so bits 13 to 31 of bitMask1 are
                // never set.
                44 -> {
                    playerDomain = dec.decodeStringElement(descriptor, index)
                    bitMask1 = bitMask1 or 0x00001000
                }

                else -> throw UnknownFieldException(index)
            }
        }
        // endStructure must run after the loop and before the Widget is built, so that the
        // structure opened by beginStructure is closed on the decoder.
        dec.endStructure(descriptor)
        // Arguments are positional: the two masks come first, then the values in descriptor index
        // order. Because most fields are String, a reordering here would swap values without a
        // type error.
        return Widget(
            bitMask0, bitMask1,
            accountId,
            ampIframeEmbed,
            assetId,
            assetPath,
            assetVersion,
            authConfig,
            autoplay,
            bridge,
            caption,
            clipType,
            competition,
            componentName,
            copyUrlText,
            fn,
            frame,
            id,
            `init`,
            isLiveStream,
            lite,
            options,
            originatorHandle,
            originatorId,
            packageName,
            playerId,
            provider,
            sdcId,
            sdcVideoId,
            sensitive,
            sportCategory,
            state,
            videoAdUnit,
            videoBlacklistedOriginatorIds,
            videoId,
            videoType,
            title,
            videoLength,
            advertisingTag,
            pageName,
            customerId,
            contentType,
            link,
            allowNonPersonalisedAds,
            authBaseUrl,
            authHeader,
            playerDomain,
        )
    }

    /**
     * Opens a structure, writes elements in index order from 0 to 44, and closes it. Each element
     * is written only when the format's shouldEncodeElementDefault returns true for that index, or
     * when the value differs from its comparison value. The comparison values are an empty string,
     * a new AuthConfig, null, or false.
     */
    override fun serialize(encoder: Encoder, value: Widget) {
        val enc = encoder.beginStructure(descriptor)
        // This is the same Widget array used in deserialize, so authConfig and link are written
        // with the serializers they are read with.
        val serializers = Widget.childSerializers
        enc.run {
            // An example of the per-element pattern: if accountId equals the empty string and the
            // format answers false, the element is omitted. Decoding that output leaves accountId
            // null with bit 0 clear.
            if (shouldEncodeElementDefault(descriptor, 0) || value.accountId != "") encodeStringElement(descriptor, 0, value.accountId)
            if (shouldEncodeElementDefault(descriptor, 1) || value.ampIframeEmbed != "") encodeStringElement(descriptor, 1, value.ampIframeEmbed)
            if (shouldEncodeElementDefault(descriptor, 2) || value.assetId != "") encodeStringElement(descriptor, 2, value.assetId)
            if (shouldEncodeElementDefault(descriptor, 3) || value.assetPath != "") encodeStringElement(descriptor, 3, value.assetPath)
            if (shouldEncodeElementDefault(descriptor, 4) || value.assetVersion != "") encodeStringElement(
                descriptor,
                4,
                value.assetVersion
            )
            // Compared with a newly built AuthConfig() through its equals, which constructs one
            // instance per serialize call.
            if (shouldEncodeElementDefault(descriptor, 5) || value.authConfig != AuthConfig()) encodeSerializableElement(descriptor, 5, serializers[5], value.authConfig)
            if (shouldEncodeElementDefault(descriptor, 6) || value.autoplay != "") encodeStringElement(descriptor, 6, value.autoplay)
            if (shouldEncodeElementDefault(descriptor, 7) || value.bridge != "") encodeStringElement(descriptor, 7, value.bridge)
            if (shouldEncodeElementDefault(descriptor, 8) || value.caption != "") encodeStringElement(descriptor, 8, value.caption)
            if (shouldEncodeElementDefault(descriptor, 9) || value.clipType != "") encodeStringElement(descriptor, 9, value.clipType)
            if (shouldEncodeElementDefault(descriptor, 10) || value.competition != "") encodeStringElement(
                descriptor,
                10,
                value.competition
            )
            if (shouldEncodeElementDefault(descriptor, 11) || value.componentName != "") encodeStringElement(
                descriptor,
                11,
                value.componentName
            )
            if (shouldEncodeElementDefault(descriptor, 12) || value.copyUrlText != "") encodeStringElement(
                descriptor,
                12,
                value.copyUrlText
            )
            if (shouldEncodeElementDefault(descriptor, 13) || value.fn != "") encodeStringElement(descriptor, 13, value.fn)
            // A null frame is skipped unless defaults are requested. When they are, it is written
            // as an explicit null through the nullable path, which deserialize accepts.
            if (shouldEncodeElementDefault(descriptor, 14) || value.frame != null) encodeNullableSerializableElement(descriptor, 14, FrameSerializer, value.frame)
            if (shouldEncodeElementDefault(descriptor, 15) || value.id != "") encodeStringElement(descriptor, 15, value.id)
            if (shouldEncodeElementDefault(descriptor, 16) || value.`init` != "") encodeStringElement(descriptor, 16, value.`init`)
            // Booleans are written only when true or when defaults are requested. An omitted false
            // round-trips, because deserialize starts that local at false.
            if (shouldEncodeElementDefault(descriptor, 17) || value.isLiveStream) encodeBooleanElement(descriptor, 17, value.isLiveStream)
            if (shouldEncodeElementDefault(descriptor, 18) || value.lite != "") encodeStringElement(descriptor, 18, value.lite)
            if (shouldEncodeElementDefault(descriptor, 19) || value.options != "") encodeStringElement(descriptor, 19, value.options)
            if (shouldEncodeElementDefault(descriptor, 20) || value.originatorHandle != "") encodeStringElement(
                descriptor,
                20,
                value.originatorHandle
            )
            if (shouldEncodeElementDefault(descriptor, 21) || value.originatorId != "") encodeStringElement(
                descriptor,
                21,
                value.originatorId
            )
            if (shouldEncodeElementDefault(descriptor, 22) || value.packageName != "") encodeStringElement(
                descriptor,
                22,
                value.packageName
            )
            if (shouldEncodeElementDefault(descriptor, 23) || value.playerId != "") encodeStringElement(descriptor, 23, value.playerId)
            if (shouldEncodeElementDefault(descriptor, 24) || value.provider != "") encodeStringElement(descriptor, 24, value.provider)
            if (shouldEncodeElementDefault(descriptor, 25) || value.sdcId != "") encodeStringElement(descriptor, 25, value.sdcId)
            if (shouldEncodeElementDefault(descriptor, 26) || value.sdcVideoId != "") encodeStringElement(descriptor, 26, value.sdcVideoId)
            // Same rule as isLiveStream: sensitive=false is left out unless the format asks for
            // defaults.
            if (shouldEncodeElementDefault(descriptor, 27) || value.sensitive) encodeBooleanElement(descriptor, 27, value.sensitive)
            if (shouldEncodeElementDefault(descriptor, 28) || value.sportCategory != "") encodeStringElement(
                descriptor,
                28,
                value.sportCategory
            )
            if (shouldEncodeElementDefault(descriptor, 29) || value.state != "") encodeStringElement(descriptor, 29, value.state)
            if (shouldEncodeElementDefault(descriptor, 30) || value.videoAdUnit != "") encodeStringElement(descriptor, 30, value.videoAdUnit)
            if (shouldEncodeElementDefault(descriptor, 31) || value.videoBlacklistedOriginatorIds != "") encodeStringElement(
                descriptor,
                31,
                value.videoBlacklistedOriginatorIds
            )
            if (shouldEncodeElementDefault(descriptor, 32) || value.videoId != "") encodeStringElement(descriptor, 32, value.videoId)
            if (shouldEncodeElementDefault(descriptor, 33) || value.videoType != "") encodeStringElement(descriptor, 33, value.videoType)
            if (shouldEncodeElementDefault(descriptor, 34) || value.title != "") encodeStringElement(descriptor, 34, value.title)
            if (shouldEncodeElementDefault(descriptor, 35) || value.videoLength != "") encodeStringElement(descriptor, 35, value.videoLength)
            if (shouldEncodeElementDefault(descriptor, 36) || value.advertisingTag != "") encodeStringElement(
                descriptor,
                36,
                value.advertisingTag
            )
            if (shouldEncodeElementDefault(descriptor, 37) || value.pageName != "") encodeStringElement(descriptor, 37, value.pageName)
            if (shouldEncodeElementDefault(descriptor, 38) || value.customerId != "") encodeStringElement(
                descriptor,
                38,
                value.customerId
            )
            if (shouldEncodeElementDefault(descriptor, 39) || value.contentType != "") encodeStringElement(
                descriptor,
                39,
                value.contentType
            )
            // link follows the same null rule as frame, but uses the nullable serializer taken
            // from index 40 of Widget's array.
            if (shouldEncodeElementDefault(descriptor, 40) || value.link != null) encodeNullableSerializableElement(
                descriptor,
                40,
                serializers[40],
                value.link
            )
            // allowNonPersonalisedAds is omitted when false under the same rule as the other two
            // Booleans.
            if (shouldEncodeElementDefault(descriptor, 41) || value.allowNonPersonalisedAds) encodeBooleanElement(
                descriptor,
                41,
                value.allowNonPersonalisedAds
            )
            if (shouldEncodeElementDefault(descriptor, 42) || value.authBaseUrl != "") encodeStringElement(descriptor, 42, value.authBaseUrl)
            if (shouldEncodeElementDefault(descriptor, 43) || value.authHeader != "") encodeStringElement(descriptor, 43, value.authHeader)
            // Index 44 is the last element, so nothing is written after it.
            if (shouldEncodeElementDefault(descriptor, 44) || value.playerDomain != "") encodeStringElement(descriptor, 44, value.playerDomain)
        }
        // Closes the structure only after every conditional write above has run.
        enc.endStructure(descriptor)
    }

    /**
     * Returns no serializers, because this serializer takes no type arguments to supply.
     */
    override fun typeParametersSerializers(): Array<KSerializer<*>> = emptyArray()
}
