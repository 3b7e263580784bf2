// Stand-in: scrambled library class named by app/parsing/ConfigParser.kt; keeps the state given.
package hostscopes

interface HostScope
