package store

/** The preference store handed to the Adobe tracker (app.di6.ModuleFactory(25)); no caller reads a member of it yet. */
class PreferenceStore
