package networkplugin

import com.sky.sport.interfaces.network.ConnectivityChecker

/** The network-type Ktor plugin's configuration (app.di.modules3.DiModuleBlock(3)): the connectivity it reports. */
class NetworkPluginConfig {
    lateinit var repository: ConnectivityChecker
}
