/*
 * Draws a 48dp-high horizontal rail with one EntityButtons per component. One LazyListState is
 * shared by the row and two effects. The first effect sends each new first visible index to
 * onCloseClick. The second runs only when the rail is not interactive; it scrolls to initialIndex
 * and sends that index to onRailClick. Item clicks reach the view model before the caller.
 */
package app.preferences.rail

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import app.preferences.PreferencesViewModel
import app.theme.Spacing
import app.theme.LocalWindowStyles as LocalWindowSizing
import com.sky.sport.common.domain.screen.Component
import org.koin.androidx.compose.koinViewModel
import ui.entity.EntityButtons

@Composable
fun PreferencesRail(
    isInteractive: Boolean,
    railAnalyticsRoute: () -> Unit,
    modifier: Modifier = Modifier,
    preferencesRailEntities: List<Component>,
    contentDescription: String? = null,
    onComponentClick: (Component) -> Unit,
    initialIndex: Int = -1,
    onRailClick: (Int) -> Unit = {},
    onCloseClick: (Int) -> Unit = {},
    viewModel: PreferencesViewModel = koinViewModel()
) {
    // Remembered so the scroll position survives recomposition; the row and both effects must use
    // this same instance.
    val listState = rememberLazyListState()
    LaunchedEffect(listState) {
        // snapshotFlow emits the current index on first collection and then only when it changes.
        // So onCloseClick gets 0 at start, then one call per new leading item rather than per
        // scrolled pixel.
        snapshotFlow { listState.firstVisibleItemIndex }.collect { onCloseClick(it) }
    }
    // In interactive mode the rail is neither scrolled to initialIndex nor reported to
    // onRailClick.
    if (!isInteractive) {
        // Restarts whenever the rail content changes
        LaunchedEffect(preferencesRailEntities.hashCode()) {
            // The default -1 skips scrolling, yet onRailClick still receives -1. With initialIndex
            // 3 the row jumps so item 3 leads, and the collector above then reports 3 to
            // onCloseClick.
            if (initialIndex >= 0) {
                listState.scrollToItem(initialIndex)
            }
            onRailClick(initialIndex)
        }
    }
    Box(
        modifier = modifier
            .fillMaxWidth()
            .height(48.dp)
            .testTag("PreferencesRailContainer")
            .semantics {
                // Set only when supplied, so a null argument leaves the container with no
                // description.
                if (contentDescription != null) {
                    this.contentDescription = contentDescription
                }
            },
        contentAlignment = if (LocalWindowSizing.current.isTablet) Alignment.Center else Alignment.TopStart
    ) {
        // On tablets the row is a fixed 436dp, centred by the Box. Elsewhere it wraps its items
        // from the top-start corner and fills the 48dp height.
        LazyRow(
            modifier = if (LocalWindowSizing.current.isTablet) {
                Modifier.width(436.dp)
            } else {
                Modifier.wrapContentWidth().fillMaxHeight()
            },
            state = listState,
            horizontalArrangement = Arrangement.spacedBy(Spacing.railItemSpacing, Alignment.Start)
        ) {
            // Each click goes first to the view model with railAnalyticsRoute, then to the
            // caller's onComponentClick.
            itemsIndexed(preferencesRailEntities) { index, currentComponent ->
                PreferencesRailComponent(
                    index = index,
                    component = currentComponent,
                    screenId = null,
                    isInteractive = isInteractive,
                    onComponentClick = { clicked ->
                        viewModel.onComponentClick(clicked, railAnalyticsRoute)
                        onComponentClick(clicked)
                    }
                )
            }
        }
    }
}

/**
 * Wraps EntityButtons with a test tag built from index. The description comes from screenId only
 * when it is not null, and the rail passes null.
 */
@Composable
fun PreferencesRailComponent(
    index: Int,
    component: Component,
    screenId: String?,
    isInteractive: Boolean,
    onComponentClick: (Component) -> Unit
) {
    EntityButtons(
        component = component,
        modifier = Modifier
            .semantics {
                if (screenId != null) {
                    contentDescription = screenId
                }
            }
            .testTag(
                "PreferencesRailComponent${index}"
            ),
        onClick = if (!isInteractive) {
            // A non-interactive item gives EntityButtons no click handler.
            null
        } else {
            { onComponentClick(component) }
        },
    )
}
