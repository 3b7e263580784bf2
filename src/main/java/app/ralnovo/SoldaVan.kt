/*
 * Renders a list of stream items from the view model's config state. SoldaVanComponent starts the
 * load, hooks resume handling and collects the state for SoldaVanContent. SoldaVanContent shows a
 * loading indicator, an error view with retry, or the list. StreamItemsList reads the selected id
 * and buffering flag from the same view model, so a tap handled by OpenLiveStreamAction updates
 * every row.
 */
package app.ralnovo

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.connection.StreamConnection
import app.error.ErrorInfo
import app.errorview.ErrorView
import app.lifecycle.OnResumeEffect
import app.ui.LoadingIndicator
import app.player.PlaybackLauncher
import sport.common.domain.ConfigState
import sport.common.domain.ConfigState.Error as ErrorResult
import sport.common.domain.ConfigState.Loading
import sport.common.domain.ConfigState.Success as SuccessResult
import app.state.PlaybackViewModel
import app.soldavan.SoldaVanContent as SoldaVanData
import app.soldavan.Text
import app.theme.LocalWindowStyles
import com.google.firebase.perf.metrics.AddTrace
import com.sky.sport.common.domain.screen.Component
import device.info.DeviceInfo
import org.koin.androidx.compose.koinViewModel
import org.koin.compose.koinInject
import kotlinx.coroutines.CoroutineScope

@Composable
fun SoldaVanContent(
    soldaVan: ConfigState<*>,
    viewModel: PlaybackViewModel,
    connection: StreamConnection,
    onLiveStream: (Component.Link.OttLiveStream) -> Unit,
    onRefresh: () -> Unit,
    modifier: Modifier,
    deviceInfo: DeviceInfo = koinInject(),
) {
    when (soldaVan) {
        is Loading -> {
            LoadingIndicator()
        }
        is ErrorResult -> {
            // Retry goes to onRefresh, which SoldaVanComponent binds to viewModel.refresh with the
            // same title.
            ErrorView(soldaVan.error as ErrorInfo, onRetry = { onRefresh() })
        }
        is SuccessResult<*> -> {
            // Keyed on Unit, so the connection is told about loaded streams once each time this
            // branch enters composition, not on every recomposition.
            LaunchedEffect(Unit) {
                connection.onStreamsLoaded(soldaVan)
            }
            deviceInfo.setScreenName(stringResource(2131886787))
            // Data must be SoldaVanData; items that are not Text are dropped from the list.
            StreamItemsList(
                items = (soldaVan.data as SoldaVanData).items.filterIsInstanceTo(ArrayList<Text>()),
                viewModel,
                modifier,
                onLiveStream,
            )
        }
    }
}

@AddTrace(name = "SoldaVanComponent")
@Composable
fun SoldaVanComponent(
    title: String,
    scope: CoroutineScope,
    connection: StreamConnection,
    onLiveStream: (Component.Link.OttLiveStream) -> Unit,
    launcher: PlaybackLauncher = koinInject(),
    viewModel: PlaybackViewModel = koinViewModel(),
    onRefresh: () -> Unit,
) {
    val context = LocalContext.current
    val isTablet =
        LocalWindowStyles.current.isTablet

    // Calls load once on first composition; recomposition does not rerun it.
    LaunchedEffect(Unit) {
        viewModel.load(title)
    }
    // On each resume the launcher gets the view model, the tablet flag and the caller's onRefresh,
    // which is not the retry callback built below.
    OnResumeEffect(false) {
        launcher.onResume(viewModel, isTablet, context, scope, onRefresh)
    }

    // Each new state emitted by the view model recomposes this component and its content.
    val soldaVan by viewModel.soldaVan.collectAsState()
    SoldaVanContent(
        soldaVan,
        viewModel,
        connection,
        onLiveStream,
        { viewModel.refresh(title) },
        Modifier.testTag("SoldaVanComponent"),
    )
}

@Composable
fun StreamItemsList(
    items: ArrayList<Text>,
    viewModel: PlaybackViewModel,
    modifier: Modifier,
    onLiveStream: (Component.Link.OttLiveStream) -> Unit,
) {
    // OpenLiveStreamAction writes both flows: adState holds the id of the last tapped item, and
    // isBuffering turns true on a tap.
    val adState by viewModel.adState.collectAsState()
    val isBuffering by viewModel.isBuffering.collectAsState()

    LazyColumn(
        modifier = modifier,
        contentPadding = PaddingValues(
            start = 24.dp,
            top = 24.dp,
            end = 24.dp,
            bottom = 8.dp,
        ),
        verticalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        items(items) { item ->
            StreamItem(
                item = item,
                isSelected = item.uniqueId == adState,
                isBuffering = isBuffering,
                onClick = OpenLiveStreamAction(viewModel, item, onLiveStream),
            )
        }
    }
}
