package app.controls

/** The player controls' settings ControlsPresets.secondaryControls declares as a single (app.tile.LambdaDispatcher(28), body app.controls.di.ControlsDispatcher(12)); no file calls a member of it. */
class SettingsMain
