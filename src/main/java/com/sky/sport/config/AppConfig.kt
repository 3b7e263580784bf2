/*
 * Holds the whole remote app config and both sides of its serialized form. Decoding enters through
 * the internal constructor, which gets every element plus a bit mask of those seen: required
 * elements must all be present, and optional ones fall back to null when their bit is clear.
 * Encoding goes through the companion's writer, which always emits required elements and emits an
 * optional one only when it is non-null or the encoder asks for defaults. Bit n of the mask,
 * serializer slot n and writer element n all mean the same field, so the three must change
 * together.
 */
package com.sky.sport.config

import app.config.domain.SignUp
import app.config.serializers.AppConfigSerializer
import com.sky.core.player.addon.common.config.ConvivaConfiguration
import com.sky.sport.config.data.Qualtrics
import com.sky.sport.config.domain.BffConvivaConfiguration
import com.sky.sport.config.domain.ImageCropsConfig
import com.sky.sport.config.domain.Login
import com.sky.sport.config.domain.Onboarding
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.internal.throwMissingFieldException
import navigation.Navigation
import sourcepoint.domain.ConsentManagement

/**
 * The remote app config: web-view domain allow-list, page expiry, navigation, consent, onboarding,
 * login and sign-up, telemetry, push tags, advertising, video analytics, image crops, push and
 * survey settings. Elements 0, 2, 3, 7, 8 and 12 are required.
 */
