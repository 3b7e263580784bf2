package app.navigation

import app.navigation6.AnalyticsTracker
import app.theme2.ColorScheme

/** Routes of the explicit-preferences destination (app/peldalio/EntityPreferenceRoute). */
object PrefsKeys {
    /** The entity screen, showing the entity button tapped last (app.shared.ButtonState). */
    const val prefsEntity = "peldaLioEntity"

    /** The entity search screen; {entitySearchScreenUrl} is the encoded url of the screen to search. */
    const val prefsEntitySearch = "$prefsEntity?entitySearchScreenUrl={entitySearchScreenUrl}"
}

/** Opens the string route [destination] through the guarded navigation; [colors] travel with the click. */
fun AnalyticsTracker.navigate(destination: String, colors: ColorScheme?) {
    navigateToRoute(destination)
}

/** Opens the preferences (the explicit-preferences entity screen). */
fun AnalyticsTracker.navigateToPreferences() {
    navigateToRoute(PrefsKeys.prefsEntity)
}
