/*
 * Writes Parcelable models into an Android Parcel and reads them back through their CREATORs under
 * Robolectric, checking that fields, nullable parts and values derived from them survive. Fixtures
 * are built by Gson from JSON first, so parts absent from the JSON arrive null and must come back
 * null. Every test goes through roundTrip, which owns the Parcel for one write and one read.
 */
package com.welravel.features

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.Gson
import com.welravel.features.live_event_tile.model.event.LiveTallaLorArticleContext
import com.welravel.features.live_event_tile.model.event.LiveTallaLorContextLinks
import com.welravel.features.live_event_tile.model.event.LiveTallaLorLink
import com.welravel.features.live_event_tile.model.event.LiveTallaLorMedia
import com.welravel.features.live_event_tile.model.event.LiveTallaLorOriginator
import com.welravel.features.live_event_tile.model.event.LiveTallaLorType
import com.welravel.features.live_event_tile.model.fixture.LiveTallaLorFixture
import com.welravel.features.matchselector.model.fixture.MatchSelectorFixture
import com.welravel.sdc.streaming.data.model.LinearChannel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Parcelable models written to a Parcel and read back through their CREATORs. */
@RunWith(RobolectricTestRunner::class)
class ParcelModelsTest {
    /**
     * Stops the global Koin context after each test, so nothing started for one test carries into
     * the next.
     */
    @After fun stop() { org.koin.core.context.stopKoin() }


    private fun <T : Parcelable> roundTrip(value: T, creator: Parcelable.Creator<T>): T {
        val parcel = Parcel.obtain()
        try {
            value.writeToParcel(parcel, 0)
            // Writing leaves the position at the end of the data; without rewinding to 0 the
            // CREATOR would read nothing that was written.
            parcel.setDataPosition(0)
            return creator.createFromParcel(parcel)
        } finally {
            // Recycling in finally hands the Parcel back even when createFromParcel throws.
            parcel.recycle()
        }
    }

    @Test fun liveEventTileMediaAndFixture() {
        val media = LiveTallaLorMedia(
            id = 7, links = LiveTallaLorLink("s", "f", "e"), type = LiveTallaLorType(1, "News"),
            originator = LiveTallaLorOriginator(3, "Sky"), aspectRatio = "16:9", duration = 125,
        )
        val back = roundTrip(media, LiveTallaLorMedia.CREATOR)
        assertEquals(media, back)
        // Derived from the restored duration: 125 seconds is 2 minutes and 5 seconds, shown with
        // the seconds padded to two digits.
        assertEquals("2:05", back.durationInMinutes)
        val context = LiveTallaLorArticleContext(5, "Football", LiveTallaLorContextLinks("https://share"))
        assertEquals(context, roundTrip(context, LiveTallaLorArticleContext.CREATOR))

        // Gson fills the fixture from the "short" and "long" name keys; "status" and the away
        // "score" are absent, so they start out null.
        val fixture = Gson().fromJson(
            """{"id":9,"competition":{"id":1,"name":{"short":"PL","long":"Premier League"}},
               "round":{"id":2,"name":{"short":"R1","long":"Round 1"}},"start":{"timestamp":1700000000},
               "teams":{"home":{"id":10,"name":{"short":"ARS","long":"Arsenal"},"score":2},
                        "away":{"id":11,"name":{"short":"CHE","long":"Chelsea"}}}}""",
            LiveTallaLorFixture::class.java,
        )
        val fixtureBack = roundTrip(fixture, LiveTallaLorFixture.CREATOR)
        assertEquals(9, fixtureBack.id)
        assertEquals("Premier League", fixtureBack.competition.name.longName)
        assertNull(fixtureBack.status)
        assertEquals(1700000000L, fixtureBack.start.timestamp)
        assertEquals(2, fixtureBack.teams.home.score)
        assertNull(fixtureBack.teams.away.score)
        // The copy orders level with the original, so compareTo gives 0.
        assertEquals(0, fixtureBack.compareTo(fixture))
    }

    @Test fun matchSelectorFixture() {
        // Here "status" is present as 3 and "round" is absent, the reverse of the fixture above.
        val fixture = Gson().fromJson(
            """{"id":4,"competition":{"id":1,"name":{"short":"PL","long":"Premier League"}},"status":3,
               "start":{"timestamp":1700000000},
               "teams":{"home":{"id":10,"name":{"full":"Arsenal","panel":"Arsenal","short":""},"score":1},
                        "away":{"id":11,"name":{"full":"Chelsea","panel":"Chelsea","short":"CHE"}}}}""",
            MatchSelectorFixture::class.java,
        )
        val back = roundTrip(fixture, MatchSelectorFixture.CREATOR)
        assertEquals(4, back.id)
        assertEquals(fixture.competition, back.competition)
        assertNull(back.round)
        assertEquals(3, back.status)
        assertEquals(fixture.teams, back.teams)
        // The home short name is empty, so getTeamName yields "Arsenal", its full and panel name,
        // while the away team's non-empty short name "CHE" is used.
        assertEquals("Arsenal", back.teams.homeTeam.getTeamName())
        assertEquals("CHE", back.teams.awayTeam.getTeamName())
    }

    @Test fun linearChannelNowAndNext() {
        // The builder starts from the channel id and its index, 2, which comes back as indexOrder.
        val channel = LinearChannel.Builder.channelIdAndIndex("ch1", 2)
            .channelTitle("Main Event").channelAvailable(true).nowLoginText("Log in")
            .nowEventTitle("Live Football").nowEventTimeRemaining("45m").nowEventPercentComplete(50)
            .nextEventStartEndTime("20:00 - 22:00").nextEventIsEnhanced(true)
            .build()
        val back = roundTrip(channel, LinearChannel.CREATOR)
        assertEquals("ch1", back.channelId)
        assertEquals(2, back.indexOrder)
        assertEquals(true, back.isChannelAvailable)
        assertEquals("45m", back.nowEventTimeRemaining)
        assertEquals("20:00 - 22:00", back.nextEventStartEndTime)
        assertEquals(true, back.isEnhanced(false))
        // The value set with nowLoginText is read back through loginText.
        assertEquals("Log in", back.loginText)
    }
}
