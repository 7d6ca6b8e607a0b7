package com.privovio.superdaytraderk.datastore.historysearch

import android.content.Context
import androidx.datastore.core.CorruptionException
import androidx.datastore.core.DataStore
import androidx.datastore.core.Serializer
import androidx.datastore.dataStore
import com.google.protobuf.InvalidProtocolBufferException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import unnamed.HistorySearch
import java.io.InputStream
import java.io.OutputStream

/**
 * 歷史搜尋紀錄
 * @param context Context
 */
class HistorySearchDataStore(context: Context) {

    private val dataStore: DataStore<HistorySearch> = context.dataStore

    /**
     * 取得使用者搜尋過的股票ids
     * @return Flow<List<String>>
     */
    fun getHistorySearchStockIds(): Flow<List<String>> {
        // Re-searching the id already at the front rewrites an equal list, so collectors see no
        // repeat emission.
        return dataStore.data
            .map { it.stockIdList }
            .distinctUntilChanged()
    }

    /**
     * 設定歷史搜尋紀錄中的股票id，移到最前面並去除重複
     * @param value String
     */
    suspend fun setHistorySearchStockId(value: String) {
        // Moves value to the front. minus drops only the first match, which is enough because
        // every write here keeps ids unique. Example: ["2330","2317"] plus "2317" becomes
        // ["2317","2330"]; an id not yet stored is just prepended.
        dataStore.updateData { historySearch ->
            historySearch.toBuilder()
                .clearStockId()
                .addAllStockId(
                    listOf(value).plus(
                        historySearch.stockIdList.minus(value)
                    )
                )
                .build()
        }
    }

    /**
     * 清除歷史紀錄
     */
    suspend fun clearHistorySearchStockIds() {
        // Only the stock ids are cleared; other fields of HistorySearch are kept.
        dataStore.updateData { historySearch ->
            historySearch.toBuilder()
                .clearStockId()
                .build()
        }
    }

    private companion object {
        private const val FILE_NAME = "history_search.pb"

        /**
         * Sets up the datastore on the given context, using [DataSerializer] as a serializer for [HistorySearch] and [FILE_NAME] as the file name
         */
        private val Context.dataStore by dataStore(
            fileName = FILE_NAME,
            serializer = DataSerializer()
        )
    }

    /**
     * Defines how to read and write a HistorySearch object to an Output Stream and vice versa.
     */
    class DataSerializer : Serializer<HistorySearch> {
        /**
         * HistorySearch default value.
         */
        override val defaultValue: HistorySearch = HistorySearch.getDefaultInstance()

        /**
         * Read HistorySearch from InputStream.
         * @param input InputStream
         * @return HistorySearch
         */
        override suspend fun readFrom(input: InputStream): HistorySearch {
            return try {
                HistorySearch.parseFrom(input)
            } catch (exception: InvalidProtocolBufferException) {
                // Parse errors are rethrown as CorruptionException, which DataStore treats as a
                // corrupt file rather than a plain read failure.
                throw CorruptionException("Cannot read proto.", exception)
            }
        }

        /**
         * Write HistorySearch to OutputStream
         * @param t HistorySearch
         * @param output OutputStream
         */
        override suspend fun writeTo(t: HistorySearch, output: OutputStream) {
            t.writeTo(output)
        }
    }
}
