/*
 * Opens a URL in a custom tab whose toolbar colour follows the light or dark colour scheme,
 * falling back to a toast and an error log when no activity can handle the intent.
 */
package com.sky.sport.web.presentation

import android.content.ActivityNotFoundException
import android.content.Context
import android.net.Uri
import android.widget.Toast
import androidx.browser.customtabs.CustomTabColorSchemeParams
import androidx.browser.customtabs.CustomTabsIntent
import androidx.core.content.ContextCompat
import com.sky.sport.web.R
import com.sky.sports.logging.data.Log

object SkyCustomTabs {
    /**
     * Colours are resolved from the given context on each launch, so they follow that context's
     * resources.
     */
    private fun createDarkParams(context: Context) = CustomTabColorSchemeParams.Builder().setToolbarColor(
        ContextCompat.getColor(context, R.color.chrome_custom_tab_toolbar_dark),
    ).build()

    private fun createLightParams(context: Context) = CustomTabColorSchemeParams.Builder().setToolbarColor(
        ContextCompat.getColor(context, R.color.chrome_custom_tab_toolbar_light),
    ).build()

    fun launch(
        context: Context,
        uri: Uri,
    ) {
        // Both schemes are registered so the browser can pick the toolbar colour matching the
        // current theme.
        val customTabsIntent =
            CustomTabsIntent.Builder()
                .setColorSchemeParams(
                    CustomTabsIntent.COLOR_SCHEME_LIGHT,
                    createLightParams(context),
                )
                .setColorSchemeParams(
                    CustomTabsIntent.COLOR_SCHEME_DARK,
                    createDarkParams(context),
                )
                .build()
        try {
            customTabsIntent.launchUrl(
                context,
                uri,
            )
        } catch (e: ActivityNotFoundException) {
            Toast
                .makeText(context, context.getString(R.string.no_browser_found), Toast.LENGTH_SHORT)
                .show()
            Log.e("No Activity found to open URL, User needs to install a browser")
        }
    }
}
