package intentcheck

import android.content.Intent

/** Rejects intents whose flags are exactly NEW_TASK | REORDER_TO_FRONT. */
class IntentFlagFilter {
    /**
     * Exact equality: an intent with both flags plus any other flag passes, and so does one with
     * only one of them.
     */
    fun isAllowed(intent: Intent): Boolean = intent.flags != BLOCKED_FLAGS

    private companion object {
        private const val BLOCKED_FLAGS =
            Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
    }
}
