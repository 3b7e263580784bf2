package repositories

/** The device repository the deep-link session source is built with (ModuleDefinitions(22)); no caller reads a member of it. */
class DeviceRepository
