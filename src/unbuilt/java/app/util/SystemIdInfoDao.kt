/*
 * Reads SystemIdInfo rows from a Room database and holds three statement adapters whose concrete
 * types depend on the kind given to the constructor. getSystemIdInfo binds a work spec id and
 * generation to a query, maps only the first row to a LoadListener, and closes the cursor and
 * releases the statement on every exit path.
 */
package app.util

import android.database.Cursor
import cursors.RewardedLoadHandler
import dbquery.AnalyticsLogger
import roomdata.ConsentFormErrorCallback
import roomdata.RoomDatabase
import sqlite.SharedSQLiteStatement

class SystemIdInfoDao(
    @JvmField val database: RoomDatabase, kind: Int) : ShowListener {
    @JvmField val __insertionAdapterOfSystemIdInfo: AdNetwork?
    @JvmField val __deletionAdapterOfSystemIdInfo: SharedSQLiteStatement?
    @JvmField val __updateAdapterOfSystemIdInfo: SharedSQLiteStatement?
    init{
        // kind 1 selects OwnedStatement adapters tied to this DAO; any other value uses
        // DatabaseStatement, and the insertion adapter gets a different variant number in each
        // branch.
        if(kind!=1){
            __insertionAdapterOfSystemIdInfo=AdNetwork(this,database,4)
        __deletionAdapterOfSystemIdInfo = DatabaseStatement(
        database, 0)
            __updateAdapterOfSystemIdInfo=DatabaseStatement(database,1)
        }else{
            __insertionAdapterOfSystemIdInfo=AdNetwork(this,database,2)
            __deletionAdapterOfSystemIdInfo= OwnedStatement(this,database,0)
            __updateAdapterOfSystemIdInfo=OwnedStatement(this,database,1)
        }
    }
    fun getSystemIdInfo(id: ShowPriorityTask):LoadListener? {
        val _sql = ConsentFormErrorCallback.acquire(2, "SELECT * FROM SystemIdInfo WHERE work_spec_id=? AND generation=?")
        val _argWorkSpecId: String? = id.workSpecId
        // A null workSpecId is bound as SQL NULL; an = comparison with NULL never matches, so the
        // lookup then returns null.
        if(_argWorkSpecId==null){
            _sql.bindNull(1)
        }else{
            _sql.bindString(1, _argWorkSpecId)
        }
        _sql.bindLong(2, id.generation.toLong())
        database.assertNotSuspendingTransaction()
        val _cursor:Cursor=
        AnalyticsLogger.query(database, _sql)
        try {
            val _cursorIndexOfWorkSpecId: Int = RewardedLoadHandler.getColumnIndexOrThrow(_cursor, "work_spec_id")
            val _cursorIndexOfGeneration: Int = RewardedLoadHandler.getColumnIndexOrThrow(_cursor, "generation")
            val _cursorIndexOfSystemId: Int = RewardedLoadHandler.getColumnIndexOrThrow(_cursor, "system_id")
            var _result: LoadListener? = null
            // Only the first row is read; an empty result gives null.
            if (_cursor.moveToFirst()) {
                val _tmpWorkSpecId: String?
                if (_cursor.isNull(_cursorIndexOfWorkSpecId)) {
                    _tmpWorkSpecId = null
                } else {
                    _tmpWorkSpecId = _cursor.getString(_cursorIndexOfWorkSpecId)
                }
                val _tmpGeneration: Int
                _tmpGeneration = _cursor.getInt(_cursorIndexOfGeneration)
                val _tmpSystemId: Int
                _tmpSystemId = _cursor.getInt(_cursorIndexOfSystemId)
                _result = LoadListener(_tmpWorkSpecId, _tmpGeneration, _tmpSystemId)
            }
            return _result
        } finally {
            _cursor.close()
            _sql.release()
        }
    }
}
