/*
 * Builds one Koin module once, when the class loads, by running a ModuleDefinition of kind 9
 * against a new, empty module.
 */
package app.controls;

import app.di8.ModuleDefinition;

import org.koin.core.module.Module;

public abstract class AgnosticControlsDefaults {
    public static final Module defaultControls;

    static {
        ModuleDefinition definition = new ModuleDefinition(9);
        Module module = new Module(false);
        definition.invoke(module);
        defaultControls = module;
    }
}
