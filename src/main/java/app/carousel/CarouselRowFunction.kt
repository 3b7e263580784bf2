package app.carousel

import app.util.findActivity
import activity.updateFullscreenState
import android.content.Context
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import com.sky.sport.common.domain.screen.Component
import fullscreen.FullscreenController
import kotlinx.collections.immutable.ImmutableList
import player.PlayerFullscreenState

/**
 * Mode 0 fills a LazyRow with the carousel items; mode 1 reacts to the fullscreen toggle.
 */
@Suppress("UNCHECKED_CAST")
class CarouselRowFunction : (Any?) -> Unit {
    /**
     * The mode records which constructor filled the untyped fields, and invoke casts them back by
     * mode. Reading a field under the other mode would throw ClassCastException.
     */
    private val mode: Int
    private val source: Any?
    private val enabled: Boolean
    private val holder: Any?
    private val context: Any?

    constructor(
        source: ImmutableList<Component>,
        enabled: Boolean,
        holder: @Composable (List<Component>, Int, LazyListState) -> Unit,
        context: LazyListState,
    ) {
        mode = 0
        this.source = source
        this.enabled = enabled
        this.holder = holder
        this.context = context
    }

    constructor(
        source: PlayerFullscreenState,
        holder: FullscreenController,
        enabled: Boolean,
        context: Context,
    ) {
        mode = 1
        this.source = source
        this.holder = holder
        this.enabled = enabled
        this.context = context
    }

    override fun invoke(value: Any?) {
        when (mode) {
            0 -> {
                val scope = value as LazyListScope
                val items = source as ImmutableList<Component>
                val size = items.size
                // A composable lambda implements every arity, and an `as` cast to a function type
                // checks the arity (it reads 2), so the cast is made unchecked.
                val content: @Composable (List<Component>, Int, LazyListState) -> Unit = uncheckedCast(holder)
                val listState = context as LazyListState
                val itemContent = CarouselItemContent(items, enabled, items, content, listState)
                // There is one lazy item per component. Keys come from the index, so they stay
                // distinct even when components are equal, because the lazy list rejects duplicate keys.
                scope.items(
                    count = size,
                    key = { index -> index },
                    contentType = { null },
                ) { index -> itemContent(this, index) }
            }
            else -> {
                // In mode 1 the argument is the new fullscreen flag. True enters fullscreen and
                // false exits it.
                val booleanValue = value as Boolean
                val controller = holder as FullscreenController
                val state = source as PlayerFullscreenState
                when (booleanValue) {
                    true -> {
                        // Both branches update the fullscreen state before notifying the
                        // controller.
                        updateFullscreenState(state, booleanValue)
                        val item = controller.currentItem.value
                        val flag = controller.settings.isEnabled.value
                        controller.fullscreenListener.onEnterFullscreen(item, flag)
                    }
                    false -> {
                        updateFullscreenState(state, booleanValue)
                        controller.exitFullscreen()
                        // When not enabled, orientation is forced after exit. The value 1 is
                        // ActivityInfo.SCREEN_ORIENTATION_PORTRAIT.
                        if (!enabled) {
                            (context as Context).findActivity().requestedOrientation = 1
                        }
                    }
                }
            }
        }
    }
}

@Suppress("UNCHECKED_CAST")
private fun <T> uncheckedCast(value: Any?): T = value as T
