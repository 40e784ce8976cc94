/*
 * Bundles four unrelated callbacks behind one function type, with the action code deciding how
 * target, payload and input are cast. Code 0 opens the wallpaper option dialog from a
 * WallpaperFragment. Code 1 forwards a set-wallpaper click to an ImagePhotosView. Code 2 saves a
 * downloaded broken-screen bitmap off the main thread. Any other code reacts to an onboarding page
 * change: it posts the page type on EventBus, switches which buttons, dots, ad slot and animation
 * are visible, and records the page in the view model.
 */
package app.fragment.callback

import android.graphics.Bitmap
import androidx.core.os.bundleOf
import app.dialog.WallpaperOptionDialog
import org.greenrobot.eventbus.EventBus
import com.veltelix.ads.ads.utility.OnOnboardingItemChange
import com.jalviren.screen.funny.pranks.data.model.BrokenScreen
import com.jalviren.screen.funny.pranks.data.model.Wallpaper
import com.jalviren.screen.funny.pranks.ui.fragment.WallpaperFragment
import com.norridor.ui.fragment.onboarding.CommonOnBoardingModuleFragment
import io.reactivex.rxjava3.internal.operators.completable.CompletableFromRunnable
import disposables.DisposableExtensions
import io.reactivex.rxjava3.internal.functions.Functions
import extensions.FragmentHelper
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import nativeads.NativeAdHelper
import io.reactivex.rxjava3.internal.observers.CallbackCompletableObserver
import app.onboarding.OnboardingNextClickListener
import app.ui.widget.ImagePhotosView
import io.reactivex.rxjava3.schedulers.Schedulers
import tasks.SaveBrokenScreenTask
import viewmodel.AppViewModel
import extensions.gone
import extensions.visible

/**
 * A wrong pairing of code, target and payload fails with a ClassCastException when the callback is
 * invoked, not when it is constructed.
 */
internal class MultiActionCallback(
	private val action: Int,
	private val target: Any,
	private val payload: Any?,
) : (Any?) -> Unit {

	override fun invoke(input: Any?) {

		when (action) {

			0 -> {

				val fragment = (target as WallpaperFragment)
				val wallpaper = (payload as Wallpaper)

				// Nothing happens when the fragment is no longer attached to an activity.
				fragment.activity?.run {

					FragmentHelper.logEvent(fragment, "click_set_wallpaper", null)

					val onDismiss = WallpaperCloseReference(fragment)
					WallpaperOptionDialog().apply {

						onDismissListener = onDismiss
						arguments = bundleOf(Pair("arg_wallpaper", wallpaper))
					}
						.show(this.supportFragmentManager, "WallpaperOptionDialog")
				}
			}

			1 -> {

				val view = (target as ImagePhotosView)
				val wallpaper = (payload as Wallpaper)

				view.onSetWallpaperClick(wallpaper)
			}

			2 -> {

				val viewModel = (target as AppViewModel)
				val brokenScreen = (payload as BrokenScreen)
				val bitmap = (input as Bitmap)

				// Saving runs in the background, the result is delivered on the main thread
				val saveTask = SaveBrokenScreenTask(viewModel, bitmap, brokenScreen, 1)
				val event = CompletableFromRunnable(saveTask).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())

				// Errors go to RxJava's missing-error handler, which passes them to
				// RxJavaPlugins.onError; completion does nothing.
				val observer = CallbackCompletableObserver(Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION)
				event.subscribe(observer)
				DisposableExtensions.addTo(observer, viewModel)
			}

			else -> {

				val fragment = (target as CommonOnBoardingModuleFragment)
				// For this branch the payload is the image resource for the first page's native
				// ad, and the input is the new page position.
				val welcomeModulesImageRes = (payload as Int?)
				val position = (input as Int)

				val item = fragment.getOnboardingItems()[position]
				EventBus.getDefault().post(OnOnboardingItemChange(item.type))

				val handler = fragment.handler
				val viewModelLazy = fragment.viewModelLazy

				if (item.type == "advertisement") {

					// Full screen native ad page: only the common next button stays visible
					handler.removeCallbacksAndMessages(null)

					fragment.binding.btnNextModule.gone()
					fragment.binding.nativeAd.gone()
					fragment.binding.dotIndicator.gone()

					fragment.setNextButtonText(false)

					val nextButton = fragment.binding.commonNextButton
					nextButton.visible()
					nextButton.setOnClickListener(OnboardingNextClickListener(fragment, 1))

					val viewModel = viewModelLazy.value
					viewModel.currentPage.update(item.type)

					FragmentHelper.logEvent(fragment, "show_full_native_onboarding_md", null)
				}

				else if (position != fragment.getOnboardingItems().size - 1) {

					// Pages that are neither ads nor the last page land here; only positions 0 and
					// 1 load a native ad, so a later middle page leaves the ad slot untouched.
					fragment.binding.nativeAd.visible()

					when (position) {

						0 -> {

							handler.removeCallbacksAndMessages(null)
							val activity = fragment.requireActivity()
							val nativeAd = fragment.binding.nativeAd
							// The first page uses the payload layout instead of the item's own
							// nativeAdsLayoutRes.
							NativeAdHelper.showNative(activity, fragment, handler, nativeAd, "native_onboard1", welcomeModulesImageRes)
							FragmentHelper.logEvent(fragment, "show_onboarding_1_md", null)
						}

						1 -> {

							handler.removeCallbacksAndMessages(null)
							val activity = fragment.requireActivity()
							val nativeAd = fragment.binding.nativeAd
							NativeAdHelper.showNative(activity, fragment, handler, nativeAd, "native_onboard2", item.nativeAdsLayoutRes)
							FragmentHelper.logEvent(fragment, "show_onboarding_2_md", null)
						}
					}

					fragment.binding.dotIndicator.visible()
					fragment.binding.btnNextModule.visible()
					fragment.binding.commonNextButton.gone()

					fragment.setNextButtonText(false)

					val viewModel = viewModelLazy.value
					viewModel.currentPage.update(item.type)
				}

				else {

					// The last page passes true to setNextButtonText, unlike every other page, and
					// loads the third native ad.
					fragment.binding.nativeAd.visible()
					fragment.binding.dotIndicator.visible()
					fragment.binding.btnNextModule.visible()
					fragment.binding.commonNextButton.gone()

					fragment.setNextButtonText(true)

					handler.removeCallbacksAndMessages(null)
					val activity = fragment.requireActivity()
					val nativeAd = fragment.binding.nativeAd
					NativeAdHelper.showNative(activity, fragment, handler, nativeAd, "native_onboard3", item.nativeAdsLayoutRes)

					val viewModel = viewModelLazy.value
					viewModel.currentPage.update(item.type)

					FragmentHelper.logEvent(fragment, "show_onboarding_3_md", null)
				}

				// The animation hints at an upcoming ad page
				val nextPosition = position + 1

				// For example, with 4 items at position 2, item 3 is checked and the animation
				// shows only if it is an advertisement; at position 3 there is no next item, so
				// the animation is hidden.
				if (nextPosition < fragment.getOnboardingItems().size) {

					val nextItem = fragment.getOnboardingItems().getOrNull(nextPosition)

					if (nextItem != null && nextItem.type == "advertisement") {

						fragment.binding.lottieAnim.visible()
					}

					else {

						fragment.binding.lottieAnim.gone()
					}
				}

				else {

					fragment.binding.lottieAnim.gone()
				}
			}
		}
	}
}
