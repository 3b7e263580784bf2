package loginui

import androidx.lifecycle.ViewModel
import app.auth.LoginRepository

/** The sign-up screen's view model, over the logged-in session it starts. */
class RegisterViewModel(val loginRepository: LoginRepository) : ViewModel()
