package storage

/** A key-value store the preferences repository keeps its values in. */
interface KeyValueStore
