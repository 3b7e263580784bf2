@file:JvmName("TextFieldValues")

package app.ui.compose

import androidx.compose.ui.text.input.TextFieldValue

/**
 * For SetValueAction (Java): TextFieldValue's constructors take the selection as a TextRange value
 * class, so Java can't call them. Builds a value with [text], the selection at its start and no
 * composition, as `TextFieldValue(text)` does.
 */
@JvmName("textFieldValue")
fun textFieldValue(text: String): TextFieldValue = TextFieldValue(text)
