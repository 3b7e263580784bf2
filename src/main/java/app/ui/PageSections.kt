package app.ui

import actions.Action
import actions.AddAction
import actions.ButtonAction
import actions.SystemAction
import analytics.Analytics
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Button
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import app.login.compose.LayoutSizeListener
import app.login.compose.SizeChangeListener
import app.preferences.Following
import app.preferences.OnboardingText
import app.preferences.Popular
import app.preferences.SearchEditorMaster
import app.preferences.ui.LoginScreenState
import app.preferences.ui.PreferencesViewModel2
import app.screen4.Body
import app.screen4.Footer
import app.screen4.Header
import app.session2.SessionListener
import app.tracking.events.AnalyticsContract
import sport.common.domain.ConfigState

// The parts of the onboarding sheet (app/login/compose/PageSheetContent): top bar, header, body, footer.

/** The sheet's top bar: a close button that runs [onDismiss]. */
@Composable
fun SheetTopBar(presenter: PreferencesViewModel2, analytics: AnalyticsContract, onDismiss: () -> Unit) {
    Row(Modifier.fillMaxWidth().testTag("SheetTopBar"), horizontalArrangement = Arrangement.End) {
        IconButton(onClick = onDismiss, modifier = Modifier.testTag("SheetClose")) {
            Icon(Icons.Filled.Close, contentDescription = "Close")
        }
    }
}

/** The page header: each of its texts in order; its measured height goes to the sheet state's header height. */
@Composable
fun PageHeaderSection(
    state: LoginScreenState,
    screenHeight: Int,
    header: Header,
    analytics: AnalyticsContract,
    listener: SessionListener,
    presenter: PreferencesViewModel2,
    showExtras: Boolean,
    screenAnalytics: Analytics,
    onAction: (Result<List<Any>?>) -> Unit,
) {
    Column(Modifier.onGloballyPositioned(SizeChangeListener(state, 1)).testTag("PageHeaderSection")) {
        header.items.forEach { item -> item.text?.let { Text(it, Modifier.padding(bottom = 8.dp)) } }
    }
}

/** The page body: the text each of its items carries; its measured height goes to the sheet state's content height. */
@Composable
fun PageBodySection(state: LoginScreenState, body: Body) {
    Column(Modifier.onGloballyPositioned(LayoutSizeListener(state, 1)).testTag("PageBodySection")) {
        body.items.forEach { item ->
            val text = when (item) {
                is OnboardingText -> item.text
                is Popular -> item.text
                is SearchEditorMaster -> item.text
                is Following -> item.text
                else -> null
            }
            text?.let { Text(it, Modifier.padding(bottom = 8.dp)) }
        }
    }
}

/**
 * The page footer: a button per action, a tap handing the action to [onSelect]; while the
 * presenter's preferences failed to load, the error with a retry that runs [onRetry].
 */
@Composable
fun PageFooterSection(presenter: PreferencesViewModel2, footer: Footer, onSelect: (Action) -> Unit, onRetry: () -> Unit) {
    Column(Modifier.fillMaxWidth().testTag("PageFooterSection")) {
        val loadState = presenter.selectedId.collectAsState().value
        if (loadState is ConfigState.Error) {
            ErrorContent(loadState.error, Modifier, onRetry)
        }
        footer.items.forEach { action ->
            val text = when (action) {
                is AddAction -> action.text
                is SystemAction -> action.text
                is ButtonAction -> action.text
                else -> ""
            }
            Button(onClick = { onSelect(action) }, modifier = Modifier.fillMaxWidth()) { Text(text) }
        }
    }
}
