package app.config;

import app.di.ModuleBlock;
import xo.a_2;

public abstract class ConfigHolder {
  public static final a_2 config;

  static {
    ModuleBlock moduleBlock;
    moduleBlock = new ModuleBlock(29);
    a_2 module = new a_2(false);
    moduleBlock.invoke(module);

    // Assigned only after the module block has been applied to the module.
    config = module;
  }
}
