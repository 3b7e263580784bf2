package app.navigation3

import androidx.compose.foundation.layout.ColumnScope

/** The content scope of the app's modal bottom sheet: the sheet's column. */
interface ModalDialogScope : ColumnScope
