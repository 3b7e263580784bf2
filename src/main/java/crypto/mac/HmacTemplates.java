/*
 * Holds the registry entries for the HMAC key type and maps proto enum values to HashConfig
 * constants. All four entries are built once at class load, and the manager and template entries
 * share one key type URL; the template pairs it with an IndexedFunction built from 16. Both parse
 * methods switch on the enum's ordinal, so ordinal 0 and any ordinal past the listed cases reach
 * the default branch and throw GeneralSecurityException naming the value.
 */
package crypto.mac;

import java.security.GeneralSecurityException;

import functional.IndexedFunction;

import proto.HashType;
import proto.OutputPrefixType;

import registry.BrowserCompanion;
import registry.KeyTemplateEntry;
import registry.KeyTypeEntry;
import registry.KeyTypeManagerEntry;
import registry.KeyTypeProtoEntry;

import util.Bytes;

/**
 * Static constants for common Hmac key templates.
 */
public abstract class HmacTemplates {

  /**
   * Built once and shared by the manager and template entries, so both refer to the same key type.
   */
  private static final Bytes KEY_TYPE_URL =
      BrowserCompanion.fromString("type.googleapis.com/google.crypto.tink.HmacKey");

  public static final KeyTypeEntry hmacKeyTypeEntry = new KeyTypeEntry(HmacKey.class);

  public static final KeyTypeManagerEntry hmacKeyTypeManagerEntry =
      new KeyTypeManagerEntry(KEY_TYPE_URL);

  public static final KeyTypeProtoEntry hmacKeyTypeProtoEntry =
      new KeyTypeProtoEntry(HmacKeyProto.class);

  public static final KeyTemplateEntry hmacKeyTemplateEntry =
      new KeyTemplateEntry(KEY_TYPE_URL, new IndexedFunction(16));

  // Cases follow the ordinals of the proto enum.
  public static HashConfig parseHashType(HashType hashType) throws GeneralSecurityException {
    switch (hashType.ordinal()) {
      case 1:
        return HashConfig.HASH_TYPE_1;
      case 2:
        return HashConfig.HASH_TYPE_2;
      case 3:
        return HashConfig.HASH_TYPE_3;
      case 4:
        return HashConfig.HASH_TYPE_4;
      case 5:
        return HashConfig.HASH_TYPE_5;

      default:
        // The enum's getName() supplies the text of the message, which is the only result for
        // unmatched ordinals.
        throw new GeneralSecurityException("Unable to parse HashType: " + hashType.getName());
    }
  }

  // Cases follow the ordinals of the proto enum.
  public static HashConfig parseOutputPrefixType(OutputPrefixType outputPrefixType)
      throws GeneralSecurityException {
    // Only ordinals 1 to 4 are mapped here, one fewer than for hash types, so ordinal 5 throws
    // here but not in parseHashType.
    switch (outputPrefixType.ordinal()) {
      case 1:
        return HashConfig.OUTPUT_PREFIX_1;
      case 2:
        return HashConfig.OUTPUT_PREFIX_2;
      case 3:
        return HashConfig.OUTPUT_PREFIX_3;
      case 4:
        return HashConfig.OUTPUT_PREFIX_4;
      default:
        throw new GeneralSecurityException(
            "Unable to parse OutputPrefixType: " + outputPrefixType.getName());
    }
  }

}
