package com.sky.sport.group.network.data.opentelemetry

import com.sky.sport.interfaces.network.ConnectivityChecker

/**
 * @property checker a [ConnectivityChecker] to determine the network and
 * proxy status of the device.
 */

class KTorNetworkTypePluginConfig {
    /**
     * Null unless set when the plugin is installed; passed on to the request hook unchanged.
     */
    var checker: ConnectivityChecker? = null
}
