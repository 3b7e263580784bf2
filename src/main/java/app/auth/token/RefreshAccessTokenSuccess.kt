/*
 * Holds the five string fields of a successful token refresh response, built by
 * RefreshAccessTokenSuccessSerializer. The constructor takes the serializer's bitmask of the
 * elements it read and refuses to build an object unless every field was present. Equality,
 * hashing and toString all cover the five fields in declaration order.
 */
package app.auth.token

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.Serializable
import kotlinx.serialization.internal.throwMissingFieldException

@Serializable(with = RefreshAccessTokenSuccessSerializer::class)
public class RefreshAccessTokenSuccess {
  public val newAccessToken: String

  public val returnCode: String

  public val returnDescription: String

  public val scope: String

  public val tokenType: String

  @OptIn(InternalSerializationApi::class)
  public constructor(
    seen: Int,
    newAccessToken: String?,
    returnCode: String?,
    returnDescription: String?,
    scope: String?,
    tokenType: String?,
  ) {
    // All five elements are required
    if (31 != (seen and 0x1f)) {
      // For example, with return_description missing, seen is 0x1b (27). Then 27 and 0x1f is 27,
      // not 31, so this throws a missing-field error for the descriptor.
      throwMissingFieldException(seen, 31, RefreshAccessTokenSuccessSerializer.descriptor)
    }
    // The mask check above means a decoded object reaches these lines with every argument set.
    this.newAccessToken = newAccessToken!!
    this.returnCode = returnCode!!
    this.returnDescription = returnDescription!!
    this.scope = scope!!
    this.tokenType = tokenType!!
  }

  public override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is RefreshAccessTokenSuccess) return false
    if (newAccessToken != other.newAccessToken) return false
    if (returnCode != other.returnCode) return false
    if (returnDescription != other.returnDescription) return false
    if (scope != other.scope) return false
    if (tokenType != other.tokenType) return false
    return true
  }

  public override fun hashCode(): Int {
    var result = newAccessToken.hashCode()
    result = 31 * result + returnCode.hashCode()
    result = 31 * result + returnDescription.hashCode()
    result = 31 * result + scope.hashCode()
    result = 31 * result + tokenType.hashCode()
    return result
  }

  public override fun toString(): String = "Success(newAccessToken=$newAccessToken, returnCode=$returnCode, returnDescription=$returnDescription, scope=$scope, tokenType=$tokenType)"

  public companion object {}
}
