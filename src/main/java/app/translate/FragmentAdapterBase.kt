package app.translate

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

/**
 * Fragment pager adapter whose pages live in the child fragment manager of [fragment].
 */
abstract class FragmentAdapterBase(fragment: Fragment) : FragmentStateAdapter(fragment)
