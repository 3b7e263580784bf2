package onboarding

/** What the onboarding screen does when the user finishes it. */
fun interface OnboardingActions {
    fun onFinished()
}
