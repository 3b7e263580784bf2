package com.sky.sport.group.network.data

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkInfo
import com.sky.sport.interfaces.network.ConnectivityChecker

/**
 * The device's connection as Android's ConnectivityManager reports it (the active network's type
 * and state), and the proxy the platform set for HTTP (the http.proxyHost system property).
 */
@Suppress("DEPRECATION")
class ConnectivityCheckerImpl(private val context: Context) : ConnectivityChecker {

    private fun activeNetwork(): NetworkInfo? =
        context.getSystemService(ConnectivityManager::class.java)?.activeNetworkInfo?.takeIf { it.isConnected }

    override fun isUsingWifi(): Boolean = activeNetwork()?.type == ConnectivityManager.TYPE_WIFI

    override fun isUsingCellular(): Boolean = activeNetwork()?.type == ConnectivityManager.TYPE_MOBILE

    override fun isInternetConnected(): Boolean = activeNetwork() != null

    override fun hasProxy(): Boolean = !System.getProperty("http.proxyHost").isNullOrEmpty()
}
