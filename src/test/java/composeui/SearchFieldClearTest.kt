/*
 * Calls SetValueAction directly, without a composition. Kind 0 should empty a text field value and
 * kind 1 should set a flag to true, each before the callback reads the state.
 */
package composeui

import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue
import app.ui.compose.SetValueAction
import org.junit.Assert.assertEquals
import org.junit.Test

/** The search field's clear action empties the field before its callback runs; kind 1 raises a flag first. */
class SearchFieldClearTest {
    @Test fun clearEmptiesTheFieldThenRunsTheCallback() {
        val field = mutableStateOf<Any>(TextFieldValue("liverpool", TextRange(9)))
        var seen: Any? = null
        // The callback copies the state's value, so seen shows what the field held at the moment
        // the callback ran.
        SetValueAction({ seen = field.value }, field, 0).invoke()
        assertEquals(TextFieldValue(""), field.value)
        assertEquals(TextFieldValue(""), seen)
    }

    @Test fun otherKindSetsTheFlagThenRunsTheCallback() {
        val flag = mutableStateOf<Any>(false)
        var seen: Any? = null
        SetValueAction({ seen = flag.value }, flag, 1).invoke()
        assertEquals(true, seen)
    }
}
