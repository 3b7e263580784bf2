package app.theme

/** The theme repository app.di.ModuleBlock(9) registers as a singleton (body app.definitions.DefinitionBlock(25)); no file calls a member of it. */
class ThemeRepository
