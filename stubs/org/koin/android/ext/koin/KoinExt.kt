// Stand-in for koin-android's KoinApplication / Scope extensions (io.insert-koin:koin-android): only the members this app calls.
package org.koin.android.ext.koin

import android.app.Application
import android.content.Context
import definitions.ContextDefinition
import org.koin.core.KoinApplication
import org.koin.core.scope.Scope
import org.koin.dsl.module

/** Declares the Android Context (and the Application, when it is one) so definitions can get() them. */
fun KoinApplication.androidContext(androidContext: Context): KoinApplication {
    // Unlike koin-android, this logs nothing at INFO first.
    koin.loadModules(listOf(module(moduleDeclaration = ContextDefinition(androidContext, if (androidContext is Application) 1 else 0))))
    return this
}

/** The Context given to androidContext(). */
fun Scope.androidContext(): Context = get()
