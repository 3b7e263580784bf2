package app.web.ui

import androidx.lifecycle.ViewModel

/** The accessibility screen's view model. */
class AccessibilityViewModel : ViewModel()
