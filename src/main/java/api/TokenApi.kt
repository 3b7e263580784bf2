package api

/** The token API the deep-link session source is built over (ModuleDefinitions(22)); no caller calls a member of it. */
interface TokenApi
