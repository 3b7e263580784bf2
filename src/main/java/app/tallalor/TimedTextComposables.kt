package app.tallalor

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import app.matchstart.StartTime
import com.sky.sport.common.data.TimeProvider
import com.sky.sport.common.utils.LocalMatchTime
import kotlinx.datetime.Instant

/** Texts followed by a local time. */
object TimedTextComposables {
    /** [time] (epoch milliseconds) as local time through [timeProvider], e.g. "4pm" or "4.30pm". */
    fun localTime(time: Long, timeProvider: TimeProvider): String =
        LocalMatchTime(timeProvider).getLocalMatchTime(Instant.fromEpochMilliseconds(time).toString(), StartTime.TO_BE_DECIDED)

    /** [text] and the local time of [time] (epoch milliseconds), e.g. "Kick-off 3pm". */
    @JvmStatic
    @Composable
    fun TimedText(text: String, time: Long, modifier: Modifier, timeProvider: TimeProvider) {
        val shown = remember(text, time, timeProvider) { "$text ${localTime(time, timeProvider)}" }
        Text(shown, modifier.testTag("timedText"))
    }
}
