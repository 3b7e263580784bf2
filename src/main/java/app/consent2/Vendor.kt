/*
 * Wraps a single string value under the name Vendor.
 */
package app.consent2

internal data class Vendor(
    val value: String
)
