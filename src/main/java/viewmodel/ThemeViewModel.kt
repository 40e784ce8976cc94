package viewmodel

import androidx.lifecycle.ViewModel

/** Activity-shared view model of the lie detector: asks the screen to show the in-app review. */
class ThemeViewModel : ViewModel() {
    /**
     * Kept by an activity-scoped view model, so a request outlives a screen's view being rebuilt.
     */
    val inAppReview = LiveEvent<Boolean>()
}
