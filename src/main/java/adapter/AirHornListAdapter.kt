/*
 * Supplies page fragments to a pager-style adapter base in one of two modes, fixed by which
 * constructor runs. In HOME mode each entry of items is cast to AirHorn and shown by an
 * AirHornItemFragment. In ONBOARDING mode each entry is cast to OnboardingItem and sent by its
 * type string to either an image page or a native ad page. Replacing items calls
 * notifyDataSetChanged.
 */
package adapter

import androidx.fragment.app.Fragment
import app.fragment.callback.AirHornItemFragment
import app.onboarding.NativeAdFragment
import app.onboarding.OnboardingImageFragment
import app.translate.FragmentAdapterBase
import app.types.NativeAdType
import com.jalviren.screen.funny.pranks.data.model.AirHorn
import com.norridor.data.model.OnboardingItem

class AirHornListAdapter : FragmentAdapterBase {
    enum class Mode { HOME, ONBOARDING }

    val mode: Mode
    /**
     * Holds AirHorn entries in HOME mode and OnboardingItem entries in ONBOARDING mode.
     * createFragment casts without checking, so an element of another type throws
     * ClassCastException.
     */
    var items: List<Any> = emptyList()
        set(value) { field = value; notifyDataSetChanged() }

    constructor(fragment: Fragment) : super(fragment) {
        mode = Mode.HOME
    }

    constructor(fragment: Fragment, onBoardingItems: List<Any>) : super(fragment) {
        mode = Mode.ONBOARDING
        // Assigning here runs the custom setter, so notifyDataSetChanged is already called during
        // construction.
        items = onBoardingItems
    }

    override fun getItemCount(): Int = when (mode) {
        Mode.HOME -> items.size
        Mode.ONBOARDING -> items.size
    }

    override fun createFragment(position: Int): Fragment {
        return when (mode) {
            Mode.HOME -> {
                val item = items[position] as AirHorn
                AirHornItemFragment.getInstance(item)
            }

            Mode.ONBOARDING -> {
                val item = items[position] as OnboardingItem
                // The type string is compared with NativeAdType titles. Any value matching neither
                // title gets the same image page as IMAGE.
                when (item.type) {
                    NativeAdType.IMAGE.title -> {
                        OnboardingImageFragment.getInstance(item)
                    }

                    NativeAdType.ADVERTISEMENT.title -> {
                        NativeAdFragment.getInstance(item.nativeAdsLayoutRes)
                    }

                    else -> {
                        OnboardingImageFragment.getInstance(item)
                    }
                }
            }
        }
    }

}
