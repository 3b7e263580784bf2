package app.previews

import androidx.compose.runtime.Composable
import app.compose.TagBadge
import com.sky.sport.common.domain.screen.Decorator
import com.sky.sport.common.domain.screen.TagThemeName
import com.sky.sport.common.domain.screen.TagThemes
import com.sky.sport.common.domain.screen.TagType
import com.sky.sport.group.ui.ui.SkyGlobal

/** Design previews the IntDispatchLambda restart block replays. */
object PreviewComposables {
    /** One component: a live-play significance tag. */
    @JvmStatic
    @Composable
    fun ComponentPreview() {
        TagBadge(Decorator.Tag("LIVE", TagThemes(TagThemeName.SignificanceLivePlay), TagType.Significance))
    }

    /** The component inside the app's design theme, as a screen shows it. */
    @JvmStatic
    @Composable
    fun ScreenPreview() {
        SkyGlobal { ComponentPreview() }
    }
}
