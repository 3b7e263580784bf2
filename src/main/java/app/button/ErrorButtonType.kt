package app.button

/** The action button of an error screen; subtypes name what it does (retry, contact support). */
abstract class ErrorButtonType {
    override fun equals(other: Any?): Boolean = other != null && other::class == this::class

    override fun hashCode(): Int = this::class.hashCode()

    override fun toString(): String = this::class.simpleName.orEmpty()
}
