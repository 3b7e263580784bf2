package listingitems

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import com.sky.sport.config.domain.ImageCropsConfig
import listing.ListingState

/**
 * One row of a listing: the item's text, "Playing" when the list plays ([isPlaying]) and this is the
 * listing's playing item, "Selected" when it is among [selected]; a tap hands the item to [onAction].
 * [imageCropsConfig] is the crops its image is shown in.
 */
@Suppress("UNCHECKED_CAST")
@Composable
fun ListingItem(
    item: Any?,
    isPlaying: Boolean,
    listingState: ListingState,
    imageCropsConfig: ImageCropsConfig,
    onAction: Function1<*, *>,
    selected: List<*>,
) {
    val playingItem by listingState.playingItem.collectAsState()
    Row(Modifier.fillMaxWidth().clickable { (onAction as (Any?) -> Any?).invoke(item) }) {
        Text(item.toString())
        if (isPlaying && playingItem == item) Text(" Playing")
        if (item in selected) Text(" Selected")
    }
}
