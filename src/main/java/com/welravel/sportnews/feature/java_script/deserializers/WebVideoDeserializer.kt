/*
 * Turns a web page's widget JSON into a WebWidget.JSBridgeVideo. It reads the top-level "type" and
 * "componentName" and copies each field of the nested "widget" object into a Widget. A field that
 * is absent or not a primitive becomes null instead of failing. A null input yields a video whose
 * values are all null.
 */
package com.welravel.sportnews.feature.java_script.deserializers

import com.welravel.sportnews.feature.java_script.model.WebWidget
import com.welravel.sportnews.feature.java_script.model.Widget
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import common.utils.json.extensions.getObject
import common.utils.json.extensions.getString
import java.lang.reflect.Type

class WebVideoDeserializer : JsonDeserializer<WebWidget.JSBridgeVideo> {
    override fun deserialize(json: JsonElement?,
                             type: Type?,
                             context: JsonDeserializationContext?): WebWidget.JSBridgeVideo {

        // asJsonObject throws IllegalStateException when the element is not an object, for example
        // an array. A null json skips every read and leaves all values null.
        val jsonObject = json?.asJsonObject
        val widget = jsonObject?.getObject("widget")

        // Unlike the widget fields, this has no primitive check. WebWidgetDeserializer has already
        // matched it against "video" before calling here.
        val webWidgetType = jsonObject?.get("type")?.asString
        val componentName = jsonObject?.getString("componentName")

        // takeIf { it.isJsonPrimitive } stops arrays, objects and JSON null from reaching asString
        // or asBoolean, which would throw. For sensitive, a string primitive is parsed, so "true"
        // gives true and any other string, such as "1", gives false.
        val videoWidget = Widget(
                sdcId = widget?.get("sdcId")?.takeIf { it.isJsonPrimitive }?.asString,
                assetId = widget?.get("assetId")?.takeIf { it.isJsonPrimitive }?.asString,
                originatorHandle = widget?.get("originatorHandle")?.takeIf { it.isJsonPrimitive }?.asString,
                packageName = widget?.get("packageName")?.takeIf { it.isJsonPrimitive }?.asString,
                clipType = widget?.get("clipType")?.takeIf { it.isJsonPrimitive }?.asString,
                originatorId = widget?.get("originatorId")?.takeIf { it.isJsonPrimitive }?.asString,
                caption = widget?.get("caption")?.takeIf { it.isJsonPrimitive }?.asString,
                init = widget?.get("init")?.takeIf { it.isJsonPrimitive }?.asString,
                sensitive = widget?.get("sensitive")?.takeIf { it.isJsonPrimitive }?.asBoolean,
                competition = widget?.get("competition")?.takeIf { it.isJsonPrimitive }?.asString,
                sportCategory = widget?.get("sportCategory")?.takeIf { it.isJsonPrimitive }?.asString,
                url = widget?.get("url")?.takeIf { it.isJsonPrimitive }?.asString,
                type = widget?.get("type")?.takeIf { it.isJsonPrimitive }?.asString,
                state = widget?.get("state")?.takeIf { it.isJsonPrimitive }?.asString,
                componentName = widget?.get("componentName")?.takeIf { it.isJsonPrimitive }?.asString
        )
        // componentName is kept at two levels: the top-level value goes here, and the nested one
        // stays inside the Widget.
        return WebWidget.JSBridgeVideo(videoWidget, webWidgetType, componentName)
    }
}
