/*
 * Single-method, lambda-friendly contract that suspends while reading a named asset as text, which
 * may be null.
 */
package com.sky.sport.interfaces.util

fun interface FileReaderService {
    suspend fun openAsset(fileName: String): String?
}
