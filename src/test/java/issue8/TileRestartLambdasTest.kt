package issue8

import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.TextStyle
import app.layout.badge.DriverTileLambda
import app.layout.badge.MatchTileLayoutLambda
import app.tallalor.ConditionalFunction2
import app.tallalor.PositionChangeFunction2
import app.tallalor.TextFunction2
import app.tallalor.TimedFunction2
import com.sky.sport.commonui.domain.MockTimeProvider
import com.sky.sport.common.domain.screen.Component
import issue7.host
import issue7.nodes
import issue7.texts
import kotlinx.collections.immutable.persistentListOf
import kotlinx.serialization.json.Json
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

/** The tiles' restart lambdas replay their composables with the captured arguments. */
@RunWith(RobolectricTestRunner::class)
class TileRestartLambdasTest {
    @After fun stop() = stopKoin()

    private val json = Json { ignoreUnknownKeys = true }
    private val white = Color.White.value.toLong()

    private fun match(state: String) = json.decodeFromString(Component.serializer(), """
        {"type":"football-rugby-match","state":"$state","home":"Leeds","away":"Hull","homeScore":"2","awayScore":"1"}""") as Component.TallaLor.FootballRugbyMatch

    @Test fun matchLayoutShowsScoresOnlyOnceStarted() {
        val activity = host {
            AppThemed {
                Column {
                    MatchTileLayoutLambda(match("live"), Modifier, white, white, 0L, TextStyle(), 0, 0).invoke(currentComposer, 0)
                }
            }
        }
        assertEquals(listOf("Leeds", "2", "Hull", "1"), texts(activity))
        val before = host { AppThemed { MatchTileLayoutLambda(match("pre"), Modifier, white, white, 0L, TextStyle(), 0, 0).invoke(currentComposer, 0) } }
        assertEquals(listOf("Leeds", "Hull"), texts(before))
    }

    @Test fun driverTileTitleAndRowsReplay() {
        val driver = Component.TallaLor.Driver(name = "Lando Norris", team = "McLaren")
        val activity = host {
            AppThemed {
                Column {
                    DriverTileLambda(driver, white, persistentListOf("P1"), white, 0L, Modifier, 0).invoke(currentComposer, 0)
                    TextFunction2(Modifier, "25", "Points", 0, 0).invoke(currentComposer, 0)
                    ConditionalFunction2(0, 0, Modifier, "Drivers", true).invoke(currentComposer, 0)
                    PositionChangeFunction2(Component.TallaLor.PositionChange.Up, white, Modifier, 0, 0).invoke(currentComposer, 0)
                }
            }
        }
        val shown = texts(activity)
        assertTrue(shown.toString(), listOf("Lando Norris", "McLaren", "P1", "Points 25", "Drivers").all { it in shown })
        assertTrue(nodes(activity).any { it.config.getOrNull(SemanticsProperties.TestTag) == "PositionChangeUp" })
        assertFalse(nodes(activity).any { it.config.getOrNull(SemanticsProperties.TestTag) == "PositionChangeDown" })
    }

    @Test fun timedTextsShowTheLocalTime() {
        val kickOff = kotlinx.datetime.Instant.parse("2025-01-10T15:30:00Z").toEpochMilliseconds()
        val activity = host {
            AppThemed {
                Column {
                    TimedFunction2("Kick-off", kickOff, Modifier, MockTimeProvider(), 0, 0).invoke(currentComposer, 0)
                    TimedFunction2("Starts", kickOff, Modifier, MockTimeProvider(), 0, 1).invoke(currentComposer, 0)
                }
            }
        }
        assertEquals(listOf("Kick-off 3.30pm", "Starts", "3.30pm"), texts(activity))
    }
}
