package com.sky.sport.interfaces.network

/**
 * key is never null, but value may be, so callers must handle it.
 */
interface Query {
    val key: String
    val value: String?
}
