// Stand-in for koin-android's KoinApplication / Scope extensions (io.insert-koin:koin-android): only the members this app calls.
package org.koin.android.ext.koin

import android.app.Application
import android.content.Context
import org.koin.core.KoinApplication
import org.koin.core.scope.Scope
import org.koin.dsl.bind
import org.koin.dsl.module

/** Declares the Android Context (and the Application, when it is one) so definitions can get() them. */
fun KoinApplication.androidContext(androidContext: Context): KoinApplication {
    koin.loadModules(listOf(module {
        if (androidContext is Application) {
            single<Application> { androidContext } bind Context::class
        } else {
            single<Context> { androidContext }
        }
    }))
    return this
}

/** The Context given to androidContext(). */
fun Scope.androidContext(): Context = get()
