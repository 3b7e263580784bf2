/*
 * Creates a view model with no dependencies by calling its no-argument constructor through
 * reflection.
 */
package viewmodel

import androidx.lifecycle.ViewModel

/** Builds a ViewModel through its no-argument constructor, by reflection. */
object ViewModelInstantiator {
    fun <T : ViewModel> instantiate(modelClass: Class<T>): T =
        try {
            modelClass.getDeclaredConstructor().newInstance()
        } catch (e: NoSuchMethodException) {
            // Each reflection failure is rethrown as a RuntimeException that names the class and
            // keeps the original exception as its cause.
            throw RuntimeException("Cannot create an instance of $modelClass", e)
        } catch (e: InstantiationException) {
            throw RuntimeException("Cannot create an instance of $modelClass", e)
        } catch (e: IllegalAccessException) {
            throw RuntimeException("Cannot create an instance of $modelClass", e)
        }
}
