/*
 * Picks a deserializer from the top-level "type" field: "video" goes to WebVideoDeserializer, and
 * anything else throws IllegalStateException. getWebWidget parses a raw string, runs that
 * dispatch, and turns any IllegalStateException into a reported error and a null result.
 */
package com.welravel.sportnews.feature.java_script.deserializers

import com.welravel.sportnews.feature.java_script.EventType
import com.welravel.sportnews.feature.java_script.model.WebWidget
import com.welravel.sportnews.feature.java_script.model.Widget
import com.welravel.sportnews.feature.video.FirebaseUtils
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonParser
import java.lang.reflect.Type

class WebWidgetDeserializer(
        private val webVideoWidget: WebVideoDeserializer,
        private val firebaseUtils: FirebaseUtils
) : JsonDeserializer<WebWidget> {

    /**
     *  Parses a widget from its json.
     *  @return the WebWidget read from the json, null if its type is empty or invalid
     */
    @Throws(IllegalStateException::class)
    fun getWebWidget(json: String, eventType: EventType): WebWidget? {
        // Malformed text makes the parser throw a JsonSyntaxException, which is not an
        // IllegalStateException, so it passes through uncaught.
        val tree = JsonParser().parse(json)
        var widget: WebWidget
        try {
            // The dispatch does not read the Type argument. The null context is never used by
            // WebVideoDeserializer either.
            widget = this.deserialize(tree, Widget::class.java, null)
        } catch (e : IllegalStateException) {
            // The report carries the event name, the exception and the whole raw JSON.
            firebaseUtils.reportError("${eventType.name}: $e. Widget: $json")
            return null
        }
        return widget
    }

    @Throws(IllegalStateException::class)
    override fun deserialize(json: JsonElement?, type: Type?, context: JsonDeserializationContext?): WebWidget =
            when (json?.asJsonObject?.get("type")?.asString) {
                "video" -> webVideoWidget.deserialize(json, type, context)
                else -> throw IllegalStateException("web widget type is empty or invalid")
            }
}
