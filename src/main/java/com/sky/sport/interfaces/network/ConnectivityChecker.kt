/*
 * Declares checks for the network type in use, internet connection and proxy presence.
 */
package com.sky.sport.interfaces.network

interface ConnectivityChecker {
    fun isUsingWifi(): Boolean
    fun isUsingCellular(): Boolean
    fun isInternetConnected(): Boolean
    fun hasProxy(): Boolean
}
