package storage

/** The values stored by key. */
class StorageClient {
    val values: MutableMap<String, Any?> = mutableMapOf()
}
