package app.labels

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight

/** The flag label its restart lambda (app/compose/flow/FlagAction kind 1) replays. */
object Companion {
    /** The [label], in bold when it is [flagged]. */
    @JvmStatic
    @Composable
    fun flagLabel(label: String, flagged: Boolean) {
        Text(label, fontWeight = if (flagged) FontWeight.Bold else FontWeight.Normal)
    }
}
