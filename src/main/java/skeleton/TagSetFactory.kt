/*
 * A loading placeholder composable: four full-width grey bars with rounded corners in a padded
 * column, tagged SkeletonLoader so tests can find it.
 */
package skeleton

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp

/** Placeholders of screens whose content is loading. */
object TagSetFactory {
    /** A screen's loading placeholder: grey rows where its content will be. */
    @Composable
    fun renderSkeletonLoader() {
        // With 16dp padding and 12dp gaps, the four 48dp bars give 4×48 + 3×12 = 228dp of content,
        // 260dp tall overall.
        Column(Modifier.padding(16.dp).testTag("SkeletonLoader"), verticalArrangement = Arrangement.spacedBy(12.dp)) {
            repeat(4) {
                // The rounded shape applies only to the grey background.
                Box(Modifier.fillMaxWidth().height(48.dp).background(Color.LightGray, RoundedCornerShape(4.dp)))
            }
        }
    }
}
