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
import androidx.compose.foundation.text.ClickableText
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.semantics.onClick
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import app.home.NavigationCallback
import app.login.compose.LayoutSizeListener
import app.login.compose.SignInPromptAction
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
import com.sky.sport.common.domain.peldalio.screen.PrefsHeaderType
import com.sky.sport.group.destinations.domain.LoginDestinations
import org.koin.compose.koinInject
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
    isFollowing: Boolean = false,
    onNavigateToAuthScreen: ((LoginDestinations) -> Unit)? = null,
) {
    Column(Modifier.onGloballyPositioned(SizeChangeListener(state, 1)).testTag("PageHeaderSection")) {
        header.items.filter { it.type != PrefsHeaderType.SubTitle2 && it.type != PrefsHeaderType.Link }
            .forEach { item -> item.text?.let { Text(it, Modifier.padding(bottom = 8.dp)) } }
        SignInPrompt(header, analytics, listener, presenter, screenAnalytics, isFollowing, onNavigateToAuthScreen)
    }
}

/**
 * The header's sign-in prompt while signed out: its sign-in text and sign-in link, whose tap
 * (SignInPromptAction) hides the prompt, tracks the login and starts it through [listener]; the
 * login page's destination goes to [onNavigateToAuthScreen], else to the app's navigator
 * (NavigationCallback).
 */
@Composable
private fun SignInPrompt(
    header: Header,
    analytics: AnalyticsContract,
    listener: SessionListener,
    presenter: PreferencesViewModel2,
    screenAnalytics: Analytics,
    isFollowing: Boolean,
    onNavigateToAuthScreen: ((LoginDestinations) -> Unit)?,
) {
    val link = header.items.firstOrNull { it.type == PrefsHeaderType.Link } ?: return
    val loginFlow = remember(presenter) { presenter.tracker.isLoggedIn() }
    val loggedIn by loginFlow.collectAsState(initial = presenter.tracker.isLoggedInNow())
    var hidden by remember { mutableStateOf(false) }
    if (loggedIn || hidden) return
    val navigate = onNavigateToAuthScreen ?: NavigationCallback(koinInject(), 0)
    val text = buildAnnotatedString {
        header.items.firstOrNull { it.type == PrefsHeaderType.SubTitle2 }?.text?.let { append("$it ") }
        pushStringAnnotation("link", "sign-in")
        withStyle(SpanStyle(fontWeight = FontWeight.Bold, textDecoration = TextDecoration.Underline)) { append(link.text.orEmpty()) }
        pop()
    }
    val tap = SignInPromptAction(text, false, presenter, { hidden = true }, analytics, link.analytics ?: screenAnalytics,
        listener, isFollowing, screenAnalytics, navigate)
    // A screen reader's activation taps the link.
    val linkStart = text.getStringAnnotations(0, text.length).first().start
    ClickableText(text, Modifier.padding(bottom = 8.dp).testTag("SignInPrompt").semantics { onClick { tap(linkStart); true } }, onClick = tap)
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
