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
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.TextButton
import androidx.compose.material3.TextField
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.platform.LocalConfiguration
import app.login.compose.KeyboardActionCoroutine
import app.login.compose.LoginStateCollector
import app.session2.SessionListener
import app.ui.PageHeaderSection
import app.ui.bindings.LoginStateHolder
import app.login.compose.ObserveContentCoroutine
import app.login.compose.PageItemContent
import app.login.compose.SectionItemsContent
import app.login.compose.SyncTimelineCoroutine
import app.screen4.ErrorScreen
import app.screen4.ManageScreen
import app.screen4.OnBoardingScreen
import app.tracking.events.AnalyticsContract
import app.ui.compose.ComposableSingletons
import app.ui.compose.SetValueAction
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
 * [searchUrl] (PreferenceScreenLoader), then opens the screen's default page under the onboarding
 * screen's header (its sign-in prompt starts a login through [listener] while signed out, see
 * [loginStateHolder]) and the search field (its hint and the suggestions prompt from the onboarding
 * screen's sections): a home or login page
 * lists its entity preferences whose titles hold the search text, each selectable into the view
 * model's selected items and its selections (which the view model compares with the saved ones);
 * the manage page lists the followed items ([stateViewModel]); the error page its texts. Pages are
 * tracked through [analytics]. Loading shows the indicator and a failed load the error with a
 * retry. Back runs [onBack]; the bar's back arrow runs [onNavigate]. A tap elsewhere on the page takes the focus
 * (and keyboard) from the search field (KeyboardActionCoroutine).
 */
@Composable
fun PreferencesScreen(
    topPadding: Dp,
    viewModel: PreferencesViewModel2,
    stateViewModel: PreferencesStateViewModel,
    searchUrl: String,
    onBack: () -> Any?,
    onNavigate: () -> Any?,
    modifier: Modifier,
    analytics: AnalyticsContract,
    screen: EntityPreferenceScreen?,
    onSelect: (Any?) -> Any?,
    loginStateHolder: LoginStateHolder,
    listener: SessionListener,
) {
    var attempt by remember { mutableIntStateOf(0) }
    LaunchedEffect(screen, searchUrl, attempt) {
        @Suppress("UNCHECKED_CAST")
        (PreferenceScreenLoader(screen, viewModel, searchUrl, ButtonState(), null) as suspend CoroutineScope.() -> Unit).invoke(this)
    }
    BackHandler { onBack() }
    Column(modifier.padding(top = topPadding).testTag("PreferencesScreen").pointerInput(Unit, KeyboardActionCoroutine(LocalFocusManager.current))) {
        IconButton(onClick = { onNavigate() }, modifier = Modifier.testTag("PreferencesBack")) {
            Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null)
        }
        when (val state = viewModel.selectedId.collectAsState().value) {
            is ConfigState.Success -> EntityPreferencePage(viewModel, stateViewModel, analytics, state.data, onSelect, loginStateHolder, listener) { onBack() }
            is ConfigState.Error -> ErrorContent(state.error, Modifier) { attempt++ }
            else -> LoadingIndicator()
        }
    }
}

