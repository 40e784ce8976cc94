package appmodules

import app.ui.LambdaDispatcher
import org.koin.dsl.module

/** The app-wide singletons (LambdaDispatcher kind 8), each built from the application context when first asked for. */
object CoreModule {
    /**
     * module runs its block immediately, so the definitions exist once this object is initialized.
     */
    val module = module { LambdaDispatcher(8).invoke(this) }
}
