package com.privovio.data_additionalinformation.model.storage.room

import android.content.Context
import androidx.room.Dao
import androidx.room.Database
import androidx.room.Entity
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.PrimaryKey
import androidx.room.Query
import androidx.room.Room
import androidx.room.RoomDatabase

/**
 * The rows of one query of a record type, as the server sent them (a JSON array of rows), valid
 * until [expiredAt] (epoch millis).
 */
@Entity(tableName = "cached_rows")
data class CachedRows(
    @PrimaryKey val cacheKey: String,
    val typeName: String,
    val version: Int,
    val rows: String,
    val expiredAt: Long,
)

@Dao
interface CachedRowsDao {
    @Query("SELECT * FROM cached_rows WHERE cacheKey = :cacheKey")
    suspend fun get(cacheKey: String): CachedRows?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun put(cachedRows: CachedRows)

    @Query("DELETE FROM cached_rows WHERE typeName = :typeName")
    suspend fun deleteType(typeName: String)
}

/**
 * The device cache of additional-information records; one per process.
 */
@Database(entities = [CachedRows::class], version = 1, exportSchema = false)
abstract class CacheDatabase : RoomDatabase() {

    abstract fun cachedRowsDao(): CachedRowsDao

    companion object {
        private var instance: Pair<Context, CacheDatabase>? = null

        /**
         * The database of [context]'s application (a new application, as in a test, gets its own).
         */
        fun getInstance(context: Context): CacheDatabase = synchronized(this) {
            val application = context.applicationContext
            instance?.takeIf { it.first === application }?.second
                ?: Room.databaseBuilder(application, CacheDatabase::class.java, "additional_information_cache.db")
                    .build()
                    .also { instance = application to it }
        }
    }
}
