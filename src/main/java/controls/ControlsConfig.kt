package controls

/** How the player controls are set up; passed to the controls' view model as a parameter (app.di7.DefinitionFactory(27)). */
interface ControlsConfig
