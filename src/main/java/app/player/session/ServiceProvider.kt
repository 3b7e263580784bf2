/*
 * Builds a kotlinx.serialization SealedClassSerializer for one of two sealed hierarchies, chosen
 * by the id fixed at construction. Each call to invoke constructs a new serializer. Id 21 covers
 * SealedPayload's six screen classes, and id 9 covers PreferencesSerializer with EmptyLineups as
 * its only subclass. Any other id throws IllegalArgumentException.
 */
package app.player.session

import app.preferences.data.EmptyLineups
import app.preferences.data.EmptyLineupsSerializer
import app.preferences.data.PreferencesSerializer
import app.screen4.ErrorScreen
import app.screen4.ErrorScreenSerializer
import app.screen4.HomeScreen
import app.screen4.HomeScreenSerializer
import app.screen4.LoginScreen
import app.screen4.LoginScreenSerializer
import app.screen4.ManageScreen
import app.screen4.ManageScreenSerializer
import app.screen4.OnBoardingScreen
import app.screen4.OnBoardingScreenSerializer
import app.screen4.SealedPayload
import app.screen4.SearchScreen
import app.screen4.SearchScreenSerializer
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.SealedClassSerializer

/**
 * Supplies the serializer a class holds lazily; [id] names which one (one branch per holder).
 */
class ServiceProvider(private val id: Int) : () -> Any {
    /**
     * The opt-in is needed because the SealedClassSerializer constructor is internal serialization
     * API. In each branch the two arrays pair by position, so the class at index k is encoded with
     * the serializer at index k, and the serializer rejects arrays of different lengths. A new
     * screen therefore goes at the same index in both arrays.
     */
    @OptIn(InternalSerializationApi::class)
    override fun invoke(): Any =
        when (id) {
            // SealedPayload: the screen is picked by its type name.
            21 -> SealedClassSerializer(
                "com.sky.sport.common.domain.peldalio.screen.PreferenceScreens",
                SealedPayload::class,
                arrayOf(ErrorScreen::class, HomeScreen::class, LoginScreen::class, ManageScreen::class, OnBoardingScreen::class, SearchScreen::class),
                arrayOf(ErrorScreenSerializer, HomeScreenSerializer, LoginScreenSerializer, ManageScreenSerializer, OnBoardingScreenSerializer, SearchScreenSerializer),
            )
            // PreferencesSerializer: the lineups document is picked by its type name.
            9 -> SealedClassSerializer(
                "app.preferences.data.PreferencesSerializer",
                PreferencesSerializer::class,
                arrayOf(EmptyLineups::class),
                arrayOf(EmptyLineupsSerializer),
            )
            else -> throw IllegalArgumentException("No serializer for id $id")
        }
}
