/*
 * Reads an Android asset fully into a String on the injected dispatcher. The use call closes the
 * reader even when reading fails.
 */
package com.sky.sport.commonui.data

import android.content.Context
import com.sky.sport.interfaces.util.FileReaderService
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

class FileReaderServiceImpl(
    val context: Context,
    private val ioDispatcher: CoroutineDispatcher
) : FileReaderService {
    override suspend fun openAsset(fileName: String): String {
        return withContext(ioDispatcher) {
            context.assets.open(fileName).bufferedReader().use { it.readText() }
        }
    }
}
