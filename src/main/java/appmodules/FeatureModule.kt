package appmodules

import app.ui.LambdaDispatcher
import org.koin.dsl.module

/** The screens' view models (LambdaDispatcher kind 9); a new one is made for each view model store that asks. */
object FeatureModule {
    /**
     * The six view model definitions added here use lambda indices 8 to 13.
     */
    val module = module { LambdaDispatcher(9).invoke(this) }
}
