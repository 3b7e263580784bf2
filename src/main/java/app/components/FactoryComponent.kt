package app.components

/** The component app.di2.AppModule builds anew on every injection (app.di.Definitions(16)). */
class FactoryComponent
