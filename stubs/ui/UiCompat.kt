// Stand-in for compose-ui's Modifier and Alignment constants under the names decompiled app/util2/AppHelpers.kt reads them by.
package ui

import androidx.compose.ui.Alignment

typealias Modifier = androidx.compose.ui.Modifier

object Modifiers {
    val instance: Modifier = Modifier
}

object Alignments {
    val center: Alignment = Alignment.Center
    val centerHorizontally: Alignment.Horizontal = Alignment.CenterHorizontally
    val start: Alignment.Horizontal = Alignment.Start
    val topStart: Alignment = Alignment.TopStart
}
