package app.ui.fragment

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.viewbinding.ViewBinding

/**
 * Base for the app's dialogs whose view comes from a ViewBinding; like [BindingFragment], the
 * binding is valid only between onCreateView and onDestroyView. The dialog window itself is
 * transparent, so the binding's root (with its own background) is what shows.
 */
abstract class BaseBindingDialog<VB : ViewBinding> : DialogFragment() {
    var _binding: VB? = null

    /**
     * Throws NullPointerException if read before onCreateView or after onDestroyView.
     */
    val binding: VB get() = _binding!!

    abstract fun createBinding(): VB

    /**
     * Called in [BaseBindingDialog.onViewCreated].
     */
    abstract fun setupView()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The safe calls leave the background unchanged when there is no dialog or window.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        _binding = createBinding()
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // setupView runs after the binding is set, so it can read binding.
        setupView()
    }

    override fun onStart() {
        super.onStart()
        // Nine tenths of the screen width, as tall as the content.
        val width = (resources.displayMetrics.widthPixels * 0.9f).toInt()
        // Runs after super.onStart has shown the dialog and again on every start; a
        // 1080-pixel-wide screen gives a width of 972.
        dialog?.window?.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
}
