package base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding

/**
 * Base for the onboarding module's screens (parent, language): the view comes from
 * [inflateBinding], and while [isBackPressEnabled] is false, back presses on the screen are
 * swallowed.
 */
abstract class BaseFragment<VB : ViewBinding> : Fragment() {
    var _binding: VB? = null

    val binding: VB get() = _binding!!

    abstract fun inflateBinding(): ViewBinding

    /**
     * Called in [BaseFragment.onViewCreated].
     */
    abstract fun setupView()

    open fun isBackPressEnabled(): Boolean = true

    @Suppress("UNCHECKED_CAST")
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // VB is erased, so a binding of the wrong type is not caught here.
        _binding = inflateBinding() as VB
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Read once per view creation, so a later change in the result takes effect only when the
        // view is recreated.
        if (!isBackPressEnabled()) {
            // Tied to viewLifecycleOwner, so the callback is removed with the view and added again
            // for each new view.
            requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {}
            })
        }
        setupView()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
}
