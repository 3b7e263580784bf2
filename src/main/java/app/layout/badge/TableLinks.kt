package app.layout.badge

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.browser.customtabs.CustomTabColorSchemeParams
import androidx.browser.customtabs.CustomTabsIntent
import androidx.compose.ui.graphics.toArgb
import app.theme.AppTheme
import org.koin.core.context.GlobalContext

/**
 * Opens a table row's link target in a browser tab whose toolbar takes the tile colour of the
 * theme. The tab starts from the application context the Koin graph holds, in a new task.
 */
fun openLinkTarget(linkTarget: String, colors: AppTheme.Colors) {
    val context = GlobalContext.get().get<Context>()
    val intent = CustomTabsIntent.Builder()
        .setDefaultColorSchemeParams(CustomTabColorSchemeParams.Builder().setToolbarColor(colors.tileBackground.toArgb()).build())
        .build()
    intent.intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    intent.launchUrl(context, Uri.parse(linkTarget))
}
