package registration

import kotlin.reflect.KClass
import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PolymorphicKind
import kotlinx.serialization.modules.polymorphic
import modules.SerializerRegistryBuilder

/**
 * The polymorphic serializers of one hierarchy under [baseClass]: its subclasses with their
 * serializers and the default deserializer for a class discriminator none of them matches.
 */
class PolymorphicRegistration(private val baseClass: KClass<*>) {
    private val subclasses = mutableListOf<Pair<KClass<*>, KSerializer<*>>>()
    private var defaultProvider: ((String?) -> Any?)? = null

    fun subclass(subclass: KClass<*>, serializer: KSerializer<*>) {
        subclasses.add(subclass to serializer)
    }

    fun defaultDeserializer(provider: (Any?) -> Any?) {
        defaultProvider = { className -> provider(className) }
    }

    @Suppress("UNCHECKED_CAST")
    fun registerTo(builder: SerializerRegistryBuilder) {
        val base = baseClass as KClass<Any>
        // A sealed kind (Component.TallaLor, DeepLinkSpec) is no concrete subclass, and kotlinx
        // refuses it under an open base; its concrete kinds registered beside it stand for it.
        val registered = subclasses.filter { (_, serializer) -> serializer.descriptor.kind != PolymorphicKind.SEALED }
        val provider = defaultProvider
        builder.add {
            polymorphic(base) {
                registered.forEach { (subclass, serializer) -> subclass(subclass as KClass<Any>, serializer as KSerializer<Any>) }
                if (provider != null) {
                    defaultDeserializer { className -> provider(className) as DeserializationStrategy<Any>? }
                }
            }
        }
    }
}
