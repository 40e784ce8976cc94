package wrapper

import android.content.Context
import android.content.ContextWrapper

/** The base context MainActivity attaches: the context configured with the saved language. */
class AppContextWrapper(base: Context) : ContextWrapper(base)
