package app.navigation2

import actions.ActionWrapper
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import carousel.CarouselSkeleton
import com.sky.sport.common.domain.screen.ContentCarouselSkeleton
import com.sky.sport.common.domain.screen.EntityPreferenceScreen
import com.sky.sport.config.domain.Onboarding
import com.sky.sport.screen.domain.Screen
import errorbutton.ErrorButtonType
import errors.ErrorDetails
import events.EventComposables
import app.tallalor.DispatchingAction
import listcontent.renderListContent
import login.LoginStateHolder
import navstate.NavContentState
import navstate.NavEntry
import navstate.NavErrorState
import navstate.NavIdleState
import navstate.NavLoadingState
import sport.common.domain.ConfigState
import sport.common.domain.ConfigState.Error as ErrorResult
import results.LoadingResult
import sport.common.domain.ConfigState.Success as SuccessResult
import skeleton.TagSetFactory

/**
 * The three values are untyped and read by kind. Kind 0 takes a close callback, an Onboarding and
 * a LoginStateHolder. Kind 1 takes optional loading, error and content slots. Any other kind takes
 * a carousel skeleton, a screen-name callback and a content composable. A value of the wrong type
 * throws ClassCastException where it is cast.
 */
class ScreenContent(
    val data: Any?,
    val onAction: Any?,
    val onChange: Any?,
    val kind: Int,
) {

    @Composable
    operator fun invoke(state: Any?) {
        when (kind) {
            0 -> {
                // Result types other than these three render nothing.
                when (val configState = state as ConfigState) {
                    is SuccessResult -> {
                        val successScreen = configState.data as EntityPreferenceScreen
                        val onClose = data as () -> Unit
                        // Keyed on onClose, so the wrapper is rebuilt only when the callback
                        // changes.
                        val onAction = remember(onClose) { ActionWrapper(3, onClose) }
                        EventComposables.renderEntityPreferenceScreen(
                            data = successScreen,
                            onAction = onAction,
                            modifier = null,
                        )
                    }

                    is LoadingResult -> {
                        TagSetFactory.renderSkeletonLoader()
                    }

                    is ErrorResult -> {
                        val errorData = configState.error as ErrorDetails
                        val onboarding = onAction as Onboarding
                        val loginState = onChange as LoginStateHolder
                        // Rebuilt only when the onboarding or login holder changes, not on every
                        // recomposition.
                        val onActionLocal = remember(onboarding, loginState) {
                            DispatchingAction(4, onboarding, loginState)
                        }
                        renderListContent(
                            errorData = errorData,
                            onButtonClick = onActionLocal,
                        )
                    }

                    else -> {}
                }
            }

            1 -> {
                val entry = state as NavEntry
                // The default content is drawn only when no matching slot was supplied.
                var draw = true
                // NavIdleState has no slot, so it always falls through to the default content.
                when (val navState = entry.painter.state.value) {
                    is NavLoadingState -> {
                        val content = data as (@Composable NavEntry.(NavLoadingState) -> Unit)?
                        if (content != null) {
                            content(entry, navState)
                            draw = false
                        }
                    }

                    is NavErrorState -> {
                        val content = onAction as (@Composable NavEntry.(NavErrorState) -> Unit)?
                        if (content != null) {
                            content(entry, navState)
                            draw = false
                        }
                    }

                    is NavContentState -> {
                        val content = onChange as (@Composable NavEntry.(NavContentState) -> Unit)?
                        if (content != null) {
                            content(entry, navState)
                            draw = false
                        }
                    }

                    is NavIdleState -> {}
                }
                if (draw) {
                    ErrorButtonType.renderContent(
                        errorState = entry,
                        errorButtonData = null,
                        modifier = null,
                        displayText = null,
                        loginRedirect = null,
                        toggleActionController = null,
                        borderWidth = 0f,
                        reporter = null,
                        odds = false,
                    )
                }
            }

            else -> {
                // Loading and error both show the skeleton, and nothing at all when no skeleton
                // was given.
                when (val targetState = state as ConfigState) {
                    is LoadingResult -> {
                        val carouselSkeleton = data as ContentCarouselSkeleton?
                        if (carouselSkeleton != null) {
                            CarouselSkeleton.renderCarouselSkeleton(
                                skeleton = carouselSkeleton,
                            )
                        }
                    }

                    is ErrorResult -> {
                        val carouselSkeleton = data as ContentCarouselSkeleton?
                        if (carouselSkeleton != null) {
                            CarouselSkeleton.renderCarouselSkeleton(
                                skeleton = carouselSkeleton,
                            )
                        }
                    }

                    is SuccessResult -> {
                        // The screen-name callback runs before the content on every recomposition
                        // of this branch, not only once.
                        val screen = targetState.data as Screen
                        val screenName = screen.analytics.name
                        (onAction as (String) -> Unit).invoke(screenName)
                        (onChange as @Composable (ConfigState) -> Unit).invoke(targetState)
                    }
                }
            }
        }
    }
}
