package app.util

/** The pairs as a map keeping their order; a later pair with the same key wins. */
fun <K, V> Iterable<Pair<K, V>>.toLinkedMap(): Map<K, V> = toMap(LinkedHashMap())
