/*
 * Renders one library row through ButtonContentLambda with a plain LicenseStyle and checks the
 * texts it exposes. Only the first licence's text appears, with its newline kept. A licence with
 * null text gives a single empty text node.
 */
package composeui

import androidx.compose.ui.text.TextStyle
import app.sport.ui.ButtonContentLambda
import licenses.LibraryEntry
import licenseui.LicenseStyle
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class LicenceRowTest {
    @After fun stop() { stopKoin() }

    @Test fun rowShowsTheFirstLicenceTextWithItsLineBreaks() {
        val library = LibraryEntry(
            "okhttp",
            listOf(
                LibraryEntry.License("Apache-2.0", "Licensed under the Apache License\nVersion 2.0"),
                LibraryEntry.License("MIT", "Permission is hereby granted"),
            ),
        )
        val activity = host { ButtonContentLambda(LicenseStyle(TextStyle()), 2)(library, 0) }
        val shown = texts(activity)
        // The message prints every shown text, so a failure shows what the row exposed instead.
        assertTrue(shown.toString(), shown.contains("Licensed under the Apache License\nVersion 2.0"))
        assertTrue(shown.none { it.contains("Permission") })
    }

    @Test fun libraryWithoutLicenceTextShowsAnEmptyRow() {
        val library = LibraryEntry("kotlin", listOf(LibraryEntry.License("Apache-2.0", null)))
        val activity = host { ButtonContentLambda(LicenseStyle(TextStyle()), 2)(library, 0) }
        // Equality with a one-element list means the row exposes no other text, not even the
        // library name, and the null licence text shows as an empty string.
        assertEquals(listOf(""), texts(activity))
    }
}
