/*
 * Writes a string preference through the app's dataStore extension, then reads the first value
 * from its data flow to check that the edit shows on the next read.
 */
package composeui

import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import app.settings2.dataStore
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class SettingsStoreTest {
    @After fun stop() { stopKoin() }

    /**
     * runBlocking because edit and first are suspend functions.
     */
    @Test fun settingsStoreKeepsWrittenValue() = runBlocking {
        val context = RuntimeEnvironment.getApplication()
        val key = stringPreferencesKey("environment")
        context.dataStore.edit { it[key] = "staging" }
        assertEquals("staging", context.dataStore.data.first()[key])
    }
}
