/*
 * computeMac puts a copy of the primary entry's identifier in front of that entry's MAC, adding
 * the legacy byte to the data first for LEGACY entries. verify splits the incoming tag after byte
 * 5 and tries the entries stored under that identifier. If none accepts, it tries the unprefixed
 * entries with the whole tag. Both methods read the keyset given to the constructor. Both
 * monitoring clients are set to the no-op client on either constructor branch.
 */
package crypto.mac;

import annotations.MonitoringAnnotations;

import common.SequenceBuilder;

import core.KeyBase;
import core.KeyEntry;
import core.MacPrimitive;

import java.security.GeneralSecurityException;
import java.util.Arrays;
import java.util.List;

import monitoring.MonitoringClient;

import proto.OutputPrefixType;

import registry.MonitoringHelper;
import registry.MonitoringRegistry;

import state.CanvasState;

/**
 * A Mac that computes tags with the primary key of a keyset and verifies tags against the keys
 * whose prefix matches, falling back to the keys without a prefix.
 */
public final class PrefixedMacVerifier implements MacPrimitive {
  public final CanvasState keyset;
  public final MonitoringClient verifierPrimitive;
  public final MonitoringClient verifierLegacyPrefix;

  public PrefixedMacVerifier(CanvasState keyset) {
    this.keyset = keyset;
    // Both branches assign NO_OP; the branch for non-empty annotations also calls the registry's
    // builder and getKeyset first.
    if (!((MonitoringAnnotations) keyset.annotations).entries.isEmpty()) {
      MonitoringRegistry.INSTANCE.getBuilder();
      MonitoringHelper.getKeyset(keyset);
      this.verifierPrimitive = MonitoringHelper.NO_OP;
      this.verifierLegacyPrefix = MonitoringHelper.NO_OP;
    } else {
      this.verifierPrimitive = MonitoringHelper.NO_OP;
      this.verifierLegacyPrefix = MonitoringHelper.NO_OP;
    }
  }

  @Override
  public final void verify(final byte[] mac, final byte[] data) throws GeneralSecurityException {
    // The first 5 bytes of a prefixed tag identify the key.
    if (mac.length <= 5) {
      // A tag of exactly 5 bytes is rejected too, since it would leave no MAC bytes after the
      // identifier.
      throw new GeneralSecurityException("tag too short");
    }
    byte[] identifier = Arrays.copyOf(mac, 5);
    // Example: a 37-byte input gives an identifier from bytes 0 to 4 and a 32-byte tag from bytes
    // 5 to 36.
    byte[] tag = Arrays.copyOfRange(mac, 5, mac.length);
    for (KeyEntry entry : (List<KeyEntry>) keyset.getEntriesForPrefix(identifier)) {
      byte[] dataCopy;
      // LEGACY entries verify over the data followed by the legacy prefix bytes, the same input
      // computeMac signs for such entries.
      if (entry.prefixType.equals(OutputPrefixType.LEGACY)) {
        dataCopy = SequenceBuilder.concat(data, MacKeyManager.legacyPrefixBytes);
      } else {
        dataCopy = data;
      }
      try {
        ((MacPrimitive) entry.macPrimitive).verify(tag, dataCopy);
        // The first entry that verifies ends the search; a failure is logged at info level and the
        // next entry is tried.
        return;
      } catch (GeneralSecurityException e) {
        MacKeyManager.logger.info("tag prefix matches a key, but cannot verify: " + e);
      }
    }
    // Try the keys that have no prefix.
    for (KeyEntry entry : (List<KeyEntry>) keyset.getEntriesForPrefix(KeyBase.EMPTY_PREFIX)) {
      try {
        ((MacPrimitive) entry.macPrimitive).verify(mac, data);
        // Unprefixed entries get the full mac, not the split tag, and the data without the legacy
        // byte.
        return;
      } catch (GeneralSecurityException e) {
        // Ignored, as we want to continue trying other keys
      }
    }
    // Reached only when no prefixed and no unprefixed entry accepts the tag.
    throw new GeneralSecurityException("invalid MAC");
  }

  @Override
  public final byte[] computeMac(final byte[] data) throws GeneralSecurityException {
    byte[] dataCopy;
    if (((KeyEntry) keyset.primary).prefixType.equals(OutputPrefixType.LEGACY)) {
      dataCopy = SequenceBuilder.concat(data, MacKeyManager.legacyPrefixBytes);
    } else {
      dataCopy = data;
    }
    try {
      // Example: a 5-byte identifier and a 32-byte MAC give a 37-byte result, which verify splits
      // back at byte 5.
      byte[] identifier = ((KeyEntry) keyset.primary).identifier;
      byte[] output =
          SequenceBuilder.concat(
              identifier == null ? null : Arrays.copyOf(identifier, identifier.length),
              ((MacPrimitive) ((KeyEntry) keyset.primary).macPrimitive).computeMac(dataCopy));
      return output;
    } catch (GeneralSecurityException e) {
      throw e;
    }
  }
}
