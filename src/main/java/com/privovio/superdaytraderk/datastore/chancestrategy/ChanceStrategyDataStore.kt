/*
 * Keeps a user-edited list of stock-picking strategies in a protobuf DataStore file and exposes it
 * as a flow of plain DataStoreChanceStrategy objects. Reads go through invoke, which maps each
 * stored message, sorts by id and drops repeated equal lists. Every write runs inside updateData,
 * which turns the current wrapper into a new one as a single step. Ids also serve as display
 * order, so create appends at the highest id plus one and updateOrder renumbers.
 */
package com.privovio.superdaytraderk.datastore.chancestrategy

import android.content.Context
import androidx.datastore.core.CorruptionException
import androidx.datastore.core.DataStore
import androidx.datastore.core.Serializer
import androidx.datastore.dataStore
import com.google.protobuf.InvalidProtocolBufferException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.mapLatest
import unnamed.ChanceStrategyWrapper
import java.io.InputStream
import java.io.OutputStream

/**
 * 選股條件清單
 */
class ChanceStrategyDataStore(context: Context) {

    private val dataStore = context.dataStore

    /**
     * The emitted list is ordered by id, and updateOrder rewrites ids to positions, so this sort
     * is what yields the user-chosen order.
     */
    operator fun invoke(): Flow<List<DataStoreChanceStrategy>> {
        return dataStore.data.mapLatest { chanceStrategyList ->
            chanceStrategyList.chanceStrategyList.map {
                DataStoreChanceStrategy(
                    id = it.id,
                    name = it.name,
                    pickStockKeys = it.pickStockKeyList,
                    customGroupIds = it.customGroupIdList,
                    signalKeys = it.signalKeyList,
                    positionKey = it.positionKey
                )
            }.sortedBy {
                it.id
            }
        }.distinctUntilChanged()
    }

    /**
     * 新增選股策略
     */
    suspend fun create(
        name: String,
        pickStockKeys: List<String>,
        customGroupIds : List<String>,
        signalKeys: List<String>,
        positionKey: String
    ) {
        dataStore.updateData {
            // The next id is one above the current maximum: ids 0, 3, 5 give 6, and an empty list
            // makes maxOrNull null, so the first entry gets 0.
            val maxId = it.chanceStrategyList.map { chanceStrategy ->
                chanceStrategy.id
            }.maxOrNull()
            val chanceStrategy = ChanceStrategyWrapper.ChanceStrategy.newBuilder()
                .setId(maxId?.let { value -> value + 1 }
                    ?: 0)
                .setName(name)
                .addAllPickStockKey(pickStockKeys)
                .addAllCustomGroupId(customGroupIds)
                .addAllSignalKey(signalKeys)
                .setPositionKey(positionKey)
            it.toBuilder().addChanceStrategy(chanceStrategy).build()
        }
    }

    /**
     * 更新選股策略
     */
    suspend fun update(
        id: Int,
        pickStockKeys: List<String>,
        customGroupIds : List<String>,
        signalKeys: List<String>,
        positionKey: String
    ) {
        // Only the entry whose id matches gets new key lists and a new position key, and its name
        // is kept. If no id matches, the list is written back unchanged.
        dataStore.updateData { pbChanceStrategyList ->
            val newChanceStrategyList =
                pbChanceStrategyList.chanceStrategyList.map { pbChanceStrategy ->
                    if (pbChanceStrategy.id == id) {
                        // Each clear must come before its addAll, because addAll appends to a
                        // repeated field, and the old keys would otherwise stay next to the new
                        // ones.
                        pbChanceStrategy.toBuilder()
                            .clearPickStockKey()
                            .addAllPickStockKey(pickStockKeys)
                            .clearCustomGroupId()
                            .addAllCustomGroupId(customGroupIds)
                            .clearSignalKey()
                            .addAllSignalKey(signalKeys)
                            .setPositionKey(positionKey)
                            .build()
                    } else {
                        pbChanceStrategy
                    }
                }
            ChanceStrategyWrapper.newBuilder()
                .addAllChanceStrategy(newChanceStrategyList)
                .build()
        }
    }

    suspend fun rename(id: Int, newName: String) {
        dataStore.updateData {
            val newChanceStrategyList = it.chanceStrategyList.map { pbChanceStrategy ->
                if (pbChanceStrategy.id == id) {
                    pbChanceStrategy.toBuilder().setName(newName).build()
                } else {
                    pbChanceStrategy
                }
            }
            ChanceStrategyWrapper.newBuilder().addAllChanceStrategy(newChanceStrategyList).build()
        }
    }

    /**
     * Removes every entry with this id, and a missing id leaves the list as it is. Remaining ids
     * are not renumbered, so gaps can appear.
     */
    suspend fun delete(id: Int) {
        dataStore.updateData { pbChanceStrategyList ->
            val newChanceStrategyList = pbChanceStrategyList.chanceStrategyList.filter {
                it.id != id
            }
            ChanceStrategyWrapper.newBuilder().addAllChanceStrategy(newChanceStrategyList).build()
        }
    }

    /**
     * Rebuilds the list in the order of ids and sets each entry's id to its index, so [5, 2]
     * becomes entries with ids 0 and 1. An unknown id is skipped but still uses up its index, and
     * stored entries not named in ids are left out of the result.
     */
    suspend fun updateOrder(ids: List<Int>) {
        dataStore.updateData { pbChanceStrategyList ->
            val newChanceStrategyList = ids.mapIndexedNotNull { index, id ->
                pbChanceStrategyList.chanceStrategyList.firstOrNull { it.id == id }?.toBuilder()
                    ?.setId(index)?.build()
            }
            ChanceStrategyWrapper.newBuilder().addAllChanceStrategy(newChanceStrategyList).build()
        }
    }

    private companion object {

        /**
         * The dataStore delegate keeps a single DataStore for chance_strategy.pb in the process,
         * shared by every instance of this class.
         */
        val Context.dataStore: DataStore<ChanceStrategyWrapper> by dataStore(
            "chance_strategy.pb",
            serializer = DataSerializer()
        )
    }

    class DataSerializer : Serializer<ChanceStrategyWrapper> {
        override val defaultValue: ChanceStrategyWrapper = ChanceStrategyWrapper.getDefaultInstance()


        override suspend fun readFrom(input: InputStream): ChanceStrategyWrapper {
            try {
                return ChanceStrategyWrapper.parseFrom(input)
            } catch (exception: InvalidProtocolBufferException) {
                // Rethrowing as CorruptionException lets DataStore treat an unparsable file as
                // corrupted data rather than as an ordinary I/O failure.
                throw CorruptionException("Cannot read proto.", exception)
            }
        }

        override suspend fun writeTo(t: ChanceStrategyWrapper, output: OutputStream) =
            t.writeTo(output)
    }
}
