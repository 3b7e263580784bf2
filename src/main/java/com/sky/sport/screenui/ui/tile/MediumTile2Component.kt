/*
 * Renders a medium tile as a column: a 16:9 media area on top, with the tile's text below it.
 * Whether the tile counts as breaking news is worked out once from the decorators. That flag sets
 * both the media's corner shape and the text's colour variant. The showVideo flag chooses the
 * media: either a video player with a timestamp laid over its bottom-left corner, or an image
 * loaded from a URL. A private preview renders sample tiles inside a preview wrapper.
 */
package com.sky.sport.screenui.ui.tile

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp
import com.sky.group.video2.models.ProviderType
import com.sky.group.video2.models.VideoAccount
import com.sky.group.video2.models.VideoAuth
import com.sky.group.video2.ui.VideoPlayer
import com.sky.group.video2.util.RequireVideo2OptIn
import com.sky.sport.common.domain.screen.Component
import com.sky.sport.common.domain.screen.Decorator
import com.sky.sport.common.domain.screen.TagThemeName
import com.sky.sport.commonui.ui.CombinedPreviews
import com.sky.sport.config.domain.ImageCropsConfig
import com.sky.sport.images.domain.AspectRatio
import com.sky.sport.images.ui.UrlImage
import com.sky.sport.screenui.ui.previewproviders.HeroTileParameterProvider
import com.sky.sport.screenui.ui.tile.epg.TimeAndImagePreviewWrapper

@RequireVideo2OptIn
@Composable
internal fun MediumTile2Component(
    title: String,
    layout: Component.Tile.Layout,
    knownDecorators: ImmutableListDecoratorWrapper,
    timestamp: String?,
    showVideo: Boolean,
    contentDescription: String,
    imageUrl: String,
    config: ImageCropsConfig?,
    modifier: Modifier = Modifier,
) {
    // This is true when any decorator is a Tag whose theme name is SignificanceHeroBreaking. An
    // empty decorator list gives false, so the tile gets the normal styling.
    val isBreakingNews = knownDecorators.items.any { decorator ->
        decorator is Decorator.Tag &&
                decorator.theme.name == TagThemeName.SignificanceHeroBreaking
    }
    // Breaking-news tiles round only the top two corners and leave the bottom corners square.
    // Other tiles round all four corners by 8 dp.
    val mediumRectangleShape = if (isBreakingNews) {
        RoundedCornerShape(
            topStart = 8.dp,
            topEnd = 8.dp,
        )
    } else {
        RoundedCornerShape(
            size = 8.dp,
        )
    }

    // clearAndSetSemantics drops the semantics of every child. Screen readers therefore announce
    // only the passed contentDescription for the whole tile, not the title or timestamp
    // separately.
    Column(
        modifier = modifier.clearAndSetSemantics { this.contentDescription = contentDescription },
        verticalArrangement = Arrangement.Top,
    ) {


        Box {
            // Both branches hold the media to a 16:9 ratio and clip it with the same shape. The
            // tile's media height therefore matches whether video or an image is shown.
            if (showVideo) {
                VideoPlayer(
                    videoAccount = VideoAccount("YOUR_VIDEO_ACCOUNT_ID", ""),
                    videoAuth = VideoAuth(
                        videoAuthUrl = "https://api.auth.example/auth/video/token",
                        territory = "GB",
                        authorizationKey = "YOUR_API_KEY",
                        originatorHandle = "YOUR_CLIENT_ID",
                        oAuthToken = null,
                        videoReferenceId = "brightcove-sport-gb",
                        authorizationDomain = "https://app.android.gb.example",
                        provider = ProviderType.SKY,
                    ),
                    modifier =
                    Modifier
                        .aspectRatio(AspectRatio.SIXTEEN_BY_NINE.ratio)
                        .clip(shape = mediumRectangleShape)
                        .fillMaxWidth()
                )

                // This is placed after the player in the same Box, so it draws on top of the
                // video, inset 12 dp from the bottom-left. isLive is always false here.
                TileVideoContentTimestampComponent(
                    timestamp = timestamp,
                    isLive = false,
                    modifier = Modifier
                        .padding(start = 12.dp, bottom = 12.dp)
                        .align(Alignment.BottomStart)
                )
            } else {
                // The same AspectRatio value goes both to UrlImage and to the aspectRatio
                // modifier, so the requested image and the drawn box share one shape.
                val aspectRatio = AspectRatio.SIXTEEN_BY_NINE
                UrlImage(
                    url = imageUrl,
                    aspectRatio = aspectRatio,
                    config = config,
                    modifier =
                    Modifier
                        .aspectRatio(aspectRatio.ratio)
                        .clip(shape = mediumRectangleShape)
                )
            }
        }

        // usePrimaryVariant follows isBreakingNews, so the text styling changes together with the
        // corner shape.
        TileContentTextComponent(
            title = title,
            layout = layout,
            knownDecorators = knownDecorators,
            modifier = Modifier,
            usePrimaryVariant = isBreakingNews,
        )

    }
}

/**
 * Renders one preview for each tile supplied by HeroTileParameterProvider, using the
 * CombinedPreviews configurations.
 */
@CombinedPreviews
@Composable
private fun MediumTile2ComponentPreview(
    @PreviewParameter(HeroTileParameterProvider::class) tile: Component.Tile,
) {
    TimeAndImagePreviewWrapper {
        // The tile is drawn through PreviewTileContent inside TimeAndImagePreviewWrapper.
        PreviewTileContent(tile)
    }
}
