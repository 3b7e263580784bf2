package app.navigation2

import actions.ActionWrapper
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import carousel.CarouselSkeleton
import com.sky.sport.common.domain.screen.ContentCarouselSkeleton
import com.sky.sport.common.domain.screen.EntityPreferenceScreen
import com.sky.sport.config.domain.Onboarding
import com.sky.sport.screen.domain.Screen
import errors.ErrorDetails
import events.EventComposables
import app.tallalor.DispatchingAction
import listcontent.renderListContent
import app.ui.bindings.LoginStateHolder
import coil.compose.SubcomposeAsyncImageContent
import coil.compose.AsyncImagePainter
import coil.compose.SubcomposeAsyncImageScope
import sport.common.domain.ConfigState
import sport.common.domain.ConfigState.Error as ErrorResult
import sport.common.domain.ConfigState.Loading as LoadingResult
import sport.common.domain.ConfigState.Success as SuccessResult
import skeleton.TagSetFactory

/**
 * The three values are untyped and read by kind. Kind 0 takes a close callback, an Onboarding and
 * a LoginStateHolder. Kind 1 takes optional loading, error and content slots. Any other kind takes
 * a carousel skeleton, a screen-name callback and a content composable. Kind 1 is the content of
 * coil's SubcomposeAsyncImage (its scope, the entry, and the painter's load states). A value of the wrong type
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
                when (val configState = state as ConfigState<*>) {
                    is SuccessResult<*> -> {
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
                val entry = state as SubcomposeAsyncImageScope
                // The default content is drawn only when no matching slot was supplied.
                var draw = true
                // AsyncImagePainter.State.Empty has no slot, so it always falls through to the default content.
                when (val navState = entry.painter.state) {
                    is AsyncImagePainter.State.Loading -> {
                        val content: (@Composable SubcomposeAsyncImageScope.(AsyncImagePainter.State.Loading) -> Unit)? = uncheckedCast(data)
                        if (content != null) {
                            content(entry, navState)
                            draw = false
                        }
                    }

                    is AsyncImagePainter.State.Error -> {
                        val content: (@Composable SubcomposeAsyncImageScope.(AsyncImagePainter.State.Error) -> Unit)? = uncheckedCast(onAction)
                        if (content != null) {
                            content(entry, navState)
                            draw = false
                        }
                    }

                    is AsyncImagePainter.State.Success -> {
                        val content: (@Composable SubcomposeAsyncImageScope.(AsyncImagePainter.State.Success) -> Unit)? = uncheckedCast(onChange)
                        if (content != null) {
                            content(entry, navState)
                            draw = false
                        }
                    }

                    is AsyncImagePainter.State.Empty -> {}
                }
                if (draw) {
                    // The image content with the scope's painter and defaults.
                    entry.SubcomposeAsyncImageContent()
                }
            }

            else -> {
                // Loading and error both show the skeleton, and nothing at all when no skeleton
                // was given.
                when (val targetState = state as ConfigState<*>) {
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

                    is SuccessResult<*> -> {
                        // The screen-name callback runs before the content on every recomposition
                        // of this branch, not only once.
                        val screen = targetState.data as Screen
                        val screenName = screen.analytics.name
                        (onAction as (String) -> Unit).invoke(screenName)
                        uncheckedCast<@Composable (ConfigState<*>) -> Unit>(onChange).invoke(targetState)
                    }
                }
            }
        }
    }
}

// A composable lambda implements every arity, and an `as` cast to a function type checks the arity
// (it reads 2), so the slots and the content are cast unchecked.
@Suppress("UNCHECKED_CAST")
private fun <T> uncheckedCast(value: Any?): T = value as T
