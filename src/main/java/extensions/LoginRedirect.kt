package extensions

import android.net.Uri

/** The login redirect's `state` parameter: the domain the login started from (null when absent). */
fun getOriginalDomain(loginRedirectUri: Uri): String? = loginRedirectUri.getQueryParameter("state")

/** The login redirect's `code` parameter, which tells which of the dual logins answered (null when absent). */
fun getDualLoginType(loginRedirectUri: Uri): String? = loginRedirectUri.getQueryParameter("code")
