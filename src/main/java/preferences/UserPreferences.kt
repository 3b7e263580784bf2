package preferences

/** The user's preferences the event tracker reads, resolved by app.di7.DefinitionFactory(17). */
interface UserPreferences
