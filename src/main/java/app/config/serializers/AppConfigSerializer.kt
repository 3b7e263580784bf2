/*
 * Reads and writes the top-level AppConfig, a fourteen-element structure that nests the other
 * serializers in this package alongside serializers from the domain, remote and consent packages.
 * The descriptor fixes each element's name, index and optionality. childSerializers returns one
 * serializer per index, taken either from AppConfig's shared array or from sibling localInstance
 * objects. deserialize fills one local per element plus a presence mask, then passes them all to
 * the AppConfig constructor. Adding or reordering an element means editing the descriptor,
 * childSerializers, the when branches and the constructor call together, with indices kept
 * aligned.
 */
package app.config.serializers

import app.config.domain.BffConvivaConfigurationSerializer
import app.config.domain.ImageCropsConfigSerializer
import app.config.domain.OnboardingSerializer
import app.config.domain.SignUp
import app.config.domain.SignUpSerializer
import app.config.remote.QualtricsSerializer
import com.sky.sport.config.Advertising
import com.sky.sport.config.AirshipConfig
import com.sky.sport.config.AppConfig
import com.sky.sport.config.OpenTelemetry
import com.sky.sport.config.SegmentedNotifications
import com.sky.sport.config.data.Qualtrics
import com.sky.sport.config.domain.BffConvivaConfiguration
import com.sky.sport.config.domain.ImageCropsConfig
import com.sky.sport.config.domain.Login
import com.sky.sport.config.domain.Onboarding
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.IntSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import navigation.Navigation
import sourcepoint.domain.ConsentManagement
import sourcepoint.domain.ConsentManagementSerializer

internal class AppConfigSerializer : GeneratedSerializer<AppConfig> {
    /**
     * Six elements are required: indices 0, 2, 3, 7, 8 and 12. The other eight are optional and
     * may be missing from the input. The count 14 must equal the number of addElement calls.
     */
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("com.sky.sport.config.AppConfig", this, 14).apply {
            addElement("allowedWebviewLinkDomains", false)
            addElement("pageExpirySeconds", true)
            addElement("navigation", false)
            addElement("consentManagement", false)
            addElement("onboarding", true)
            addElement("login", true)
            addElement("signUp", true)
            addElement("openTelemetry", false)
            addElement("segmentedNotifications", false)
            addElement("advertising", true)
            addElement("conviva", true)
            addElement("imageCropsConfig", true)
            addElement("airship", false)
            addElement("qualtrics", true)
        }

    override fun childSerializers(): Array<KSerializer<*>> {
        val serializers = AppConfig.`$childSerializers`
        // Position in this array must equal the descriptor index. Entries 0, 2 and 5 come from
        // AppConfig's shared array and the rest from sibling serializers. Each optional element is
        // wrapped with nullable.
        return arrayOf(
            serializers.get(0.toInt()),
            IntSerializer.nullable,
            serializers.get(2.toInt()),
            ConsentManagementSerializer.localInstance,
            OnboardingSerializer.localInstance.nullable,
            (serializers.get(5.toInt()) as KSerializer<Any>).nullable,
            SignUpSerializer.localInstance.nullable,
            OpenTelemetrySerializer.localInstance,
            SegmentedNotificationsSerializer.localInstance,
            AdvertisingSerializer.localInstance.nullable,
            BffConvivaConfigurationSerializer.localInstance.nullable,
            ImageCropsConfigSerializer.localInstance.nullable,
            AirshipConfigSerializer.localInstance,
            QualtricsSerializer.nullable,
        )
    }

