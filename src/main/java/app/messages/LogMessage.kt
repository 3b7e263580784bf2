/*
 * Builds log text lazily: a LogMessage holds a text value and a numeric type, and invoking it
 * picks a template by type and inserts the text. Type 2 yields an ExternalWebview instead of a
 * string, and any type outside 0 to 23 gets the tag group message.
 */
package app.messages

import webview.ExternalWebview

class LogMessage(val data: String, val type: Int) : (() -> Any) {
    override fun invoke(): Any = when (type) {
        // If EmbeddedViews.pending has no entry for data, the safe call gives null and the text
        // reads "has null pending".
        0 -> "Embedded view '$data' has ${EmbeddedViews.pending[data]?.size} pending"
        1 -> "Execution cancelled $data"
        // Returns an object rather than a string, which is why invoke returns Any.
        2 -> ExternalWebview(data)
        3 -> "Failed to cache assets for $data!"
        4 -> "Failed to restore cached asset! Directory does not exist! $data"
        5 -> "Failed to restore cached asset! $data"
        6 -> "Failed to get cached asset url! $data"
        7 -> "Failed to generate and store cached asset metadata! $data"
        8 -> "Failed to determine if asset is cached! $data"
        9 -> "Setting conversion metadata: $data"
        10 -> "Setting conversion send ID: $data"
        11 -> "Drawable $data no longer exists."
        12 -> "Invalid color $data "
        13 -> "Cancelling schedules with group $data)"
        14 -> "Preprocessing delay $data"
        15 -> "Finished preprocessing delay $data"
        16 -> "Aborting processing schedule $data, no longer in database."
        17 -> "Trigger data has changed since preprocessing, retrying $data"
        18 -> "Processing triggered schedule $data"
        19 -> "Operation $data cancelled"
        20 -> "Operation $data returning result"
        21 -> "Operation $data finished"
        22 -> "Operation $data waiting to return"
        23 -> "Operation $data failed with exception. Retrying"
        else -> "Unable to add tags to $data tag group when `channelTagRegistrationEnabled` is true."
    }
}
