/*
 * Forwards update/delete and insert to the wrapped SQLiteStatement, returning the affected row
 * count or the new row id, which is -1 when insertion fails.
 */
package unnamed

import android.database.sqlite.SQLiteStatement

internal class SqliteStatementWrapper(private val delegate: SQLiteStatement) :
    SqliteStatementBase(delegate), SqliteStatement {
    override fun updateDelete(): Int {
        return delegate.executeUpdateDelete()
    }

    override fun insert(): Long {
        return delegate.executeInsert()
    }
}
