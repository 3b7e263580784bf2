package app.controls.store

/** The player controls' settings store ControlsPresets.primaryControls declares as a factory (app.tile.LambdaDispatcher(27), body app.controls.di.ControlsDispatcher(15)); no file calls a member of it. */
class SettingsStore
