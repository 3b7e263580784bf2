package crypto.mac;

import core.KeyBase;
import core.KeyEntry;
import core.KeyManager;
import core.MacPrimitive;

import java.security.GeneralSecurityException;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.logging.Logger;

import state.CanvasState;

import util.Bytes;

/**
 * Key manager that turns a keyset into a {@link PrefixedMacVerifier} after checking that every
 * prefixed MAC key carries the output prefix of its entry.
 */
public final class MacKeyManager implements KeyManager {
  public static final Logger logger = Logger.getLogger(MacKeyManager.class.getName());
  // Appended to the data for keys with the LEGACY output prefix type.
  public static final byte[] legacyPrefixBytes = new byte[] {0};

  /**
   * This is the single instance registered by MacRegistry.
   */
  public static final MacKeyManager INSTANCE = new MacKeyManager();

  @Override
  public final Class getPrimitiveClass() {
    return MacPrimitive.class;
  }

  @Override
  public final Object getPrimitive(final CanvasState keyset) throws GeneralSecurityException {
    // Every entry under every id is checked before any verifier is built. One mismatched key
    // rejects the whole keyset.
    for (Object entries : ((ConcurrentHashMap) keyset.entriesById).values()) {
      for (KeyEntry entry : (List<KeyEntry>) entries) {
        KeyBase key = entry.keyBase;
        // Keys that are not PrefixedMacKey skip the prefix check.
        if (key instanceof PrefixedMacKey) {
          PrefixedMacKey macKey = (PrefixedMacKey) key;
          byte[] identifier = entry.identifier;
          // The entry identifier is copied and wrapped so it can be compared by value with the
          // prefix the key declares.
          final Bytes outputPrefix =
              Bytes.copyFrom(identifier == null ? null : Arrays.copyOf(identifier, identifier.length));
          if (!outputPrefix.equals(macKey.outputPrefix())) {
            throw new GeneralSecurityException(
                "Mac Key with parameters " + macKey.parameters() + " has wrong output prefix ("
                    + macKey.outputPrefix() + ") instead of (" + outputPrefix + ")");
          }
        }
      }
    }
    return new PrefixedMacVerifier(keyset);
  }

  @Override
  public final Class getDefaultPrimitiveClass() {
    return MacPrimitive.class;
  }
}
