package app.registry

/** The screen registry app.di.ModuleBlock(9) registers as a singleton (body app.definitions.DefinitionBlock(24)); no file calls a member of it. */
class ScreenRegistry
