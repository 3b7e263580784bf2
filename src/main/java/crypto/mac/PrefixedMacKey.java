package crypto.mac;

import core.KeyBase;

import support.HmacParameters;

import util.Bytes;

/**
 * A MAC key that has parameters and an output prefix.
 */
public abstract class PrefixedMacKey extends KeyBase {

  /**
   * MacKeyManager puts these parameters in its error message when a key's output prefix differs
   * from its entry's identifier.
   */
  public abstract HmacParameters parameters();

  /** The output prefix for this key */
  public abstract Bytes outputPrefix();
}
