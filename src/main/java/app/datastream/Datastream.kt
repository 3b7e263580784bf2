/*
 * Holds a single string value, compared and copied by value.
 */
package app.datastream

data class Datastream(
    val original: String,
)
