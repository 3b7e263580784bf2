package app.pages

import app.saving.PreferenceSaver

/** Saves the preference pages: the PreferenceSaver the preferences view model is built with. */
interface PageGateway : PreferenceSaver
