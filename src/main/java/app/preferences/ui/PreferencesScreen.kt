package app.preferences.ui

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.selection.toggleable
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Checkbox
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.foundation.layout.Row
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.preference.PreferenceScreenLoader
import app.screen4.HomeScreen
import app.screen4.LoginScreen
import app.ui.ErrorContent
import app.ui.LoadingIndicator
import com.sky.sport.common.domain.screen.Component
import com.sky.sport.common.domain.screen.EntityPreferenceScreen
import kotlinx.coroutines.CoroutineScope
import sport.common.domain.ConfigState
import sports.ButtonState
import ui.entity.EntityButtons

/**
 * The explicit-preferences screen: publishes the given entity [screen], or loads the screen at
 * [searchUrl] (PreferenceScreenLoader), then opens the screen's default page and lists its entity
 * preferences, each selectable into the view model's selected items and its selections (which the
 * view model compares with the saved ones). Loading shows the indicator and
 * a failed load the error with a retry. Back runs [onBack]; the bar's back arrow runs [onNavigate].
 */
@Composable
fun PreferencesScreen(
    topPadding: Dp,
    viewModel: PreferencesViewModel2,
    searchUrl: String,
    onBack: () -> Any?,
    onNavigate: () -> Any?,
    modifier: Modifier,
    screen: EntityPreferenceScreen?,
) {
    var attempt by remember { mutableIntStateOf(0) }
    LaunchedEffect(screen, searchUrl, attempt) {
        @Suppress("UNCHECKED_CAST")
        (PreferenceScreenLoader(screen, viewModel, searchUrl, ButtonState(), null) as suspend CoroutineScope.() -> Unit).invoke(this)
    }
    BackHandler { onBack() }
    Column(modifier.padding(top = topPadding).testTag("PreferencesScreen")) {
        IconButton(onClick = { onNavigate() }, modifier = Modifier.testTag("PreferencesBack")) {
            Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null)
        }
        when (val state = viewModel.selectedId.collectAsState().value) {
            is ConfigState.Success -> EntityPreferencePage(viewModel, state.data)
            is ConfigState.Error -> ErrorContent(state.error, Modifier) { attempt++ }
            else -> LoadingIndicator()
        }
    }
}

@Composable
private fun EntityPreferencePage(viewModel: PreferencesViewModel2, data: EntityPreferenceScreen) {
    LaunchedEffect(data) {
        viewModel.screenItems.value = data.screens
        viewModel.selectScreen(data.options.defaultScreen)
    }
    val items = when (val page = viewModel.currentPage.collectAsState().value) {
        is HomeScreen -> page.items
        is LoginScreen -> page.items
        else -> emptyList()
    }.filterIsInstance<Component.EntityButtonPreference>()
    var selected by remember { mutableStateOf(viewModel.selectedItems.toSet()) }
    Column(Modifier.verticalScroll(rememberScrollState())) {
        items.forEach { item ->
            val checked = item.id in selected
            Row(
                Modifier.fillMaxWidth()
                    .toggleable(value = checked, role = Role.Checkbox) {
                        selected = if (checked) selected - item.id else selected + item.id
                        viewModel.selectedItems = selected
                        (viewModel.dataSource as? PreferenceSelectionSource)?.select(item, !checked)
                    }
                    .padding(horizontal = 16.dp, vertical = 8.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Checkbox(checked = checked, onCheckedChange = null)
                // The entity's round button (ui.entity), its crest on the preference brush; the row takes the tap.
                EntityButtons(item, Modifier.padding(start = 8.dp).testTag("EntityPreferenceButton${item.id}"), null)
                Text(item.title, Modifier.padding(start = 8.dp))
            }
        }
    }
}
