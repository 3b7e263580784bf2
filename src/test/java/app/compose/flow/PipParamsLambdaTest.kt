/*
 * Runs MultiActionLambda with kind 2 on a context wrapping a real activity and a fresh
 * PictureInPictureParams builder. It then builds the params to read the ratio and the action
 * titles the lambda set.
 */
package app.compose.flow

import android.app.Activity
import android.app.PictureInPictureParams
import android.content.ContextWrapper
import android.util.Rational
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The PiP lambda (kind 2) finds the activity behind a wrapped context and gives it 16:9 params with Pause while playing. */
@RunWith(RobolectricTestRunner::class)
class PipParamsLambdaTest {
    @After fun stop() { stopKoin() }

    @Test
    fun playingSetsPauseActionAndSixteenByNine() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val builder = PictureInPictureParams.Builder()

        // The last argument is the playing flag; true is expected to yield the single Pause
        // action.
        MultiActionLambda(2, ContextWrapper(activity), builder, true).invoke(null)

        val params = builder.build()
        assertEquals(Rational(16, 9), params.aspectRatio)
        assertEquals(listOf("Pause"), params.actions.map { it.title.toString() })
    }
}
