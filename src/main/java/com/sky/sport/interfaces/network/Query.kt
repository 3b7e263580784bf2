package com.sky.sport.interfaces.network

/**
 * getKey never returns null, but getValue may, so callers must handle it.
 */
interface Query {
    fun getKey(): String
    fun getValue(): String?
}
