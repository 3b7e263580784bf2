package authresult

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/** Holds the JSON of the last auth result (the signed-in profile), null while there is none. */
class AuthResultViewModel : ViewModel() {
    val result = MutableLiveData<String?>(null)
}
