/*
 * Defines the fallback error: a fixed headline id, a fixed body id and a retry button, with
 * equality, hashing and toString built from those three values.
 */
package app.error

import app.button.ErrorButtonType

class DefaultError : ErrorType() {
    override val errorHeadlineResId: kotlin.Int = 2131886130
    override val errorBodyResId: kotlin.Int = 2131886129
    override val buttonTextType: ErrorButtonType = RetryButtonType()

    override fun equals(other: Any?): kotlin.Boolean {
        if (this === other) return true
        // Since both ids are constants, any two instances are equal exactly when their retry
        // buttons compare equal.
        if (other !is DefaultError) return false
        return errorHeadlineResId == other.errorHeadlineResId &&
            errorBodyResId == other.errorBodyResId &&
            buttonTextType == other.buttonTextType
    }

    /**
     * Mixes the same three fields that equals compares, in the same order, with multiplier 31.
     */
    override fun hashCode(): kotlin.Int {
        var result = errorHeadlineResId.hashCode()
        result = result * 31 + errorBodyResId.hashCode()
        return result * 31 + buttonTextType.hashCode()
    }

    override fun toString(): String =
        "Default(errorHeadlineResId=$errorHeadlineResId, errorBodyResId=$errorBodyResId, " +
            "buttonTextType=$buttonTextType)"
}
