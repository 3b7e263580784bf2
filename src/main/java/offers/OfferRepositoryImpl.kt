package offers

import android.content.Context
import android.content.SharedPreferences
import android.net.ConnectivityManager

/**
 * The offers switch kept in [preferences] under [OFFERS_ENABLED_KEY] (on until it is written
 * off), and the device's connectivity as Android's ConnectivityManager reports it: online when
 * the active network is connected.
 */
class OfferRepositoryImpl(
    private val context: Context,
    private val preferences: SharedPreferences,
) : OfferRepository {

    override fun isEnabled(): Boolean = preferences.getBoolean(OFFERS_ENABLED_KEY, true)

    override val isInternetConnected: Boolean
        get() {
            val manager = context.getSystemService(ConnectivityManager::class.java) ?: return false
            @Suppress("DEPRECATION")
            return manager.activeNetworkInfo?.isConnected == true
        }

    companion object {
        const val OFFERS_ENABLED_KEY = "offers_enabled"
    }
}
