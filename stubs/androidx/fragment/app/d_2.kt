// Stand-in for an R8 lambda-group class that R8 placed in androidx.fragment.app (d_2): the image viewer's
// image-change listener keeps its kind and captured values here (b = WallpaperFragment, c = the images).
package androidx.fragment.app

class d_2(@JvmField val a: Int, @JvmField val b: Any?, @JvmField val c: Any?)
