// Stand-in: scrambled library class named by app/parsing/ConfigParser.kt; keeps the state given.
// Compose/DI module definition record.
package definitionmodel

class ModuleDefinition(@JvmField val name: String)
