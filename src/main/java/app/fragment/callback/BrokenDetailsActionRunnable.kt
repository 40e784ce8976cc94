/*
 * Runs one of several actions for a broken-screen detail page, chosen by the action code given at
 * construction. Code 0 fetches the screen's image with Glide when no local PNG exists, and hands
 * the bitmap through ScreenLoadListener to a MultiActionCallback with code 2, which saves it.
 * Every other code navigates to playBrokenFragment with the BrokenScreen as its argument.
 */
package app.fragment.callback

import com.jalviren.screen.funny.pranks.R
import com.jalviren.screen.funny.pranks.data.model.BrokenScreen
import com.jalviren.screen.funny.pranks.ui.fragment.BrokenDetailsFragment
import com.bumptech.glide.Glide
import extensions.FragmentHelper
import java.io.File
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.load.model.LazyHeaders
import viewmodel.DataHost
import storage.AuthenticationPreferences
import storage.ScreenLoadListener

internal class BrokenDetailsActionRunnable(
	private val fragment: BrokenDetailsFragment,
	private val brokenScreen: BrokenScreen,
	private val action: Int,
) : Runnable {

	override fun run() {

		when (action) {

			0 -> {

				val viewModel = fragment.viewModel
				val callback = MultiActionCallback(2, viewModel, brokenScreen)
				val storage = viewModel.brokenScreenStorage

				// A null name becomes just ".png", so every unnamed screen maps to the same local
				// file.
				val fileName = (brokenScreen.name ?: "") + ".png"
				val context = storage.context
				val photosDir = File(context.getExternalFilesDir("BrokenScreen"), "Photos")

				// The screen image is downloaded only when no local copy exists yet
				if (!File(photosDir, fileName).exists()) {

					// The stored token is placed in the Authorization header of the image request.
					val token = AuthenticationPreferences(context).readToken()

					val headersBuilder = LazyHeaders.Builder()
					headersBuilder.addHeader("Accept", "application/vnd.github.v3.raw")
					headersBuilder.addHeader("Authorization", "token $token")
					val headers = headersBuilder.build()

					// A null screenUrl leaves the URL ending at "Air-Horn-Data/main/".
					val url = DataHost.baseUrl + "Air-Horn-Data/main/" + (brokenScreen.screenUrl ?: "")
					val request = GlideUrl(url, headers)

					Glide.with(context).asBitmap().load(request).into(ScreenLoadListener(callback))
				}
			}

			1 -> {

				FragmentHelper.navigate(fragment, R.id.playBrokenFragment, PlayBrokenFragmentArgs(brokenScreen).toBundle())
			}

			else -> {

				FragmentHelper.navigate(fragment, R.id.playBrokenFragment, PlayBrokenFragmentArgs(brokenScreen).toBundle())
			}
		}
	}
}
