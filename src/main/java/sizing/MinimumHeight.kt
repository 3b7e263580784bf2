package sizing

import androidx.compose.foundation.layout.heightIn
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp

/** At least [height] dp tall, grown with the font scale (never shrunk below [height]) so larger text still fits. */
@Composable
fun minimumHeight(modifier: Modifier, height: Int): Modifier =
    modifier.heightIn(min = height.dp * maxOf(1f, LocalDensity.current.fontScale))
