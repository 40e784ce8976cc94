package base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding

/**
 * Base for the onboarding module's pages: the view comes from [inflateBinding]; after it is created
 * the hooks run in the order setupUi, setupViews, bindItem, observeViewModel (each page overrides
 * the ones it needs).
 */
abstract class BaseBindingFragment<VB : ViewBinding> : Fragment() {
    var _binding: VB? = null

    /**
     * Throws NullPointerException if read before onCreateView or after onDestroyView.
     */
    val binding: VB get() = _binding!!

    /** Whether the module's config turns this page on; pages read it from their config. */
    open val isEnabledByConfig: Boolean
        get() = true

    abstract fun inflateBinding(): ViewBinding

    open fun setupUi() {}

    open fun setupViews() {}

    open fun bindItem() {}

    open fun observeViewModel() {}

    @Suppress("UNCHECKED_CAST")
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // VB is erased, so this cast is unchecked; a binding of the wrong type fails only where it
        // is used as VB.
        _binding = inflateBinding() as VB
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupUi()
        setupViews()
        bindItem()
        observeViewModel()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared so the fragment does not hold the destroyed view; binding throws until the next
        // onCreateView.
        _binding = null
    }
}
