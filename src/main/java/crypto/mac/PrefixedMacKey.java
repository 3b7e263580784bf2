package crypto.mac;

import com.google.crypto.tink.Key;

import com.google.crypto.tink.mac.HmacParameters;

import com.google.crypto.tink.util.Bytes;

/**
 * A MAC key that has parameters and an output prefix.
 */
public abstract class PrefixedMacKey extends Key {

  /**
   * MacKeyManager puts these parameters in its error message when a key's output prefix differs
   * from its entry's identifier.
   */
  public abstract HmacParameters parameters();

  /** The output prefix for this key */
  public abstract Bytes outputPrefix();
}
