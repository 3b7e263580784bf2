/*
 * Checks that ConfigIndexDeserializer flattens the "modules" array into one item list, asking a
 * ConfigIndexDeserializerFactory for an item deserializer by module type, layout theme and item
 * type id. Only the key carousel, dark, 1 is registered here, so items with any other combination
 * are dropped, and matching items keep their order.
 */
package com.welravel.features

import com.google.gson.GsonBuilder
import com.google.gson.JsonDeserializer
import com.welravel.features.config_indexes.ConfigIndexDeserializer
import com.welravel.features.config_indexes.factory.ConfigIndexDeserializerFactory
import com.welravel.features.config_indexes.items.ConfigIndexItem
import com.welravel.features.config_indexes.model.index.ConfigIndex
import org.junit.Assert.assertEquals
import org.junit.Test

class ConfigIndexDeserializerTest {
    private data class Tile(val title: String) : ConfigIndexItem

    /**
     * Reads only "title"; the type id that chose this deserializer is not kept in Tile.
     */
    private val tile = JsonDeserializer<Tile> { json, _, _ -> Tile(json.asJsonObject["title"].asString) }

    private val gson = GsonBuilder().registerTypeAdapter(
        ConfigIndex::class.java,
        ConfigIndexDeserializer(
            ConfigIndexDeserializerFactory(mapOf(ConfigIndexDeserializerFactory.Key("carousel", "dark", 1) to tile)),
        ),
    ).create()

    @Test fun itemsWithASpecAreKeptInOrder() {
        // In the first module the id 1 items match and the id 2 item has no entry; the second
        // module has no layout theme, so its id 1 item misses too.
        val json = """{"modules":[
            {"type":"carousel","layout":{"theme":"dark"},"data":{"items":[
                {"type":{"id":1},"title":"A"},{"type":{"id":2},"title":"no spec"},{"type":{"id":1},"title":"B"}]}},
            {"type":"carousel","data":{"items":[{"type":{"id":1},"title":"no theme"}]}}]}"""
        assertEquals(listOf(Tile("A"), Tile("B")), gson.fromJson(json, ConfigIndex::class.java).items)
    }

    @Test fun noModulesGivesAnEmptyIndex() {
        // An object with no "modules" gives an empty list, not null.
        assertEquals(emptyList<ConfigIndexItem>(), gson.fromJson("{}", ConfigIndex::class.java).items)
    }
}
