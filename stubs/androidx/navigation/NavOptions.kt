// Stand-in for AndroidX NavOptions and its builders (androidx.navigation:navigation-common): only the members this app calls.
package androidx.navigation

import androidx.annotation.AnimRes

/** Options for a navigate call. The app only names animations, which this stand-in does not play, so it holds nothing. */
class NavOptions internal constructor()

/** Builds NavOptions: `navOptions { anim { enter = ... } }`. */
fun navOptions(optionsBuilder: NavOptionsBuilder.() -> Unit): NavOptions =
    NavOptionsBuilder().apply(optionsBuilder).build()

class NavOptionsBuilder {
    fun anim(animBuilder: AnimBuilder.() -> Unit) {
        // The animations set here are dropped, unlike AndroidX.
        AnimBuilder().apply(animBuilder)
    }

    internal fun build(): NavOptions = NavOptions()
}

class AnimBuilder {
    @AnimRes var enter = -1
    @AnimRes var exit = -1
    @AnimRes var popEnter = -1
    @AnimRes var popExit = -1
}
