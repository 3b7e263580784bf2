/*
 * Holds only a type string and is encoded through UnknownSerializer.
 */
package app.soldavan

import kotlinx.serialization.Serializable

@Serializable(with = UnknownSerializer::class)
public data class Unknown(val type: String) : ConfigRepository()
