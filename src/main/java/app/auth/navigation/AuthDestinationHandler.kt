/*
 * Builds handlers for the two auth entry points. Each overload returns a lambda that, given an
 * Analytics value, runs onStart, tracks an event, and builds a destination from that value's path
 * for the state's environment. It then navigates there and runs onComplete last. The overloads
 * differ in navigateTo's destination type and in the order of the state and analytics parameters.
 */
package app.auth.navigation

import analytics.Analytics
import app.tracking.events.AnalyticsViewModel
import com.sky.sport.group.destinations.domain.LoginDestination
import com.sky.sport.group.destinations.domain.LoginDestinationUseCase
import com.sky.sport.group.destinations.domain.SignUpDestination
import com.sky.sport.group.destinations.domain.SignUpDestinationUseCase
import routing.destinationPath
import state.LoginState

/**
 * reset() runs before environment is read, so the login path uses the state as it stands after
 * resetting; the sign-up handler never resets.
 */
internal fun AuthDestinationHandler(
  onStart: () -> Unit,
  authViewModelState: LoginState,
  analyticsViewModel: AnalyticsViewModel,
  onComplete: () -> Unit,
  navigateTo: (LoginDestination) -> Unit,
): (Analytics) -> Unit = { analytics: Analytics ->
  onStart.invoke()
  authViewModelState.reset()
  analyticsViewModel.track("login", analytics)
  val destination = LoginDestinationUseCase(analytics.destinationPath(authViewModelState.environment))
  navigateTo(destination)
  onComplete.invoke()
}

internal fun AuthDestinationHandler(
  onStart: () -> Unit,
  analyticsViewModel: AnalyticsViewModel,
  authViewModelState: LoginState,
  onComplete: () -> Unit,
  navigateTo: (SignUpDestination) -> Unit,
): (Analytics) -> Unit = { analytics: Analytics ->
  onStart.invoke()
  analyticsViewModel.track("SignUp", analytics)
  val destination = SignUpDestinationUseCase(analytics.destinationPath(authViewModelState.environment))
  navigateTo(destination)
  onComplete.invoke()
}
