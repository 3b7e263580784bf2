package cache

/** The web content graph's in-memory store. */
class MemoryStore
