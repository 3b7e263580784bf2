package api

/** The link API the deep-link link source is built over (ModuleDefinitions(20)); no caller calls a member of it. */
interface LinkApi
