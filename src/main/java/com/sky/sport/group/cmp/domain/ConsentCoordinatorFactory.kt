/*
 * Wraps the static ConsentCoordinator.newInstance in a class that can be injected, passing every
 * argument straight through unchanged. This lets CmpManagerImpl receive the factory as a
 * constructor dependency instead of calling the library directly.
 */
package com.sky.sport.group.cmp.domain

import android.content.Context
import com.welravel.sourcepoint.interfaces.ConsentCoordinator
import com.welravel.sourcepoint.interfaces.ConsentListener
import com.welravel.sourcepoint.models.CmpParams

class ConsentCoordinatorFactory {
    fun newInstance(
        context: Context,
        cmpParams: CmpParams,
        consentListeners: List<ConsentListener>,
        privacyOptionsCustomNavigateUp: () -> Unit,
    ): ConsentCoordinator =
        ConsentCoordinator.newInstance(
            context = context,
            cmpParams = cmpParams,
            consentListeners = consentListeners,
            privacyOptionsCustomNavigateUp = privacyOptionsCustomNavigateUp,
        )
}
