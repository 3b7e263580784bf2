// Stand-in: scrambled library class named by app/parsing/ConfigParser.kt; keeps the state given.
// Tink secret-key access token.
package keyaccess

class KeyAccessToken
