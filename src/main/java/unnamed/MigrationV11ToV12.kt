/*
 * Adds the out_of_quota_policy column to workspec; SQLite needs the default to add a NOT NULL
 * column.
 */
package unnamed

import androidx.sqlite.db.framework.FrameworkSQLiteDatabase

/**
 * Forward migration step: Version 11 to Version 12
 */
object MigrationV11ToV12 : SchemaMigration(11, 12) {
    override fun migrate(db: FrameworkSQLiteDatabase) {
        db.execSQL("ALTER TABLE workspec ADD COLUMN `out_of_quota_policy` INTEGER NOT NULL DEFAULT 0")
    }
}