    override fun deserialize(decoder: Decoder): AppConfig {
        val composite: CompositeDecoder = decoder.beginStructure(descriptor)

        // The same shared array is read here, so decoding uses the same serializers for indices 0,
        // 2 and 5 that childSerializers reports.
        val serializers = AppConfig.`$childSerializers`
        var qualtrics: Qualtrics? = null
        var navigation: Navigation? = null
        var consentManagement: ConsentManagement? = null
        var onboarding: Onboarding? = null
        var login: Login? = null
        var signUp: SignUp? = null
        var openTelemetry: OpenTelemetry? = null
        var segmentedNotifications: SegmentedNotifications? = null
        var advertising: Advertising? = null
        var conviva: BffConvivaConfiguration? = null
        var next = true
        var imageCropsConfig: ImageCropsConfig? = null
        var allowedWebviewLinkDomains: List<String>? = null
        var pageExpirySeconds: Int? = null
        // Every local starts as null. An element the input omits keeps null and leaves its mask
        // bit clear.
        var airship: AirshipConfig? = null
        // bit mask of the elements found in the input
        var seen = 0
        // Each branch is chosen by index, not by position, so the order of keys in the input does
        // not matter.
        while (next) {
            val index: Int = composite.decodeElementIndex(descriptor)
            when (index) {
                -1 -> {
                    next = false
                }
                0 -> {
                    // Required elements use decodeSerializableElement and optional ones use
                    // decodeNullableSerializableElement, following the descriptor's optional
                    // flags.
                    allowedWebviewLinkDomains =
                        composite.decodeSerializableElement(
                            descriptor,
                            0.toInt(),
                            serializers.get(0.toInt()),
                            allowedWebviewLinkDomains
                        ) as List<String>?
                    seen = seen or 1
                }
                1 -> {
                    // This branch passes IntSerializer directly, while childSerializers reports
                    // IntSerializer.nullable. The nullable decode call supplies the null handling.
                    pageExpirySeconds =
                        composite.decodeNullableSerializableElement(
                            descriptor,
                            1.toInt(),
                            IntSerializer,
                            pageExpirySeconds
                        )
                    seen = seen or 2
                }
                2 -> {
                    // Navigation's serializer comes from index 2 of the shared array, and the cast
                    // restores the Navigation type.
                    navigation =
                        composite.decodeSerializableElement(
                            descriptor,
                            2.toInt(),
                            serializers.get(2.toInt()),
                            navigation
                        ) as Navigation?
                    seen = seen or 4
                }
                3 -> {
                    // This is the same ConsentManagementSerializer instance that childSerializers
                    // lists for index 3.
                    consentManagement =
                        composite.decodeSerializableElement(
                            descriptor,
                            3.toInt(),
                            ConsentManagementSerializer.localInstance,
                            consentManagement
                        )
                    seen = seen or 8
                }
                4 -> {
                    onboarding =
                        composite.decodeNullableSerializableElement(
                            descriptor,
                            4.toInt(),
                            OnboardingSerializer.localInstance,
                            onboarding as Onboarding?
                        )
                    // Each bit is 1 shl index. Index 4 sets 0x10, and index 13 sets 0x2000 further
                    // down.
                    seen = seen or 0x10
                }
                5 -> {
                    // Login's serializer is index 5 of the shared array, decoded as nullable and
                    // cast back to Login?.
                    login =
                        composite.decodeNullableSerializableElement(
                            descriptor,
                            5.toInt(),
                            serializers.get(5.toInt()),
                            login
                        ) as Login?
                    seen = seen or 0x20
                }
                6 -> {
                    signUp =
                        composite.decodeNullableSerializableElement(
                            descriptor,
                            6.toInt(),
                            SignUpSerializer.localInstance,
                            signUp as SignUp?
                        )
                    seen = seen or 0x40
                }
                7 -> {
                    // openTelemetry is required here even though its own only element is optional,
                    // so an empty object is enough to set bit 0x80.
                    openTelemetry =
                        composite.decodeSerializableElement(
                            descriptor,
                            7.toInt(),
                            OpenTelemetrySerializer.localInstance,
                            openTelemetry
                        )
                    seen = seen or 0x80
                }
                8 -> {
                    segmentedNotifications =
                        composite.decodeSerializableElement(
                            descriptor,
                            8.toInt(),
                            SegmentedNotificationsSerializer.localInstance,
                            segmentedNotifications as SegmentedNotifications?
                        )
                    seen = seen or 0x100
                }
                9 -> {
                    advertising =
                        composite.decodeNullableSerializableElement(
                            descriptor,
                            9.toInt(),
                            AdvertisingSerializer.localInstance,
                            advertising as Advertising?
                        )
                    seen = seen or 0x200
                }
                10 -> {
                    // conviva, imageCropsConfig and qualtrics are all optional and are decoded
                    // with the nullable call, matching their nullable wrappers in
                    // childSerializers.
                    conviva =
                        composite.decodeNullableSerializableElement(
                            descriptor,
                            10.toInt(),
                            BffConvivaConfigurationSerializer.localInstance,
                            conviva as BffConvivaConfiguration?
                        )
                    seen = seen or 0x400
                }
                11 -> {
                    imageCropsConfig =
                        composite.decodeNullableSerializableElement(
                            descriptor,
                            11.toInt(),
                            ImageCropsConfigSerializer.localInstance,
                            imageCropsConfig as ImageCropsConfig?
                        )
                    seen = seen or 0x800
                }
                12 -> {
                    airship =
                        composite.decodeSerializableElement(
                            descriptor,
                            12.toInt(),
                            AirshipConfigSerializer.localInstance,
                            airship
                        )
                    seen = seen or 0x1000
                }
                13 -> {
                    // QualtricsSerializer is referenced directly, not through a localInstance,
                    // both here and in childSerializers.
                    qualtrics =
                        composite.decodeNullableSerializableElement(
                            descriptor,
                            13.toInt(),
                            QualtricsSerializer,
                            qualtrics as Qualtrics?
                        )
                    seen = seen or 0x2000
                }
                else -> {
                    // Any index outside 0 to 13 lands here and stops decoding.
                    throw UnknownFieldException(index)
                }
            }


        }
        composite.endStructure(descriptor)
        // Example: input holding exactly the six required elements gives a mask of
        // 1+4+8+0x80+0x100+0x1000 = 0x118D, with all eight optional locals still null.
        return AppConfig(
            seen,
            allowedWebviewLinkDomains,
            pageExpirySeconds,
            navigation,
            consentManagement,
            onboarding,
            login,
            signUp,
            openTelemetry,
            segmentedNotifications,
            advertising,
            conviva,
            imageCropsConfig,
            airship,
            qualtrics,
            null
            )
    }

    override fun serialize(encoder: Encoder, value: AppConfig) {
        val composite: CompositeEncoder = encoder.beginStructure(descriptor)
        // Writing every element, including the nested structures, is delegated to AppConfig's
        // static method inside the begin/end pair.
        AppConfig.`write$Self$config_prodRelease`(value, composite, descriptor)
        composite.endStructure(this.descriptor)
    }

    override fun typeParametersSerializers(): Array<KSerializer<*>> {
        // AppConfig is not generic.
        return emptyArray()
    }

    companion object {
        /**
         * This single shared instance can be reused because the serializer keeps no state apart
         * from its descriptor.
         */
        val localInstance: AppConfigSerializer = AppConfigSerializer()
    }
}
