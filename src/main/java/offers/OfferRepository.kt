package offers

/** Whether the feature the loaders ask about is switched on (passed on to each content load). */
interface OfferRepository {
    fun isEnabled(): Boolean
}
