package app.matchstart

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.Modifier
import app.theme.LocalAppTheme
import com.sky.sport.common.data.TimeProvider
import com.sky.sport.common.utils.LocalMatchTime

/** A match's start time in the place of its score before it starts. */
object StartTime {
    /** Shown when the start time is missing or can't be read. */
    const val TO_BE_DECIDED = "TBD"

    /** [start] (an ISO instant) as local time through [timeProvider], e.g. "4pm" or "4.30pm". */
    @Composable
    fun MatchStart(start: String?, timeProvider: TimeProvider) {
        val time = remember(start, timeProvider) { LocalMatchTime(timeProvider).getLocalMatchTime(start, TO_BE_DECIDED) }
        Text(
            time,
            Modifier.testTag("matchStartTime"),
            color = LocalAppTheme.current.colors.textPrimary,
            style = LocalAppTheme.current.typography.label,
        )
    }
}
