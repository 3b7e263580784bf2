// Stand-in: scrambled library class named by app/parsing/ConfigParser.kt; keeps the state given.
// Crashlytics settings provider and its controller (the Crashlytics settings the crash reporter reads).
package settings

interface SettingsProvider

class SettingsController : SettingsProvider
