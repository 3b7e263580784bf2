/*
 * Builds one Koin module at class load by running ModuleBlock(29) over a fresh Module, then
 * publishes it as config.
 */
package app.config;

import app.di.ModuleBlock;
import org.koin.core.module.Module;

public abstract class ConfigHolder {
  public static final Module config;

  static {
    ModuleBlock moduleBlock;
    moduleBlock = new ModuleBlock(29);
    Module module = new Module(false);
    moduleBlock.invoke(module);

    config = module;
  }
}
