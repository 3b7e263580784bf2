package appconfig

/** The app config handed to the Adobe tracker (app.di6.ModuleFactory(25)); no caller reads a member of it yet. */
class Config
