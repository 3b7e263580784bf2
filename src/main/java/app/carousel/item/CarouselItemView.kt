package app.carousel.item

import androidx.compose.foundation.layout.Column
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.carousel.CarouselItem
import coil.compose.AsyncImage

/** The carousel item its restart lambda (app/compose/flow/SelectionAction kind 2) replays. */
object CarouselItemView {
    /** [item]'s image (laid out by [imageModifier]) over its title, in [modifier]. */
    @JvmStatic
    @Composable
    fun carouselItem(item: CarouselItem, modifier: Modifier = Modifier, imageModifier: Modifier = Modifier) {
        Column(modifier = modifier) {
            item.imageUrl?.let { AsyncImage(model = it, contentDescription = item.title, modifier = imageModifier) }
            Text(item.title)
        }
    }
}
