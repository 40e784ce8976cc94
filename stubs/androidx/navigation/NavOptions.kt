// Stand-in for AndroidX NavOptions and its builders (androidx.navigation:navigation-common): only the members this app calls.
package androidx.navigation

import androidx.annotation.AnimRes
import androidx.annotation.IdRes

/** How a navigate call treats the back stack (pop up to, single top) and which animations it names. */
class NavOptions internal constructor(
    private val singleTop: Boolean,
    @IdRes val popUpToId: Int,
    private val popUpToInclusive: Boolean,
    @AnimRes val enterAnim: Int,
    @AnimRes val exitAnim: Int,
    @AnimRes val popEnterAnim: Int,
    @AnimRes val popExitAnim: Int
) {
    fun shouldLaunchSingleTop(): Boolean = singleTop

    fun isPopUpToInclusive(): Boolean = popUpToInclusive

    class Builder {
        private var singleTop = false
        private var popUpToId = -1
        private var popUpToInclusive = false
        private var enterAnim = -1
        private var exitAnim = -1
        private var popEnterAnim = -1
        private var popExitAnim = -1

        fun setLaunchSingleTop(singleTop: Boolean) = apply { this.singleTop = singleTop }

        fun setPopUpTo(@IdRes destinationId: Int, inclusive: Boolean) = apply {
            popUpToId = destinationId
            popUpToInclusive = inclusive
        }

        fun setEnterAnim(@AnimRes enterAnim: Int) = apply { this.enterAnim = enterAnim }
        fun setExitAnim(@AnimRes exitAnim: Int) = apply { this.exitAnim = exitAnim }
        fun setPopEnterAnim(@AnimRes popEnterAnim: Int) = apply { this.popEnterAnim = popEnterAnim }
        fun setPopExitAnim(@AnimRes popExitAnim: Int) = apply { this.popExitAnim = popExitAnim }

        fun build(): NavOptions =
            NavOptions(singleTop, popUpToId, popUpToInclusive, enterAnim, exitAnim, popEnterAnim, popExitAnim)
    }
}

/** Builds NavOptions: `navOptions { anim { enter = ... }; popUpTo(id) { inclusive = true } }`. */
fun navOptions(optionsBuilder: NavOptionsBuilder.() -> Unit): NavOptions =
    NavOptionsBuilder().apply(optionsBuilder).build()

class NavOptionsBuilder {
    private val builder = NavOptions.Builder()
    var launchSingleTop = false

    fun anim(animBuilder: AnimBuilder.() -> Unit) {
        AnimBuilder().apply(animBuilder).run {
            builder.setEnterAnim(enter).setExitAnim(exit).setPopEnterAnim(popEnter).setPopExitAnim(popExit)
        }
    }

    internal fun build(): NavOptions = builder.setLaunchSingleTop(launchSingleTop).build()
}

class AnimBuilder {
    @AnimRes var enter = -1
    @AnimRes var exit = -1
    @AnimRes var popEnter = -1
    @AnimRes var popExit = -1
}
