package adverts

/** The ad holder the ads module serves as a factory (ModuleDefinitions(15)); no caller reads a member of it. */
class AdHolder
