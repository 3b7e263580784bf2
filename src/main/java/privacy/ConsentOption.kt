package privacy

/** One purpose the user can consent to; [isEnabled] tells whether consent is given. */
interface ConsentOption {
    fun isEnabled(): Boolean
}
