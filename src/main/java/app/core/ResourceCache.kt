/*
 * An LRU store built with capacity 20 whose lookup, for a key with a usable stored config, applies
 * that config on the worker thread and then returns the key's entry from the store's script cache.
 * Keys must be Strings.
 */
package app.core

import android.text.TextUtils

import cache.LruStore

import com.google.android.gms.common.internal.G_2
import com.google.android.gms.internal.measurement.R0_2
import com.google.android.gms.internal.measurement.w_2

class ResourceCache(val store: ConfigStore) : LruStore(20) {
    override fun lookup(key: Any): Any? {
        val str = key as String
        G_2.e(str)
        val store = this.store
        store.ensureWorkerThread()
        G_2.e(str)
        if (!TextUtils.isEmpty(str)) {
            val value = store.configs[str] as R0_2?
            if (value != null && value.o() != 0) {
                if (store.configs.containsKey(str) && store.configs[str] != null) {
                    store.applyConfig(str, store.configs[str] as R0_2)
                } else {
                    store.loadConfig(str)
                }
                val cache = store.scriptCache
                // Snapshot of the cache contents taken under its lock
                val map = synchronized(cache.lock) {
                    val entries = cache.table.map.entries
                    val copy = LinkedHashMap<Any?, Any?>(entries.size)
                    for (entry in cache.table.map.entries) {
                        copy[entry.key] = entry.value
                    }
                    copy
                }
                return map[str] as w_2?
            }
        }
        // Null for an empty key, a missing config, or a zero o().
        return null
    }
}
