package app.config

/** The config store app.di.ModuleBlock(2) registers as a singleton (body app.definitions.DefinitionBlock(10)); no file calls a member of it. */
class ConfigStore
