/*
 * Keeps moving-average settings per chart time frame in a proto-backed DataStore file and emits
 * them as lists of DataStoreKMa. Stored data maps a time-frame id to a wrapper, whose detail map
 * is keyed by Type.key. Reads lay stored details over the defaults. Every write goes through
 * update, which starts from the stored detail or the default, applies the value and selection
 * transforms, and writes the whole proto back.
 */
package com.privovio.superdaytraderk.datastore.k.ma

import android.content.Context

import androidx.datastore.dataStore
import androidx.datastore.core.CorruptionException
import androidx.datastore.core.DataStore
import androidx.datastore.core.Serializer
import com.google.protobuf.InvalidProtocolBufferException

import com.privovio.superdaytraderk.datastore.k.DataStoreKTimeFrame

import java.io.InputStream
import java.io.OutputStream

import kotlin.math.max
import kotlin.math.min

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.mapLatest

import unnamed.KMa

/**
 * K線歷史 ma dataStore
 */
class KMaDataStore(context: Context) {

    /**
     * All instances share the single DataStore that the delegate creates for k_ma.pb.
     */
    private val dataStore = context.dataStore

    private companion object {

        /**
         * [Context.dataStore]
         */
        private val Context.dataStore: DataStore<KMa> by dataStore(
            fileName = "k_ma.pb",
            serializer = DataSerializer()
        )

        /**
         * 參數最小值
         */
        @Deprecated(message = "移動到 DataStoreKTimeFrame")
        const val MA_MIN = 2


        /**
         * 參數最大值
         */
        @Deprecated(message = "移動到 DataStoreKTimeFrame")
        const val MA_MAX = 240

        /**
         * 參數累加量
         */
        @Deprecated(message = "移動到 DataStoreKTimeFrame")
        const val MA_STEP = 1
    }

    /**
     * [KMa]
     */
    class DataSerializer : Serializer<KMa> {

        /**
         * An empty KMa has no map entries, so a first read falls back to the defaults for every
         * line.
         */
        override val defaultValue: KMa = KMa.getDefaultInstance()

        override suspend fun readFrom(input: InputStream): KMa {
            try {
                return KMa.parseFrom(input);
            } catch (exception: InvalidProtocolBufferException) {
                // Wrapping the parse error in CorruptionException lets DataStore treat the file as
                // corrupt.
                throw CorruptionException("Cannot read proto.", exception)
            }
        }

        override suspend fun writeTo(t: KMa, output: OutputStream) = t.writeTo(output)
    }

    /**
     * ＫLine Ma
     */
    operator fun invoke(timeFrame: DataStoreKTimeFrame): Flow<List<DataStoreKMa>> {
        // mapLatest drops an unfinished mapping when a newer snapshot arrives; each emission holds
        // four items in order MA1 to MA4.
        return dataStore.data.mapLatest { readData ->
            val wrapper = readData.maMap[timeFrame.id]
            // A time frame that has never been written yields an empty map, so all four defaults
            // are emitted.
            val detailMap = wrapper?.detailMap ?: emptyMap()

            val coverToUiModel = DataStoreKMa.defaults.map { defaults ->
                val detail = detailMap[defaults.type.key]
                if (detail == null) {
                    defaults
                } else {
                    // Only value and isSelected come from storage; for example, a stored MA2
                    // detail of 30, unselected, gives MA2 with value 30 and isSelected false.
                    defaults.copy(value = detail.value, isSelected = detail.isSelected)
                }
            }
            coverToUiModel
        }
    }

    suspend fun toggle(timeFrame: DataStoreKTimeFrame, type: DataStoreKMa.Type) {
        // Flips selection and keeps the value; for a never-edited MA3 this stores value 60 with
        // isSelected true.
        update(timeFrame, type, value = { it }) { !it }
    }

    private suspend fun update(
        timeFrame: DataStoreKTimeFrame,
        type: DataStoreKMa.Type,
        value: (Int) -> Int,
        isSelected: (Boolean) -> Boolean
    ) {
        val key = type.key
        // updateData applies this transform to the latest data one call at a time, so concurrent
        // toggles and steps do not overwrite each other.
        dataStore.updateData { readData ->

            val wrapper = readData.maMap[timeFrame.id]

            val detailMap = wrapper?.detailMap
            val detail = detailMap?.get(key)

            // Stored fields win over the default for this key, so each transform starts from the
            // value the flow would show.
            val default = DataStoreKMa.findDefaultByKey(type.key)
            val defaultValue = detail?.value ?: default.value
            val defaultIsSelected = detail?.isSelected ?: default.isSelected

            // Reusing the existing builders keeps the other fields and the other detail entries of
            // the same time frame.
            val newDetail = detail?.toBuilder() ?: KMa.Detail.newBuilder()

            val detailData = newDetail
                .setValue(value(defaultValue))
                .setIsSelected(isSelected(defaultIsSelected))
                .build()

            val newMap = wrapper?.toBuilder() ?: KMa.Wrapper.newBuilder()

            // putMa replaces only this time frame's wrapper; the other time frames stay as they
            // were read.
            readData
                .toBuilder()
                .putMa(timeFrame.id, newMap.putDetail(key, detailData).build())
                .build()
        }
    }

    /**
     * 加值
     */
    suspend fun addValue(timeFrame: DataStoreKTimeFrame, type: DataStoreKMa.Type) {
        // Clamped at MA_MAX: 239 becomes 240, and 240 stays 240.
        update(timeFrame, type, value = {
            min(MA_MAX, it + MA_STEP)
        }, isSelected = { it })
    }

    /**
     * 減值
     */
    suspend fun minusValue(timeFrame: DataStoreKTimeFrame, type: DataStoreKMa.Type) {
        // Clamped at MA_MIN: 5 becomes 4, and 2 stays 2.
        update(timeFrame, type, value = {
            max(MA_MIN, it - MA_STEP)
        }, isSelected = { it })
    }

    /**
     * 設定值
     */
    suspend fun setValue(timeFrame: DataStoreKTimeFrame, type: DataStoreKMa.Type, value: Int) {
        // Replaces the stored value with the given one and keeps the current selection.
        update(timeFrame, type, value = {
            value
        }, isSelected = { it })
    }
}
