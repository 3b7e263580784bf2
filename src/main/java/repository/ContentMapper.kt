package repository

import settings.SettingsProvider

/** Maps fetched web content for the app, by the settings it is given. */
class ContentMapper(val settingsProvider: SettingsProvider)
