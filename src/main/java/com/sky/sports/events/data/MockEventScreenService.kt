package com.sky.sports.events.data

import arrow.core.Either
import arrow.core.left
import arrow.core.right
import sport.common.domain.BffError
import com.sky.sport.interfaces.util.FileReaderService
import com.sky.sports.events.domain.EventScreen
import com.sky.sports.events.domain.EventScreenService
import kotlinx.coroutines.delay
import kotlinx.serialization.json.Json

/**
 * Serves bundled JSON assets in place of a network call. The url is ignored; a missing asset
 * gives Left, any other result that is returned is Right.
 */
class MockEventScreenService(
    private val json: Json,
    private val simulatedNetworkDelayMillis: Long,
    private val fileReaderService: FileReaderService,
) : EventScreenService {
    private var refreshCount = 0

    override suspend fun eventScreen(
        url: String,
    ): Either<BffError, EventScreen> {
        delay(simulatedNetworkDelayMillis)
        val screenJson = loadEventScreenString()
            ?: return BffError.ExceptionError("mock event screen asset missing").left()
        // Malformed JSON throws here instead of giving a Left.
        return json.decodeFromString(
            EventScreen.serializer(),
            screenJson,
        ).right()
    }

    // Cycles through the mock assets on each call
    private suspend fun loadEventScreenString(): String? =
        when (refreshCount++ % 4) {
            // Calls 0 to 3 read the base file, then files 1, 2 and 3. Call 4 starts over with the
            // base file.
            1 -> fileReaderService.openAsset(EVENT_SCREEN_FILENAME_1)
            2 -> fileReaderService.openAsset(EVENT_SCREEN_FILENAME_2)
            3 -> fileReaderService.openAsset(EVENT_SCREEN_FILENAME_3)
            else -> fileReaderService.openAsset(EVENT_SCREEN_FILENAME)
        }

    companion object {
        private const val EVENT_SCREEN_FILENAME: String = "table_screen.json"
        private const val EVENT_SCREEN_FILENAME_1 = "table_screen1.json"
        private const val EVENT_SCREEN_FILENAME_2 = "table_screen2.json"
        private const val EVENT_SCREEN_FILENAME_3 = "table_screen3.json"
    }
}
