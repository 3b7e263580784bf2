package app.error

import app.button.ErrorButtonType

/**
 * Defines the error for a device limit where changes are forbidden: a fixed headline id, a fixed
 * body id and a contact-support button, with value-based equality and hashing.
 */
class RegisteredDeviceLimitChangesForbiddenError : ErrorType() {
    override val errorHeadlineResId: kotlin.Int = 2131886151
    override val errorBodyResId: kotlin.Int = 2131886121
    override val buttonTextType: ErrorButtonType = ContactSupportButtonType()

    override fun equals(other: Any?): kotlin.Boolean {
        if (this === other) return true
        // The ids are the same on every instance, so only the button types decide equality.
        if (other !is RegisteredDeviceLimitChangesForbiddenError) return false
        return errorHeadlineResId == other.errorHeadlineResId &&
            errorBodyResId == other.errorBodyResId &&
            buttonTextType == other.buttonTextType
    }

    /**
     * Folds the fields that equals compares with 31, keeping equal instances at equal hashes.
     */
    override fun hashCode(): kotlin.Int {
        var result = errorHeadlineResId.hashCode()
        result = result * 31 + errorBodyResId.hashCode()
        return result * 31 + buttonTextType.hashCode()
    }

    override fun toString(): String =
        "RegisteredDeviceLimitChangesForbidden(errorHeadlineResId=$errorHeadlineResId, errorBodyResId=$errorBodyResId" +
            ", buttonTextType=$buttonTextType)"
}
