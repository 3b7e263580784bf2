/*
 * Appends the consent-pass query parameter to parsable URLs; unparsable strings return unchanged.
 */
package com.welravel.sourcepoint.extensions

import okhttp3.HttpUrl.Companion.toHttpUrlOrNull

object Extensions {
    fun String.toSharedConsentUrl() =
        toHttpUrlOrNull()?.newBuilder()?.addQueryParameter("_sp_pass_consent", "true")?.toString()
            ?: this
}
