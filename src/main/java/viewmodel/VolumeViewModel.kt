package viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/** The last volume key MainActivity kept for a prank screen: true for up, false for down. */
class VolumeViewModel : ViewModel() {
    /**
     * Has no initial value, so observers get nothing until the first key is kept.
     */
    val isVolumeUp = MutableLiveData<Boolean>()
}
