/*
 * Wraps one Datastream so configuration passes it around as a value.
 */
package app.datastream

data class SDKConfig(
    val datastream: Datastream,
)
