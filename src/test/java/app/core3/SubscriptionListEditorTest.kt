/*
 * Queues subscribe and unsubscribe edits on a SubscriptionListEditor over a Companion contact and
 * applies them. It then reads the requests the contact's queue received and its scheduler's flush
 * count.
 */
package app.core3

import app.privacy.ExternalWebview
import app.util.Clock
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SubscriptionListEditorTest {
    @After fun stop() { stopKoin() }

    @Test fun editsFlushedAsOneRequest() {
        val contact = Companion()
        val editor = SubscriptionListEditor(contact, Clock.SYSTEM)
        editor.subscribe("  news ", ListOptions.APP)
        // A blank list id is expected to be dropped and the padded one trimmed, leaving two edits
        // in call order.
        editor.unsubscribe("   ", ListOptions.APP)
        editor.unsubscribe("sport", ListOptions.WEB)
        editor.applyPendingOps()

        val request = contact.queue.requests.single()
        val edits = request.subscriptionEdits.map { it as ListEdit }
        assertEquals(listOf("subscribe" to "news", "unsubscribe" to "sport"), edits.map { it.action to it.listId })
        assertEquals(1, contact.scheduler.flushes)
    }

    @Test fun editsDroppedWhileContactsDisabled() {
        // With the contacts feature off, applied edits yield no request and no flush.
        val contact = Companion().apply { features.setEnabled(ExternalWebview.contacts, false) }
        val editor = SubscriptionListEditor(contact, Clock.SYSTEM)
        editor.subscribe("news", ListOptions.APP)
        editor.applyPendingOps()

        assertTrue(contact.queue.requests.isEmpty())
        assertEquals(0, contact.scheduler.flushes)
    }
}
