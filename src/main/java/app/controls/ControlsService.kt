package app.controls

/** The player controls' service app/controls/ControlsPresets.primaryControls declares as a factory (app.tile.LambdaDispatcher(27), body app.controls.di.ControlsDispatcher(14)); no file calls a member of it. */
class ControlsService
