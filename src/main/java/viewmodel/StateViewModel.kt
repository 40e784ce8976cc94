package viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/**
 * Activity state shared by MainActivity and its screens: while a prank screen that reads the volume
 * keys is shown (the lie detector), MainActivity keeps the volume keys for it.
 */
class StateViewModel : ViewModel() {
    /**
     * Starts false, so MainActivity leaves the volume keys to the system until a prank screen sets
     * the flag.
     */
    val isVolumeControlEnabled = MutableLiveData<Boolean>(false)

    /** The name the screens use for the same flag. */
    val isPrankScreenVisible: MutableLiveData<Boolean> get() = isVolumeControlEnabled
}
