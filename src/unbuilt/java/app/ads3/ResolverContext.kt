/*
 * Shimmer holder built from a Context that also exposes a ContentResolver.
 */
package app.ads3

import android.content.ContentResolver
import android.content.Context
import app.shimmer.ShimmerHolder

class ResolverContext(context: Context, val contentResolver: ContentResolver) : ShimmerHolder(context)
