package com.sky.sport.screenui.ui.tile

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.compose.TagBadge
import app.theme.LocalTheme
import app.tile.TileTitle
import com.sky.sport.common.domain.screen.Component
import com.sky.sport.common.domain.screen.Decorator

/**
 * The text under a tile's media: its tag decorators' badges (app.compose.TagUi.TagBadge) in one row, then its title in
 * the [layout]'s style. The primary variant (breaking news) sets the text on the theme's primary
 * colour, as the block that the media's square bottom edge sits on.
 */
@Composable
fun TileContentTextComponent(
    title: String,
    layout: Component.Tile.Layout,
    knownDecorators: ImmutableListDecoratorWrapper,
    modifier: Modifier,
    usePrimaryVariant: Boolean,
) {
    val theme = LocalTheme.current
    val background = if (usePrimaryVariant) Modifier.background(Color(theme.colors.primary)) else Modifier
    Column(modifier.then(background).padding(vertical = 8.dp), verticalArrangement = Arrangement.spacedBy(4.dp)) {
        val tags = knownDecorators.items.filterIsInstance<Decorator.Tag>()
        if (tags.isNotEmpty()) {
            Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                tags.forEach { tag -> TagBadge(tag) }
            }
        }
        TileTitle(title, layout, showColourTextBlock = usePrimaryVariant, webiNowEnabledForChannel = false)
    }
}
