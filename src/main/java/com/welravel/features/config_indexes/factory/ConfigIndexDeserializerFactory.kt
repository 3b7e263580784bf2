package com.welravel.features.config_indexes.factory

import com.google.gson.JsonDeserializer
import com.welravel.features.config_indexes.items.ConfigIndexItem

/**
 * Picks the deserializer for one config-index item from its module type, layout theme and item
 * type id; null when no spec is registered for that combination.
 */
class ConfigIndexDeserializerFactory(
    private val specs: Map<Key, JsonDeserializer<out ConfigIndexItem>>,
) {
    data class Key(val moduleType: String, val theme: String, val itemId: Int)

    fun getSpecs(moduleType: String, theme: String, itemId: Int): JsonDeserializer<out ConfigIndexItem>? =
        specs[Key(moduleType, theme, itemId)]
}
