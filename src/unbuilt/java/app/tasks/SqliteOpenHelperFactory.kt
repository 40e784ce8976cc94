/*
 * Creates SQLite open helpers. It checks that the incoming configuration has a callback and a
 * non-empty name, then rebuilds the configuration with this factory's context and two flags set to
 * true.
 */
package app.tasks

import android.content.Context
import sqlite.OpenHelper
import sqlite.OpenHelperConfig
import sqlite.OpenHelperFactory
import sqliteimpl.PlatformOpenHelper

/**
 * An [OpenHelperFactory] that creates a [PlatformOpenHelper] whose database
 * lives in the no-backup directory.
 */
class SqliteOpenHelperFactory(@JvmField val context: Context) : OpenHelperFactory {

    override fun create(configuration: OpenHelperConfig): OpenHelper {
        // The factory's own context replaces whatever context the incoming configuration carried.
        val appContext = context
        val callback = configuration.callback
        require(callback != null) { "Must set a callback to create the configuration." }
        val name = configuration.name
        // Both checks use require, so a null callback, a null name or an empty name throws
        // IllegalArgumentException.
        require(!(name == null || name.length == 0)) {
            "Must set a non-null database name to a configuration that uses the no backup directory."
        }
        // This shadows the parameter, so the helper below is built only from the rebuilt
        // configuration.
        val configuration = OpenHelperConfig(
            appContext,
            name,
            callback,
            true,
            true,
        )
        return PlatformOpenHelper(
            configuration.context,
            configuration.name,
            configuration.callback,
            configuration.useNoBackupDirectory,
            configuration.allowDataLossOnRecovery,
        )
    }
}
