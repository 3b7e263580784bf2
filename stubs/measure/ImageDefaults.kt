// Stand-in for Coil's AsyncImage default content scale under the name decompiled app/util2/AppHelpers.kt reads.
package measure

import androidx.compose.ui.layout.ContentScale

object ImageDefaults {
    val contentScale: ContentScale = ContentScale.Fit
}
