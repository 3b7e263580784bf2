package app.error

import app.button.ErrorButtonType

/**
 * Defines the invalid-token error as a fixed headline id, a fixed body id and a contact-support
 * button, with equality, hashing and toString based on those values.
 */
class InvalidTokenError : ErrorType() {
    override val errorHeadlineResId: kotlin.Int = 2131886141
    override val errorBodyResId: kotlin.Int = 2131886140
    override val buttonTextType: ErrorButtonType = ContactSupportButtonType()

    override fun equals(other: Any?): kotlin.Boolean {
        if (this === other) return true
        // Every instance holds the same ids, so the outcome hinges on whether the button types
        // compare equal.
        if (other !is InvalidTokenError) return false
        return errorHeadlineResId == other.errorHeadlineResId &&
            errorBodyResId == other.errorBodyResId &&
            buttonTextType == other.buttonTextType
    }

    /**
     * Matches equals by combining headline, body and button hashes with the factor 31.
     */
    override fun hashCode(): kotlin.Int {
        var result = errorHeadlineResId.hashCode()
        result = result * 31 + errorBodyResId.hashCode()
        return result * 31 + buttonTextType.hashCode()
    }

    override fun toString(): String =
        "InvalidToken(errorHeadlineResId=$errorHeadlineResId, errorBodyResId=$errorBodyResId, " +
            "buttonTextType=$buttonTextType)"
}
