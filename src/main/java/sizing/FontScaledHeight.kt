package sizing

import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp

/** [height] tall at font scale 1, grown with larger font scales (never shrunk) so the text still fits. */
@Composable
fun Modifier.fontScaledHeight(height: Dp): Modifier = this.height(height * maxOf(1f, LocalDensity.current.fontScale))
