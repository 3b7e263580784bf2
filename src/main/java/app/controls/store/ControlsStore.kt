package app.controls.store

/** The player controls' store ControlsPresets.primaryControls declares as a factory (app.tile.LambdaDispatcher(27), body app.controls.di.ControlsDispatcher(16)); no file calls a member of it. */
class ControlsStore
