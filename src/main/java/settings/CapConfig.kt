package settings

import android.content.Context

/**
 * App-wide singleton of the data module (DefinitionLambda 6 in the decompiled Koin start). Nothing
 * in the sources reads a member of it, so it only keeps the application context it was built with.
 */
class CapConfig(val context: Context)
