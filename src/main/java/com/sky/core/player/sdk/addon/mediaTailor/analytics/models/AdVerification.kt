/*
 * Models an ad verification entry read through kotlinx.serialization and turns its JavaScript
 * resources into the shared metadata verification types. The nested classes describe the
 * serialized resources and events. Only the JavaScript resources feed the derived extension, which
 * is built once at construction.
 */
package com.sky.core.player.sdk.addon.mediaTailor.analytics.models

import com.sky.core.player.addon.common.metadata.AdVerification as AAdVerification
import com.sky.core.player.addon.common.metadata.Extension.AdVerificationExtension
import com.sky.core.player.addon.common.metadata.JavaScriptResource as AJavaScriptResource
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

@Serializable
data class AdVerification(
    val vendor: String,
    val javaScriptResource: List<JavaScriptResource>? = null,
    val verificationParameters: String? = null,
    val executableResource: List<ExecutableResource>? = null,
    val trackingEvents: List<TrackingEvent>? = null,
) {
    // One metadata verification per JavaScript resource; derived, not serialized.
    @Transient
    val adVerificationExtension: AdVerificationExtension? = javaScriptResource?.map {
        // Arguments are passed by position in uri, apiFramework, browserOptional order, so the
        // mapping depends on that constructor's parameter order.
        AJavaScriptResource(
            it.uri,
            it.apiFramework,
            it.browserOptional
        )
    }?.map {
        // Vendor and verificationParameters are copied into every entry, so two resources give two
        // verifications with the same vendor.
        AAdVerification(
            vendor,
            it,
            verificationParameters
        )
    }?.let {
        // A null resource list gives a null extension, but an empty list gives an extension
        // holding an empty list.
        AdVerificationExtension(it.toList())
    }

    @Serializable
    data class TrackingEvent(
        val event: String? = null,
        val uri: String? = null,
    )

    @Serializable
    data class ExecutableResource(
        val apiFramework: String? = null,
        val type: String? = null,
        val uri: String? = null,
    )

    @Serializable
    data class JavaScriptResource(
        val apiFramework: String? = null,
        val browserOptional: Boolean = false,
        val uri: String? = null,
    )
}
