package com.sky.sport.analytics.utils

/**
 * Extends any Map type that contains nullable values to those that are never null
 *
 * @return A map containing the same keys and non-null values as the original map
 */
fun <K, V> Map<K, V?>.filterNotNullValues(): Map<K, V> {
    // Drops any entry whose value is null, so {a=1, b=null} becomes {a=1}.
    return mapNotNull { (key, value) ->
        value?.let { key to it }
    }.toMap()
}
