/*
 * Builds two Koin modules once, when the class loads. Each module is filled by running a
 * LambdaDispatcher, of kind 27 or 28, against a new module. The static getters return those same
 * instances on every call.
 */
package app.controls;

import app.tile.LambdaDispatcher;

import org.koin.core.module.Module;

public abstract class ControlsPresets {
    public static final Module primaryControls;
    public static final Module secondaryControls;

    static {
        LambdaDispatcher primaryDefinition = new LambdaDispatcher(27);
        // Each module is fully populated by its dispatcher before it is assigned to its static
        // field, so the getters never return a half-filled module.
        Module primaryModule = new Module(false);
        primaryDefinition.invoke(primaryModule);
        primaryControls = primaryModule;
        LambdaDispatcher secondaryDefinition = new LambdaDispatcher(28);
        Module secondaryModule = new Module(false);
        secondaryDefinition.invoke(secondaryModule);
        secondaryControls = secondaryModule;
    }

    public static final Module getPrimaryControls() {
        return primaryControls;
    }

    public static final Module getSecondaryControls() {
        return secondaryControls;
    }
}
