/*
 * Shows one onboarding page with a title and an image. The item travels through the fragment
 * arguments: getInstance stores it under "ONBOARDING_ITEM" and bindItem reads it back with
 * getParcelable. The binding is built by hand and fails fast if a required view is missing. Each
 * resume logs a screen_view event.
 */
package app.onboarding

import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import com.google.firebase.analytics.FirebaseAnalytics
import base.BaseBindingFragment
import com.bumptech.glide.Glide
import com.jalviren.screen.funny.pranks.R
import com.norridor.data.model.OnboardingItem
import databinding.OnboardingImageBinding

class OnboardingImageFragment : BaseBindingFragment<OnboardingImageBinding>() {

    companion object {
        const val defaultTag = 0

        fun getInstance(item: OnboardingItem): OnboardingImageFragment = OnboardingImageFragment().apply {
            // The key must match the one bindItem reads back.
            arguments = bundleOf("ONBOARDING_ITEM" to item)
        }
    }

    override fun setupViews() {
    }

    override fun bindItem() {
        // If there are no arguments or no item, nothing is bound and the views keep their layout
        // defaults.
        val item = arguments?.getParcelable<OnboardingItem>("ONBOARDING_ITEM")
        item?.let { onboardingItem ->
            binding.run {
                // The title is a string resource ID; a null title gives empty text.
                tvTitleOnboarding.text =
                    onboardingItem.title?.let { getString(it) }.orEmpty()
                // The image view is made visible even when the item has no image resource.
                ivOnboarding.isVisible = true
                onboardingItem.imageRes?.let {
                    // A scaled-down copy of the image is shown while the full one loads
                    val thumbnailRequest = Glide.with(ivOnboarding).asDrawable().sizeMultiplier(0.25f)
                    // The request is scoped to the view, so Glide stops it along with the view's
                    // host lifecycle.
                    Glide.with(ivOnboarding).load(it).thumbnail(thumbnailRequest).into(ivOnboarding)
                }
            }
        }

    }

    override fun onResume() {
        super.onResume()
        val context = requireContext()
        val screenName = OnboardingImageFragment::class.java.simpleName
        val analytics = FirebaseAnalytics.getInstance(context)
        analytics.logEvent(
            "screen_view",
            bundleOf("screen_name" to screenName, "screen_class" to screenName)
        )
    }
    override fun inflateBinding(): ViewBinding {
        val root = layoutInflater.inflate(R.layout.fragment_onboarding_image_common, null, false)
        // The missing ID is set before each lookup, so the exception names the first view that
        // could not be found.
        var missingId = R.id.iv_onboarding
        val ivOnboarding = ViewBindings.findChildViewById<AppCompatImageView>(root, R.id.iv_onboarding)
        if (ivOnboarding != null) {
            missingId = R.id.tv_title_onboarding
            val tvTitleOnboarding = ViewBindings.findChildViewById<TextView>(root, R.id.tv_title_onboarding)
            if (tvTitleOnboarding != null) {
                // The root must be a ConstraintLayout, or the cast throws ClassCastException.
                return OnboardingImageBinding(
                    root as ConstraintLayout,
                    ivOnboarding,
                    tvTitleOnboarding)
            }
        }
        val resourceName = root.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }
}
