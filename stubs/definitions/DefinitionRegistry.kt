// Stand-in: scrambled library class named by app/parsing/ConfigParser.kt; keeps the state given.
// Registry of module definitions; register answers whether the definition was new.
package definitions

import definitionmodel.ModuleDefinition

class DefinitionRegistry {
    @JvmField
    val definitions = LinkedHashSet<ModuleDefinition>()

    fun register(definition: ModuleDefinition): Boolean = definitions.add(definition)
}
