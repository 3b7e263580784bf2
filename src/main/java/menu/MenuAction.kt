package menu

import analytics.Analytics
import app.navigation4.Browser

/**
 * An entry of the "more" menu and what tapping it does (app/home/MenuActionHandler). [label] names
 * the entry in the analytics page path when the entry carries no event of its own.
 */
sealed class MenuAction {
    abstract fun label(): String
}

/** An app-level action: notification settings, data preference, sign-in, sign-up, subscriptions. */
data class SystemAction(
    val type: SystemActionType?,
    val title: String,
    val event: Analytics? = null,
    // The page opened by OpenWebSubscriptionManagement.
    val link: Browser = Browser(""),
    // The detail shown by ShowDetail; none opens nothing.
    val detail: ScreenDetail? = null,
) : MenuAction() {
    override fun label() = title
}

/** Opens the menu's screen page, which reads this action from the screen state. */
data class ScreenMenuAction(val title: String, val detail: ScreenDetail? = null) : MenuAction() {
    override fun label() = title
}

/** Opens another app's store page. */
data class AppLinkAction(val playStoreUrl: String, val title: String, val event: Analytics? = null) : MenuAction() {
    override fun label() = title
}

/** Opens a link as a web link (outside the in-app web view screen). */
data class WebLinkAction(val url: String, val title: String, val event: Analytics? = null) : MenuAction() {
    override fun label() = title
}

/** Opens a page in the browser. */
data class BrowserAction(val link: Browser, val title: String, val event: Analytics? = null) : MenuAction() {
    override fun label() = title
}

/** Opens a page in the in-app web view. */
data class WebAction(val url: String, val title: String, val event: Analytics? = null) : MenuAction() {
    override fun label() = title
}

/** An action the app names; "Show onboarding" starts the onboarding, others are only tracked. */
data class CustomAction(val name: String) : MenuAction() {
    override fun label() = name
}
