/*
 * A pager page that plays an air-horn sound for as long as its image is held. Pressing the image
 * starts the player and shrinks the image to 0.8 scale. Releasing it stops the player, prepares it
 * again for the next press and restores full scale. The view model belongs to the activity, so
 * every page reads the same selected horn. playHorn shows a loading message and passes that horn's
 * sound URL, with two callback objects, to the player.
 */
package app.fragment.callback

import extensions.FragmentHelper
import android.animation.ObjectAnimator
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import app.ui.fragment.BindingFragment
import org.koin.android.ext.android.get
import org.koin.androidx.viewmodel.ext.android.getViewModel
import com.jalviren.screen.funny.pranks.R
import com.jalviren.screen.funny.pranks.data.model.AirHorn
import databinding.FragmentItemHairClipperBinding
import app.ui.widget.ActionDispatcher
import observers.LiveDataObserver
import app.media.AirHornPlayer
import viewmodel.AirHornViewModel

class AirHornItemFragment : BindingFragment<FragmentItemHairClipperBinding>(), View.OnTouchListener {

    /**
     * The view model is created on first use with the activity as its owner, so the pages and the
     * host share one instance. NONE does no locking, which assumes every access comes from one
     * thread.
     */
    @Suppress("UNCHECKED_CAST")
    private val viewModel: AirHornViewModel
            by lazy(
                LazyThreadSafetyMode.NONE,
                { getViewModel<AirHornViewModel>(ownerProducer = { requireActivity() }) }
            )

    /**
     * The player is resolved through Koin on first access. SYNCHRONIZED means concurrent first
     * reads still create only one.
     */
    @Suppress("UNCHECKED_CAST")
    val soundPlayer: AirHornPlayer by lazy(
        LazyThreadSafetyMode.SYNCHRONIZED,
        { get<AirHornPlayer>() }
    )

    override fun createBinding(): FragmentItemHairClipperBinding {
        val rootView = layoutInflater.inflate(R.layout.fragment_item_hair_clipper, null, false)
            ?: throw NullPointerException("rootView")
        // The layout's root must be an ImageView, or this cast throws.
        val imageView = rootView as ImageView
        // The one view is passed both as the binding's root and as its image.
        return FragmentItemHairClipperBinding(imageView, imageView)
    }

    override fun setupViews() {
        binding.image.setOnTouchListener(this)
    }

    override fun setupData() {}

    override fun setupListeners() {
        viewModel.selectedAirHorn.observe(
            viewLifecycleOwner,
            LiveDataObserver(8, ActionDispatcher(this, 3))
        )
    }

    /**
     * Only press and release are consumed. Returning true for ACTION_DOWN is what lets the later
     * ACTION_UP reach this listener.
     */
    override fun onTouch(view: View?, event: MotionEvent?): Boolean {
        when (event?.action) {
            MotionEvent.ACTION_UP -> {
                try {
                    soundPlayer.player?.let {
                        it.stop()
                        // stop leaves the player unable to start again until it is prepared, so it
                        // is re-prepared right away. A null player skips this step. An
                        // IllegalStateException is caught, so the scale is still restored.
                        it.prepareAsync()
                    }
                } catch (e: IllegalStateException) {
                    e.printStackTrace()
                }
                view?.animateScale(1f)
            }
            MotionEvent.ACTION_DOWN -> {
                FragmentHelper.logEvent(this, "touch_play_sound", null)
                soundPlayer.player?.start()
                view?.animateScale(0.8f)
            }
            else -> return false
        }
        return true
    }

    /**
     * Each axis animates from its current value to the target over 150 ms. For example, 0.8
     * shrinks the image by a fifth, and 1f returns it to normal size.
     */
    private fun View.animateScale(scale: Float) {
        val scaleX = ObjectAnimator.ofFloat(this, "scaleX", scale)
        val scaleY = ObjectAnimator.ofFloat(this, "scaleY", scale)
        scaleX.duration = 150
        scaleY.duration = 150
        scaleX.start()
        scaleY.start()
    }

    fun playHorn() {
        // If no horn is selected, nothing is shown or played.
        val horn = viewModel.selectedAirHorn.value ?: return
        // When the fragment is detached, the context is null and the loading title is empty.
        FragmentHelper.showLoading(this, context?.getString(R.string.title_loading_to_try) ?: "")
        soundPlayer.play(
            horn.soundUrl.orEmpty(),
            SoundSetCompletedReference(this, 1),
            PlayHornAction(this, 1)
        )
    }

    companion object {
        const val FLAG = 0

        /** A page of the pager; it shows and plays the view model's selected horn. */
        fun getInstance(airHorn: AirHorn) = AirHornItemFragment()
    }
}
