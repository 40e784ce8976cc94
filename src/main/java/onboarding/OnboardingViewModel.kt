package onboarding

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import viewmodel.LiveValue

/** Activity-shared state of the onboarding pages: the type of the page shown and whether ads show. */
class OnboardingViewModel : ViewModel() {
    val currentPage = LiveValue<String>()
    /**
     * Holds no value until set, so observers receive nothing before then.
     */
    val showAds = MutableLiveData<Boolean>()
}