@Serializable(with = AppConfigSerializer::class)
data class AppConfig(
    val allowedWebviewLinkDomains: List<String>,
    val pageExpirySeconds: Int? = null,
    val navigation: Navigation,
    val consentManagement: ConsentManagement,
    val onboarding: Onboarding? = null,
    val login: Login? = null,
    val signUp: SignUp? = null,
    val openTelemetry: OpenTelemetry,
    val segmentedNotifications: SegmentedNotifications,
    val advertising: Advertising? = null,
    val conviva: BffConvivaConfiguration? = null,
    val imageCropsConfig: ImageCropsConfig? = null,
    val airship: AirshipConfig,
    val qualtrics: Qualtrics? = null,
) {

    /** The player SDK's Conviva set-up for this config's video-analytics part (neither model holds settings yet). */
    fun mapToCoreVideoConvivaConfiguration(): ConvivaConfiguration = ConvivaConfiguration()

    /** The serializer's form: [seen] must hold the required bits (0x118D), else the missing names are reported. */
    internal constructor(
        seen: Int,
        allowedWebviewLinkDomains: List<String>?,
        pageExpirySeconds: Int?,
        navigation: Navigation?,
        consentManagement: ConsentManagement?,
        onboarding: Onboarding?,
        login: Login?,
        signUp: SignUp?,
        openTelemetry: OpenTelemetry?,
        segmentedNotifications: SegmentedNotifications?,
        advertising: Advertising?,
        conviva: BffConvivaConfiguration?,
        imageCropsConfig: ImageCropsConfig?,
        airship: AirshipConfig?,
        qualtrics: Qualtrics?,
        marker: Any?,
    ) : this(
        allowedWebviewLinkDomains.also {
            // 0x118D is bits 0, 2, 3, 7, 8 and 12, the required elements. The check runs inside
            // also, before any !! below, so a gap is reported by name rather than as a
            // null-pointer failure; e.g. seen 0x118C (domain list missing) masks to 0x118C, not
            // 0x118D, and throws.
            if (seen and 0x118D != 0x118D) throwMissingFieldException(seen, 0x118D, AppConfigSerializer.localInstance.descriptor)
        }!!,
        if (seen and 0x2 != 0) pageExpirySeconds else null,
        navigation!!,
        consentManagement!!,
        if (seen and 0x10 != 0) onboarding else null,
        if (seen and 0x20 != 0) login else null,
        if (seen and 0x40 != 0) signUp else null,
        openTelemetry!!,
        segmentedNotifications!!,
        if (seen and 0x200 != 0) advertising else null,
        if (seen and 0x400 != 0) conviva else null,
        if (seen and 0x800 != 0) imageCropsConfig else null,
        airship!!,
        if (seen and 0x2000 != 0) qualtrics else null,
    )

    companion object {
        /** One serializer per element, in element order (slot 0 the domain list, 2 the navigation node, 5 the login kinds). */
        internal val `$childSerializers`: Array<KSerializer<*>> = arrayOf(
            ListSerializer(String.serializer()), Int.serializer(), Navigation.serializer(), ConsentManagement.serializer(),
            Onboarding.serializer(), Login.serializer(), SignUp.serializer(), OpenTelemetry.serializer(),
            SegmentedNotifications.serializer(), Advertising.serializer(), BffConvivaConfiguration.serializer(),
            ImageCropsConfig.serializer(), AirshipConfig.serializer(), Qualtrics.serializer(),
        )

        @Suppress("UNCHECKED_CAST")
        internal fun `write$Self$config_prodRelease`(self: AppConfig, output: CompositeEncoder, desc: SerialDescriptor) {
            val serializers = `$childSerializers`
            // Each cast is unchecked because the generic type is erased, so a serializer slot that
            // does not fit its element would fail only once it is handed the value.
            output.encodeSerializableElement(desc, 0, serializers[0] as KSerializer<List<String>>, self.allowedWebviewLinkDomains)
            // pageExpirySeconds has no default besides null, so when it is null and defaults are
            // not asked for, the key is left out; decoding then leaves bit 0x2 clear and restores
            // null.
            if (output.shouldEncodeElementDefault(desc, 1) || self.pageExpirySeconds != null) {
                // Element 1 is written with Int.serializer() itself, the same serializer slot 1
                // holds.
                output.encodeNullableSerializableElement(desc, 1, Int.serializer(), self.pageExpirySeconds)
            }
            // Navigation and consent are required, so they are written without a test.
            output.encodeSerializableElement(desc, 2, serializers[2] as KSerializer<Navigation>, self.navigation)
            output.encodeSerializableElement(desc, 3, serializers[3] as KSerializer<ConsentManagement>, self.consentManagement)
            // Onboarding, login and sign-up are the optional run at elements 4 to 6, read under
            // bits 0x10, 0x20 and 0x40.
            if (output.shouldEncodeElementDefault(desc, 4) || self.onboarding != null) {
                output.encodeNullableSerializableElement(desc, 4, serializers[4] as KSerializer<Onboarding>, self.onboarding)
            }
            if (output.shouldEncodeElementDefault(desc, 5) || self.login != null) {
                // Login is sealed, so its slot serializer writes the subtype tagged with its
                // serial name, single or dual.
                output.encodeNullableSerializableElement(desc, 5, serializers[5] as KSerializer<Login>, self.login)
            }
            if (output.shouldEncodeElementDefault(desc, 6) || self.signUp != null) {
                output.encodeNullableSerializableElement(desc, 6, serializers[6] as KSerializer<SignUp>, self.signUp)
            }
            // Telemetry and push-tag settings are required here even though every field inside
            // them has a default, so an empty object is enough for each.
            output.encodeSerializableElement(desc, 7, serializers[7] as KSerializer<OpenTelemetry>, self.openTelemetry)
            output.encodeSerializableElement(desc, 8, serializers[8] as KSerializer<SegmentedNotifications>, self.segmentedNotifications)
            // Advertising, video analytics and image crops follow as optional elements 9 to 11.
            if (output.shouldEncodeElementDefault(desc, 9) || self.advertising != null) {
                output.encodeNullableSerializableElement(desc, 9, serializers[9] as KSerializer<Advertising>, self.advertising)
            }
            if (output.shouldEncodeElementDefault(desc, 10) || self.conviva != null) {
                output.encodeNullableSerializableElement(desc, 10, serializers[10] as KSerializer<BffConvivaConfiguration>, self.conviva)
            }
            if (output.shouldEncodeElementDefault(desc, 11) || self.imageCropsConfig != null) {
                output.encodeNullableSerializableElement(desc, 11, serializers[11] as KSerializer<ImageCropsConfig>, self.imageCropsConfig)
            }
            // Airship is required, and each of its own three fields is required too.
            output.encodeSerializableElement(desc, 12, serializers[12] as KSerializer<AirshipConfig>, self.airship)
            // Qualtrics is the last element and optional; once present, all four of its fields
            // must be.
            if (output.shouldEncodeElementDefault(desc, 13) || self.qualtrics != null) {
                output.encodeNullableSerializableElement(desc, 13, serializers[13] as KSerializer<Qualtrics>, self.qualtrics)
            }
        }
    }
}
