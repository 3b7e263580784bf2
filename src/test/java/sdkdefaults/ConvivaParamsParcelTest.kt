/*
 * Writes ConvivaParams into a Parcel and reads it back through CREATOR. Equality must hold for a
 * fully set instance and for a copy with its nullable fields null and its flags false.
 */
package sdkdefaults

import android.os.Parcel
import app.playback2.ContentType
import app.playback2.ConvivaParams
import app.playback2.Source
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The Conviva parameters written into a Parcel and read back, with and without their optional values. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class ConvivaParamsParcelTest {
    /**
     * Writing leaves the position at the end, so it is reset to 0 before createFromParcel reads.
     * recycle in finally returns the parcel even when reading throws.
     */
    private fun roundTrip(params: ConvivaParams): ConvivaParams {
        val parcel = Parcel.obtain()
        try {
            params.writeToParcel(parcel, 0)
            parcel.setDataPosition(0)
            return ConvivaParams.CREATOR.createFromParcel(parcel)
        } finally {
            parcel.recycle()
        }
    }

    @Test fun everyFieldComesBackInItsPlace() {
        val full = ConvivaParams(
            "sport-player", "key", "viewer-1", "http://127.0.0.1/gateway", "device-9", "1.2.3", "4.5",
            true, "asset-7", ContentType.LIVE, "Final", "Main Event", "3", "12", "League", Source.TOKEN, true,
        )
        assertEquals(full, roundTrip(full))

        val bare = full.copy(viewerId = null, isLive = false, contentType = null, source = null, seriesName = null, shouldEnableConviva = false)
        assertEquals(bare, roundTrip(bare))
    }
}
