/*
 * Checks ViewModelFactory as the factory of a ViewModelProvider. A model with a no-argument
 * constructor is built once and returned from the store on later lookups, while a model that needs
 * an argument makes the lookup throw.
 */
package app.scope

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Test

class ViewModelFactoryTest {
    class Plain : ViewModel()
    class NeedsArgument(@Suppress("unused") val name: String) : ViewModel()

    @Test fun buildsAModelFromItsClassAndKeepsItInTheStore() {
        val provider = ViewModelProvider(ViewModelStore(), ViewModelFactory)
        val first = provider[Plain::class.java]
        assertSame(first, provider[Plain::class.java])
    }

    @Test fun aModelWithoutNoArgumentConstructorFails() {
        val provider = ViewModelProvider(ViewModelStore(), ViewModelFactory)
        // Any RuntimeException subtype satisfies this assertion.
        assertThrows(RuntimeException::class.java) { provider[NeedsArgument::class.java] }
    }
}
