/*
 * Checks that IntentFlagFilter refuses an intent whose flags are exactly NEW_TASK with
 * REORDER_TO_FRONT, while adding CLEAR_TOP, or leaving out REORDER_TO_FRONT, lets it through.
 */
package intentcheck

import android.content.Intent
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class IntentFlagFilterTest {
    @After fun stop() { stopKoin() }

    @Test fun onlyExactlyNewTaskWithReorderToFrontIsRejected() {
        val filter = IntentFlagFilter()
        // setFlags replaces every flag, so each intent carries exactly the combination shown.
        assertFalse(filter.isAllowed(Intent().setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)))
        assertTrue(filter.isAllowed(Intent().setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_REORDER_TO_FRONT or Intent.FLAG_ACTIVITY_CLEAR_TOP)))
        assertTrue(filter.isAllowed(Intent().setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)))
    }
}
