package viewmodel

import androidx.lifecycle.ViewModel
import guideline.GuidelinePrefs

/** The electric screen list: its events and the "got it" flag of its guideline dialog. */
class ElectricViewModel(val guidelinePrefs: GuidelinePrefs) : ViewModel() {
    /**
     * One-shot: each update reaches one observer once.
     */
    val navTrackingOpenElectricEffectEvent = LiveEvent<Unit>()
}
