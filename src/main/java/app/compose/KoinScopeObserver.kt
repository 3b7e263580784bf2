/*
 * Closes the Koin scope when the Compose effect is disposed, then runs onClose if given. A
 * qualifier that is not a StringQualifier throws before the scope closes.
 */
package app.compose

import androidx.compose.runtime.DisposableEffectResult
import org.koin.core.qualifier.Qualifier
import org.koin.core.qualifier.StringQualifier
import org.koin.core.scope.Scope

class KoinScopeObserver(
    val scopeId: String,
    val scope: Scope,
    val qualifier: Qualifier,
    val onClose: (() -> Unit)?
) : DisposableEffectResult {
    override fun dispose() {
        val message = "KoinScoped closed with scopeId " + scopeId + " (" + scope + ") with qualifier " +
            (qualifier as StringQualifier).value
        scope.close()

        onClose?.invoke()
    }
}
