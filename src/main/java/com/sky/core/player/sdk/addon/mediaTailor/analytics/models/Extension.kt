/*
 * Serializable ad extension holding raw content and an optional type. When the instance is built,
 * FreeWheel content is eagerly parsed into a ParsedExtension, which is left out of serialization.
 */
package com.sky.core.player.sdk.addon.mediaTailor.analytics.models

import com.sky.core.player.addon.common.metadata.Extension as ParsedExtension
import com.sky.core.player.sdk.addon.freewheel.parser.FreewheelParserImpl
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient
import xml.asXml

@Serializable
data class Extension(val content: String, val type: String? = null) {

    companion object {
        const val FREEWHEEL_TYPE = "FreeWheel"
    }

    // Only FreeWheel extensions are parsed; parse failures leave this null.
    @Transient
    val parsedExtension: ParsedExtension? = try {
        // The type match is exact and case-sensitive, so a null type or any other spelling gives
        // null.
        if (type == FREEWHEEL_TYPE) {
            // The content is wrapped in a FreeWheel Creative element before XML conversion, so it
            // should be the inner markup.
            FreewheelParserImpl.ExtensionParser("<Creative type=\"FreeWheel\">$content</Creative>".asXml).parse()
        } else {
            null
        }
    } catch (error: Exception) {
        null
    }
}
