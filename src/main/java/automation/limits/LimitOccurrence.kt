package automation.limits

/** One recorded occurrence of a frequency-limit constraint; queries assign its fields directly. */
class LimitOccurrence {
    @JvmField var id: Int = 0
    @JvmField var parentConstraintId: String? = null
    @JvmField var timeStamp: Long = 0L
}
