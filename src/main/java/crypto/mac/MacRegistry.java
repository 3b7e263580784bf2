/*
 * Registers the MAC key managers, key type entries and parameters with the shared registries,
 * running once from the class's static initializer. registerAll adds the MAC and HMAC managers,
 * the HMAC entries from HmacTemplates and the default parameters. It then returns early when
 * FipsFlags.enabled is set, and only otherwise registers a second pair built from HmacKeyFormat,
 * the FipsMacEntries and the FIPS parameters. A GeneralSecurityException during class loading is
 * wrapped in ExceptionInInitializerError, so the class fails to initialize.
 */
package crypto.mac;

import androidx.datastore.preferences.protobuf.N_2;

import core.KeyManagerRegistry;
import core.MacPrimitive;

import fips.FipsFlags;

import java.security.GeneralSecurityException;
import java.util.Collections;
import java.util.HashMap;

import proto.HmacKeyFormat;

import registry.KeyTypeRegistry;
import registry.ParametersRegistry;
import registry.PrimitiveFactory;

import support.HmacFactory;

/**
 * This will provide a single point of registration for all components related to Mac.
 */
public abstract class MacRegistry {

  // Builds the factory map of the HMAC key manager, then registers all MAC components.
  static {
    // One factory, checked against a map that is still empty, so containsKey returns false and the
    // throw below is not reached.
    PrimitiveFactory[] factories = {new HmacFactory(10, MacPrimitive.class)};
    HashMap map = new HashMap<>();
    PrimitiveFactory factory = factories[0];
    boolean duplicate = map.containsKey(factory.primitiveClass);
    Class primitiveClass = factory.primitiveClass;
    if (duplicate) {
      throw new IllegalArgumentException(N_2.g(primitiveClass,
          new StringBuilder("KeyTypeManager constructed with duplicate factories for primitive ")));
    }
    map.put(primitiveClass, factory);
    Collections.unmodifiableMap(map);
    try {
      registerAll();
    } catch (GeneralSecurityException e) {
      throw new ExceptionInInitializerError(e);
    }
  }

  public static void registerAll() throws GeneralSecurityException {
    KeyManagerRegistry.registerKeyManager(MacKeyManager.INSTANCE);
    KeyManagerRegistry.registerKeyManager(HmacKeyManager.INSTANCE);
    KeyManagerRegistry.registerPair(new MacRegistration(), true);

    KeyTypeRegistry keyTypeRegistry = KeyTypeRegistry.INSTANCE;
    keyTypeRegistry.addKeyTypeEntry(HmacTemplates.hmacKeyTypeEntry);
    keyTypeRegistry.addKeyTypeManagerEntry(HmacTemplates.hmacKeyTypeManagerEntry);
    keyTypeRegistry.addKeyTypeProtoEntry(HmacTemplates.hmacKeyTypeProtoEntry);
    keyTypeRegistry.addKeyTemplateEntry(HmacTemplates.hmacKeyTemplateEntry);

    ParametersRegistry pr = ParametersRegistry.INSTANCE;
    pr.register(MacRegistration.defaultParameters);
    // The flag is read on every call; when it is true, nothing after this point is registered.
    if (FipsFlags.enabled.get()) {
      return;
    }
    // Registered only with the flag off; its HmacFactory is built from 9, while the one in the
    // static block is built from 10.
    KeyManagerRegistry.registerPair(
        new MacRegistration(
            HmacKeyFormat.class,
            new PrimitiveFactory[] {new HmacFactory(9, MacPrimitive.class)}),
        true);
    keyTypeRegistry.addKeyTypeEntry(FipsMacEntries.keyTypeEntry);
    keyTypeRegistry.addKeyTypeManagerEntry(FipsMacEntries.keyTypeManagerEntry);
    keyTypeRegistry.addKeyTypeProtoEntry(FipsMacEntries.keyTypeProtoEntry);
    keyTypeRegistry.addKeyTemplateEntry(FipsMacEntries.keyTemplateEntry);

    pr.register(MacRegistration.fipsParameters);
  }
}
