/*
 * Launches startActivityCoroutine eagerly and checks that the activity was started with the given
 * intent while the coroutine stays suspended. It then resumes the holder's stored continuation and
 * checks that the job finishes.
 */
package app.intent

import android.content.Intent
import android.net.Uri
import org.robolectric.RuntimeEnvironment
import app.activity.ActivityResultHolder
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import kotlin.coroutines.resume

/** Starting an activity suspends the caller until the holder's continuation is resumed. */
@RunWith(RobolectricTestRunner::class)
class StartActivityCoroutineTest {
    @After fun stop() { stopKoin() }

    @Test fun suspendsUntilTheHolderResumes() {
        val context = RuntimeEnvironment.getApplication()
        val holder = ActivityResultHolder()
        // FLAG_ACTIVITY_NEW_TASK is needed because the activity is started from the application
        // context rather than from an activity.
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("https://example.com/page"))
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        // UNDISPATCHED with Unconfined runs the body on this thread up to its first suspension, so
        // the started activity can be checked right after launch.
        val job = GlobalScope.launch(Dispatchers.Unconfined, CoroutineStart.UNDISPATCHED) {
            startActivityCoroutine(holder, context, intent)
        }
        assertEquals(intent.data, shadowOf(context).nextStartedActivity.data)
        assertFalse(job.isCompleted)
        // On the unconfined dispatcher the resumed coroutine continues on this thread, so the job
        // is already complete on the next line.
        holder.continuation!!.resume(Unit)
        assertTrue(job.isCompleted)
    }
}
