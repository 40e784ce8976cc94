/*
 * Offers a bottom sheet for applying a Wallpaper passed in arguments under "arg_wallpaper" to the
 * home screen, lock screen or both. onCreateView inflates the layout and keeps a binding, which is
 * cleared again in onDestroyView. onViewCreated makes the fragment the click listener for all
 * three rows and colours them by layout version. onClick reads the wallpaper argument, passes it
 * to WallpaperSetter with the chosen target, and then calls dismissDialog. That method closes the
 * sheet and notifies onDismissListener only while the hosting activity is still usable.
 */
package app.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import config.ConfigFlags
import androidx.fragment.app.FragmentManager
import app.ui.BottomSheetShowListener
import config.LayoutVersion
import com.jalviren.screen.funny.pranks.data.model.WallpaperTarget
import com.jalviren.screen.funny.pranks.R
import com.jalviren.screen.funny.pranks.data.model.Wallpaper
import extensions.setTextColorRes
import extensions.setBackgroundColorRes
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import databinding.WallpaperOptionBinding
import extensions.FragmentHelper
import helper.WallpaperSetter
import extensions.setTintRes

class WallpaperOptionDialog : BottomSheetDialogFragment(), View.OnClickListener {

    /**
     * Runs only from dismissDialog, after a showing dialog is dismissed; other ways of closing the
     * sheet skip it.
     */
    var onDismissListener: (() -> Unit)? = null

    /**
     * Non-null only between onCreateView and onDestroyView.
     */
    var binding: WallpaperOptionBinding? = null

    fun dismissDialog() {
        // "!= false" treats a missing activity (null) like a finishing or destroyed one, so
        // nothing is dismissed and the listener is not called.
        if (activity?.isFinishing != false || activity?.isDestroyed != false) return
        // The listener fires only when the dialog was actually showing.
        if (dialog?.isShowing == true) {
            dialog?.dismiss()
            onDismissListener?.invoke()
        }
    }

    // Adds the dialog without throwing when the state was already saved
    override fun show(manager: FragmentManager, tag: String?) {
        try {
            val ft = manager.beginTransaction()
            ft.add(this, tag)
            // State loss is tolerated; any exception is only printed, so the sheet may silently
            // fail to appear.
            ft.commitAllowingStateLoss()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onClick(view: View?) {
        // Read on every click; a missing wallpaper or detached fragment makes the tap do nothing
        // and the sheet stays open.
        val wallpaper = arguments?.getParcelable<Wallpaper>("arg_wallpaper")
        val activity = this.activity ?: return
        if (wallpaper == null) return
        // Only the three row ids react; any other view id is ignored.
        when (view?.id) {
            R.id.llHome -> {
                FragmentHelper.logEvent(this, "click_set_home_wallpaper", null)
                // The activity is passed in, so the dialog is dismissed only after the setter call
                // returns.
                WallpaperSetter.setWallpaper(activity, wallpaper, WallpaperTarget.HOME)
                dismissDialog()
            }
            R.id.llLock -> {
                FragmentHelper.logEvent(this, "click_set_lock_wallpaper", null)
                WallpaperSetter.setWallpaper(activity, wallpaper, WallpaperTarget.LOCK)
                dismissDialog()
            }
            R.id.llBoth -> {
                FragmentHelper.logEvent(this, "click_set_both_wallpaper", null)
                WallpaperSetter.setWallpaper(activity, wallpaper, WallpaperTarget.BOTH)
                dismissDialog()
            }
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return BottomSheetDialog(requireContext(), theme).apply {
            // Installed on every created dialog, so each showing runs the shared bottom-sheet show
            // behaviour.
            setOnShowListener(BottomSheetShowListener())
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.dialog_wallpaper_option, container, false)
        // The view is inflated directly and then bound, rather than inflated through the binding.
        binding = WallpaperOptionBinding.bind(view)
        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        FragmentHelper.logEvent(this, "osv_dialog_wallpaper_option", null)
        // Safe to assert here because onCreateView has just set the binding for this view.
        val mBinding = binding!!
        // All three rows share this fragment as listener; onClick tells them apart by view id.
        mBinding.llHome.setOnClickListener(this)
        mBinding.llLock.setOnClickListener(this)
        mBinding.llBoth.setOnClickListener(this)

        // Colors depend on the remotely configured layout version, V1 when unknown
        val layoutVersion = ConfigFlags().getString("config_layout_version")
        val version = LayoutVersion.entries.firstOrNull { it.version == layoutVersion }
            ?: LayoutVersion.V1
        when (version) {
            LayoutVersion.V1 -> mBinding.root.setBackgroundColorRes(R.color.primary_black)
            LayoutVersion.V2 -> mBinding.root.setBackgroundColorRes(R.color.blue_1)
            LayoutVersion.V3 -> {
                mBinding.root.setBackgroundColorRes(R.color.white)
                mBinding.tvApply.setTextColorRes(R.color.black80)
                // On the white V3 background, the row labels and icons are darkened to match the
                // title.
                arrayListOf(
                    mBinding.tvBoth, mBinding.tvHomeScreen, mBinding.tvLockScreen
                ).forEach { it.setTextColorRes(R.color.black70) }
                arrayListOf(
                    mBinding.ivBoth, mBinding.ivHomeScreen, mBinding.ivLockScreen
                ).forEach { it.setTintRes(R.color.black70) }
            }
        }
    }
}
