package connectivity

/** Whether a failed request failed for want of a connection (app/setup/LambdaDispatcher(5)). */
data class ConnectivityResult(val offline: Boolean)
