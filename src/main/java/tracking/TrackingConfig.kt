package tracking

/** The timeline's tracking settings, resolved by app.di7.DefinitionFactory(22). */
interface TrackingConfig
