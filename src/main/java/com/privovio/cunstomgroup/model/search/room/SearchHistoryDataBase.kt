/*
 * Keeps one Room row per searched stock, exposes the rows newest first as a Flow, and clears the
 * table in one call.
 */
package com.privovio.cunstomgroup.model.search.room

import androidx.room.Dao
import androidx.room.Database
import androidx.room.Entity
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.PrimaryKey
import androidx.room.Query
import androidx.room.RoomDatabase
import kotlinx.coroutines.flow.Flow

/** 一筆搜尋紀錄：股票、名稱語系與市場別 (MarketType.value)，最後一次點選的時間 (epoch millis)。 */
@Entity(tableName = "search_history")
data class SearchHistory(
    @PrimaryKey val stockCode: String,
    val name: String,
    val language: String,
    val marketType: Int,
    val time: Long
)

@Dao
interface SearchHistoryDao {
    /** 新的在前。 */
    @Query("SELECT * FROM search_history ORDER BY time DESC")
    fun getAll(): Flow<List<SearchHistory>>

    /**
     * stockCode is the primary key, so putting a stock already in history replaces its row: a
     * newer time moves it to the top and adds no duplicate.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun put(history: SearchHistory)

    /**
     * Removes every row, so collectors of getAll then receive an empty list.
     */
    @Query("DELETE FROM search_history")
    suspend fun clear()
}

/**
 * 套件的搜尋紀錄。
 */
@Database(entities = [SearchHistory::class], version = 1, exportSchema = false)
abstract class SearchHistoryDataBase : RoomDatabase() {
    abstract fun searchHistoryDao(): SearchHistoryDao
}
