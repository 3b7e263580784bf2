package app.error

import app.button.ErrorButtonType

/**
 * Defines the error for a detected external screen: a fixed headline id, a fixed body id and a
 * contact-support button, with value-based equals, hashCode and toString.
 */
class ExternalScreenDetectedError : ErrorType() {
    override val errorHeadlineResId: kotlin.Int = 2131886132
    override val errorBodyResId: kotlin.Int = 2131886131
    override val buttonTextType: ErrorButtonType = ContactSupportButtonType()

    override fun equals(other: Any?): kotlin.Boolean {
        if (this === other) return true
        // Because the ids are fixed per class, two instances match whenever their button types are
        // equal.
        if (other !is ExternalScreenDetectedError) return false
        return errorHeadlineResId == other.errorHeadlineResId &&
            errorBodyResId == other.errorBodyResId &&
            buttonTextType == other.buttonTextType
    }

    /**
     * Folds headline, body and button hashes with 31, matching the fields that equals checks.
     */
    override fun hashCode(): kotlin.Int {
        var result = errorHeadlineResId.hashCode()
        result = result * 31 + errorBodyResId.hashCode()
        return result * 31 + buttonTextType.hashCode()
    }

    override fun toString(): String =
        "ExternalScreenDetected(errorHeadlineResId=$errorHeadlineResId, errorBodyResId=$errorBodyResId, " +
            "buttonTextType=$buttonTextType)"
}
