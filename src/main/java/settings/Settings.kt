package settings

/** The settings handed to the Adobe tracker (app.di6.ModuleFactory(25)); no caller reads a member of it yet. */
class Settings
