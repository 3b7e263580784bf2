package storage

import kotlin.coroutines.Continuation

/**
 * Writes to a StorageClient. Both calls finish without suspending, so they return their result at
 * once and leave the continuation untouched.
 */
object StorageCalls {
    /** Stores under key what action makes of the value stored there (null if none) and returns it. */
    fun store(client: StorageClient, key: String, action: Function1<*, *>, continuation: Continuation<Any?>): Any? {
        val value = (action as (Any?) -> Any?).invoke(client.values[key])
        client.values[key] = value
        return value
    }

    /** Stores each item under its text, as action makes of the item and the value stored there. */
    fun storeAll(client: StorageClient, items: List<*>, action: Function2<*, *, *>, continuation: Continuation<Any?>): Any? {
        val update = action as (Any?, Any?) -> Any?
        for (item in items) {
            val key = item.toString()
            client.values[key] = update(item, client.values[key])
        }
        return Unit
    }
}
