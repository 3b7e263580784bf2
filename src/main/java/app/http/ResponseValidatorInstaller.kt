/*
 * Turns off expectSuccess on the validator config and appends one ConfigRepository built with 2
 * and null to its validators.
 */
package app.http

import kotlin.jvm.internal.Lambda

class ResponseValidatorInstaller(arity: Int) : Lambda<Unit>(arity), Function1<ValidatorConfig, Unit> {
    override fun invoke(scope: ValidatorConfig) {
        scope.expectSuccess = false
        val responseHandler = ConfigRepository(2, null)
        scope.validators.add(responseHandler)
    }
}
