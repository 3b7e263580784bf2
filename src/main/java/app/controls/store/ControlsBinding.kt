package app.controls.store

/** The player controls' binding ControlsPresets.secondaryControls declares as a factory (app.tile.LambdaDispatcher(28), body app.controls.di.ControlsDispatcher(13)); no file calls a member of it. */
class ControlsBinding
