package app.auth.token

/** Holds the consent (CMP) cookie, built from the value bound under the cmpCookie qualifier; one holder is shared. */
class CmpCookieHolder(var cookie: String)
