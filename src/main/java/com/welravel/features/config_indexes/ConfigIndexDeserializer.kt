/*
 * Builds a ConfigIndex from a Gson tree that holds a "modules" array. For each module it reads the
 * module's "type" string and layout theme. For every entry under data.items it then reads that
 * entry's type.id and asks the factory for a deserializer keyed by type, theme and id. Entries
 * with no matching deserializer, or whose deserializer returns null, are skipped; the rest keep
 * module order, then item order.
 */
package com.welravel.features.config_indexes

import com.welravel.features.config_indexes.factory.ConfigIndexDeserializerFactory
import com.welravel.features.config_indexes.items.ConfigIndexItem
import com.welravel.features.config_indexes.model.index.ConfigIndex
import com.google.gson.JsonArray
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import java.lang.reflect.Type

class ConfigIndexDeserializer(private val parser: ConfigIndexDeserializerFactory) : JsonDeserializer<ConfigIndex> {

    private fun readItemId(json: JsonElement): Int {
        return json.asJsonObject["type"].asJsonObject["id"].asInt
    }

    private fun extractItemsArray(json: JsonObject) = json["data"].asJsonObject["items"].asJsonArray // JsonArray

    private fun readItemType(json: JsonObject) = json["type"].asString // String

    /**
     * Gives "" when layout is absent or not an object, or when theme is absent or not a primitive,
     * so the factory lookup always receives a non-null theme.
     */
    private fun readLayoutTheme(json: JsonObject): String = json.asJsonObject["layout"]?.let {
        if (it.isJsonObject) {
            it.asJsonObject["theme"]?.let {
                if (it.isJsonPrimitive) it.asString else ""
            } ?: ""
        } else ""
    } ?: ""

    /**
     * A null element or an absent modules key yields an empty array, and deserialize then returns
     * a ConfigIndex with an empty list.
     */
    private fun getModulesArray(json: JsonElement?) = json?.asJsonObject?.getAsJsonArray("modules") ?: JsonArray()

    override fun deserialize(json: JsonElement?, type: Type?, context: JsonDeserializationContext): ConfigIndex {
        val modules = getModulesArray(json).map { it.asJsonObject }
        val list = ArrayList<ConfigIndexItem>()
        for (module in modules) {
            val moduleType = readItemType(module)
            val theme = readLayoutTheme(module)
            extractItemsArray(module).forEach {
                val itemId = readItemId(it)
                parser.getSpecs(moduleType, theme, itemId)?.deserialize(it, null, context)?.let(list::add)
            }
        }
        return ConfigIndex(list)
    }
}
