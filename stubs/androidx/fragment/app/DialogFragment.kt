// Stand-in for AndroidX DialogFragment (androidx.fragment:fragment): only the members this app calls.
package androidx.fragment.app

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View

/**
 * A fragment shown in a Dialog: the dialog comes from onCreateDialog, holds the fragment's view,
 * shows while the fragment is started, and closing it removes the fragment.
 */
open class DialogFragment : Fragment(), DialogInterface.OnCancelListener, DialogInterface.OnDismissListener {
    private var mCancelable = true
    private var mDialog: Dialog? = null
    private var mViewDestroyed = false
    private var mDismissed = true

    val dialog: Dialog?
        get() = mDialog

    open val theme: Int
        get() = 0

    var isCancelable: Boolean
        get() = mCancelable
        set(value) {
            mCancelable = value
            mDialog?.setCancelable(value)
        }

    open fun show(manager: FragmentManager, tag: String?) {
        mDismissed = false
        manager.beginTransaction().add(this, tag).commit()
    }

    open fun dismiss() = dismissInternal(false)

    open fun dismissAllowingStateLoss() = dismissInternal(true)

    private fun dismissInternal(allowStateLoss: Boolean) {
        if (mDismissed) return
        mDismissed = true
        mDialog?.let {
            it.setOnDismissListener(null)
            it.dismiss()
        }
        mViewDestroyed = true
        val manager = parentFragmentManager
        val transaction = manager.beginTransaction().remove(this)
        if (allowStateLoss) transaction.commitAllowingStateLoss() else transaction.commit()
    }

    open fun onCreateDialog(savedInstanceState: Bundle?): Dialog = Dialog(requireContext(), theme)

    override fun onCancel(dialog: DialogInterface) {}

    override fun onDismiss(dialog: DialogInterface) {
        if (!mViewDestroyed) dismissInternal(true)
    }

    /** Creates the dialog; the fragment's view is inflated in the dialog's context. */
    override fun onGetLayoutInflater(savedInstanceState: Bundle?): LayoutInflater {
        val inflater = super.onGetLayoutInflater(savedInstanceState)
        // Always creates a dialog, even for a fragment added into a container view; AndroidX makes
        // one only while showsDialog is true, which by default holds only when the fragment is
        // added without a container.
        val dialog = mDialog ?: onCreateDialog(savedInstanceState).also { created ->
            mDialog = created
            created.setCancelable(mCancelable)
            created.setOnCancelListener(this)
            created.setOnDismissListener(this)
            created.setOwnerActivity(requireActivity())
        }
        return inflater.cloneInContext(dialog.context)
    }

    internal override fun onViewReady(view: View) {
        if (view.parent == null) mDialog?.setContentView(view)
    }

    override fun onAttach(context: android.content.Context) {
        super.onAttach(context)
        mDismissed = false
    }

    override fun onStart() {
        super.onStart()
        mDialog?.let {
            mViewDestroyed = false
            it.show()
        }
    }

    override fun onStop() {
        super.onStop()
        mDialog?.hide()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        mDialog?.let {
            mViewDestroyed = true
            it.setOnDismissListener(null)
            it.dismiss()
            if (!mDismissed) onDismiss(it)
            mDialog = null
        }
    }
}
