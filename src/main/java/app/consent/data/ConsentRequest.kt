package app.consent.data

import android.app.Activity
import com.google.android.gms.internal.measurement.P1_2
import com.sourcepoint.cmplibrary.SpConsentLib
import com.sourcepoint.cmplibrary.creation.SpConfigDataBuilder
import com.sourcepoint.cmplibrary.creation.makeConsentLib
import com.sourcepoint.cmplibrary.model.exposed.SpConfig
import javax.inject.Provider

/**
 * Provider of the consent library's parts for [delegate]: [id] 0 gives the library factory
 * (config and activity to a library reporting to the delegate), any other id a new config builder.
 */
class ConsentRequest(
    private val delegate: P1_2,
    private val id: Int,
) : Provider<Any> {
    override fun get(): Any = when (id) {
        0 -> { config: SpConfig, activity: Activity ->
            makeConsentLib(config, activity, delegate).also { delegate.consentLib = it }
        }
        else -> SpConfigDataBuilder()
    }
}

/** The library factory that [ConsentRequest] id 0 provides. */
typealias ConsentLibFactory = (SpConfig, Activity) -> SpConsentLib
