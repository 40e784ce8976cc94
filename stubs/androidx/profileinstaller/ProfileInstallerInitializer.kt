// Stand-in for AndroidX ProfileInstallerInitializer (androidx.profileinstaller:profileinstaller): only the members this app calls.
package androidx.profileinstaller

/** The startup initializer whose delayed install task the app's lambda group posts. */
class ProfileInstallerInitializer
