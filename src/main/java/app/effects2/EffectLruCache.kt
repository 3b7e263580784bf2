/*
 * LruCache whose behaviour is chosen by kind: kind 0 counts every entry as size 1, ignores
 * removals and never creates missing values, while any other kind defers to the LruCache defaults.
 */
package app.effects2

import androidx.collection.LruCache

class EffectLruCache<K : Any, V : Any>(maxSize: Int, private val kind: Int) :
    LruCache<K, V>(maxSize) {
    override fun sizeOf(key: K, value: V): Int = when (kind) {
        0 -> 1
        else -> super.sizeOf(key, value)
    }

    override fun entryRemoved(
        evicted: Boolean,
        key: K,
        oldValue: V,
        newValue: V?,
    ) = when (kind) {
        0 -> Unit
        else -> super.entryRemoved(evicted, key, oldValue, newValue)
    }

    override fun create(key: K): V? = when (kind) {
        0 -> null
        else -> super.create(key)
    }
}
