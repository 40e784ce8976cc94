// Test-only: Robolectric 4.18.1's ShadowWallpaperManager names this API 36 class, which android-all 15 lacks.
package android.app.wallpaper;

/**
 * An empty body is enough, because the shadow only needs this class to resolve.
 */
public final class WallpaperDescription {
}