@Composable
private fun EntityPreferencePage(
    viewModel: PreferencesViewModel2,
    stateViewModel: PreferencesStateViewModel,
    analytics: AnalyticsContract,
    data: EntityPreferenceScreen,
    onSelect: (Any?) -> Any?,
    loginStateHolder: LoginStateHolder,
    listener: SessionListener,
    onGoToHome: () -> Unit,
) {
    LaunchedEffect(data) {
        viewModel.screenItems.value = data.screens
        viewModel.selectScreen(data.options.defaultScreen)
    }
    // The onboarding screen's search and popular sections: the field's hint and the suggestions prompt.
    val loginState = remember(data) { LoginScreenState() }
    data.screens.filterIsInstance<OnBoardingScreen>().firstOrNull()?.let { onBoarding ->
        LaunchedEffect(onBoarding) { LoginStateCollector(loginState, onBoarding, viewModel, onGoToHome, analytics).invoke(this) }
        // Its header as on the onboarding sheet, with the sign-in prompt while signed out: the prompt's
        // login page goes to [onSelect]; a user who finished onboarding counts as following.
        onBoarding.content.header?.let { header ->
            val following by loginStateHolder.onboardingComplete.collectAsState()
            PageHeaderSection(loginState, LocalConfiguration.current.screenHeightDp, header, analytics, listener, viewModel, false,
                onBoarding.analytics, {}, following) { onSelect(it) }
        }
    }
    val query = remember { mutableStateOf<Any>(TextFieldValue("")) }
    TextField(
        value = query.value as TextFieldValue,
        onValueChange = { query.value = it },
        modifier = Modifier.fillMaxWidth().testTag("PreferencesSearchField"),
        placeholder = loginState.searchEditorMaster?.let { search -> { Text(search.text) } },
        leadingIcon = { ComposableSingletons.searchIconLambda.invoke(currentComposer, 0) },
        trailingIcon = {
            @Suppress("UNCHECKED_CAST")
            IconButton(onClick = SetValueAction({}, query, 0) as () -> Unit) { ComposableSingletons.clearIconLambda.invoke(currentComposer, 0) }
        },
    )
    loginState.promptState.value?.let { prompt ->
        Column(Modifier.padding(horizontal = 16.dp, vertical = 8.dp).testTag("PreferencesPrompt")) {
            prompt.title?.let { Text(it) }
            prompt.items.forEach { Text(it.title) }
        }
    }
    when (val page = viewModel.currentPage.collectAsState().value) {
        is ManageScreen -> ManageList(page, viewModel, stateViewModel, analytics)
        is ErrorScreen -> ErrorPage(page, analytics)
        else -> EntityList(viewModel, page, (query.value as TextFieldValue).text)
    }
}

/** The entity preferences of a home or login page whose titles hold [search], each selectable. */
@Composable
private fun EntityList(viewModel: PreferencesViewModel2, page: Any?, search: String) {
    val items = when (page) {
        is HomeScreen -> page.items
        is LoginScreen -> page.items
        else -> emptyList()
    }.filterIsInstance<Component.EntityButtonPreference>().filter { it.title.contains(search, ignoreCase = true) }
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

/**
 * The manage page: its followed items (ObserveContentCoroutine fills the list state) under the
 * list's title; the header action switches editing, where a tap on an item removes it.
 */
@Composable
private fun ManageList(page: ManageScreen, viewModel: PreferencesViewModel2, stateViewModel: PreferencesStateViewModel, analytics: AnalyticsContract) {
    LaunchedEffect(page) {
        @Suppress("UNCHECKED_CAST")
        (ObserveContentCoroutine(stateViewModel, page, analytics, null) as suspend CoroutineScope.() -> Unit).invoke(this)
    }
    val list = stateViewModel.uiState.value as LoginListState
    Row(Modifier.fillMaxWidth().padding(horizontal = 16.dp), verticalAlignment = Alignment.CenterVertically) {
        Text(list.title, Modifier.weight(1f))
        if (list.actionText.isNotEmpty()) {
            TextButton(onClick = { stateViewModel.uiState.value = list.copy(editing = !list.editing) }) { Text(list.actionText) }
        }
    }
    LazyColumn(Modifier.testTag("ManageList")) {
        items(list.sections.size) { index ->
            if (list.editing) SectionItemsContent(list.sections, list, stateViewModel, viewModel)(this, index)
            else PageItemContent(list.sections, list) {}(this, index)
        }
    }
}

/** The error page (a failed save selects it): its items' texts; the page and its first item are tracked (SyncTimelineCoroutine). */
@Composable
private fun ErrorPage(page: ErrorScreen, analytics: AnalyticsContract) {
    page.items.firstOrNull()?.let { item ->
        LaunchedEffect(page) {
            @Suppress("UNCHECKED_CAST")
            (SyncTimelineCoroutine(analytics, page, item, null) as suspend CoroutineScope.() -> Unit).invoke(this)
        }
    }
    Column(Modifier.padding(horizontal = 16.dp).testTag("PreferencesErrorPage")) {
        page.items.forEach { Text(it.text) }
    }
}
