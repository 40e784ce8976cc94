/*
 * Carries the one required screen argument of the play screen through a navigation Bundle under
 * the key brokenItem. toBundle writes the screen as Parcelable or Serializable, whichever
 * BrokenScreen implements, and fromBundle reads it back under the same key. If either side used a
 * different key, fromBundle would throw.
 */
package app.fragment.callback

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.jalviren.screen.funny.pranks.data.model.BrokenScreen
import java.io.Serializable

data class PlayBrokenFragmentArgs(
	val brokenItem: BrokenScreen
) : NavArgs {
	/** The screen, under the name the play screen reads it by. */
	val brokenScreen: BrokenScreen get() = brokenItem

	fun toBundle(): Bundle {
		val result = Bundle()
		// Parcelable is checked first, so a class that implements both is stored as Parcelable; a
		// class that implements neither makes the call throw instead of returning a bundle.
		if (Parcelable::class.java.isAssignableFrom(BrokenScreen::class.java)) {
			result.putParcelable("brokenItem", this.brokenItem as Parcelable)
		} else if (Serializable::class.java.isAssignableFrom(BrokenScreen::class.java)) {
			result.putSerializable("brokenItem", this.brokenItem as Serializable)
		} else {
			throw UnsupportedOperationException(BrokenScreen::class.java.name +
					" must implement Parcelable or Serializable or must be an Enum.")
		}
		return result
	}

	companion object {
		@JvmStatic
		fun fromBundle(bundle: Bundle): PlayBrokenFragmentArgs {
			// The class loader is set before reading, so a parcelled BrokenScreen can be rebuilt
			// from the bundle.
			bundle.setClassLoader(PlayBrokenFragmentArgs::class.java.classLoader)
			val __brokenItem : BrokenScreen?
			if (bundle.containsKey("brokenItem")) {
				if (Parcelable::class.java.isAssignableFrom(BrokenScreen::class.java) ||
						Serializable::class.java.isAssignableFrom(BrokenScreen::class.java)) {
					__brokenItem = bundle.get("brokenItem") as BrokenScreen?
				} else {
					throw UnsupportedOperationException(BrokenScreen::class.java.name +
							" must implement Parcelable or Serializable or must be an Enum.")
				}
				// A key that is present but holds null is rejected just like a missing key, so the
				// args never hold a null screen.
				if (__brokenItem == null) {
					throw IllegalArgumentException("Argument \"brokenItem\" is marked as non-null but was passed a null value.")
				}
			} else {
				throw IllegalArgumentException("Required argument \"brokenItem\" is missing and does not have an android:defaultValue")
			}
			return PlayBrokenFragmentArgs(__brokenItem)
		}
	}
}
