package ui

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue

/** Whether a web carousel tile's page is still loading; the tile shows its skeleton until it is not. */
class TileState(isLoading: Boolean = true) {
    var isLoading by mutableStateOf(isLoading)
}
