package feature

import androidx.lifecycle.ViewModel
import core.CoreService

/** The feature screen's view model, over the core service of the module app.di.modules2.ViewModelModule includes. */
class FeatureViewModel(val coreService: CoreService) : ViewModel()
