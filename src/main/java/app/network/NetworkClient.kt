package app.network

/** The network client app.di.ModuleBlock(8) registers as a singleton (body app.definitions.DefinitionBlock(21)); no file calls a member of it. */
class NetworkClient
