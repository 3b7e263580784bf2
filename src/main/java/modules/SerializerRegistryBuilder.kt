/*
 * Serializer registrations are stored on add and run only inside build, all against one builder in
 * the order they were added.
 */
package modules

import kotlinx.serialization.modules.SerializersModule
import kotlinx.serialization.modules.SerializersModuleBuilder

/** Collects serializer registrations (registration.PolymorphicRegistration.registerTo) and builds them into one module. */
class SerializerRegistryBuilder {
    private val registrations = mutableListOf<SerializersModuleBuilder.() -> Unit>()

    /**
     * Registrations added after a build reach only later builds.
     */
    fun add(registration: SerializersModuleBuilder.() -> Unit) {
        registrations.add(registration)
    }

    fun build(): SerializersModule = SerializersModule { registrations.forEach { it() } }
}
