package app.preferences

import app.menu.MenuMapper

/** Loads the preferences menu items through the menu mapper (app.di.DefinitionLambda(22)). */
class PreferencesLoader(val menuMapper: MenuMapper)
