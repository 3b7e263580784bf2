package issue8

import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import app.layout.badge.ScoreLineLambda
import app.layout.badge.TextLineLambda
import app.layout.badge.TileBindingLambda
import com.sky.sport.common.domain.screen.Component
import issue7.host
import issue7.texts
import kotlinx.serialization.json.Json
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

/** The match tiles' score-line, table-line and binding restart lambdas replay TileRenderer's lines. */
@RunWith(RobolectricTestRunner::class)
class ScoreLineRestartTest {
    @After fun stop() = stopKoin()

    private val white = Color.White.value.toLong()

    private fun match(state: String) = Json { ignoreUnknownKeys = true }.decodeFromString(Component.serializer(), """
        {"type":"football-rugby-match","state":"$state","home":"Leeds","away":"Hull","homeScore":"2","awayScore":"1"}""") as Component.TallaLor.FootballRugbyMatch

    @Test fun scoreAndTableLinesShowTheirValuesAndTheScoreLineIsAnnouncedByItsDescription() {
        val activity = host {
            AppThemed {
                Column {
                    ScoreLineLambda("Leeds", "2", "Leeds 2 goals", white, Modifier, 0).invoke(currentComposer, 0)
                    TextLineLambda("1", "Leeds", "12", "30", white, TextStyle(), 0).invoke(currentComposer, 0)
                }
            }
        }
        assertEquals(listOf("Leeds 2 goals", "Leeds", "2", "1", "Leeds", "12", "30"), texts(activity))
    }

    @Test fun matchBindingShowsTheScoreOnlyOnceTheMatchHasStarted() {
        fun shown(state: String) = texts(host { AppThemed { TileBindingLambda(match(state), white, 0L, white, 0, 1).invoke(currentComposer, 0) } })
        assertEquals(listOf("Leeds 2 - 1 Hull"), shown("post"))
        assertEquals(listOf("Leeds v Hull"), shown("pre"))
        // Kind 0 shows its text as given.
        assertEquals(listOf("Round 3"), texts(host { AppThemed { TileBindingLambda("Round 3", white, 0L, white, 0, 0).invoke(currentComposer, 0) } }))
    }
}
