package consent

/**
 * Whether the loading screen shown before a full-screen ad (LoadingActivity, request code 1001)
 * is up, so that it is opened once and closed once.
 */
object LoadingScreenState {
    @Volatile
    var loadingShown = false
}
