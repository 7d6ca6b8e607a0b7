/*
 * Persists per-indicator selection flags in a protobuf-backed DataStore file and exposes them as a
 * flow of DataStoreKIndicator values. Each enum type maps through getConfig to a string key in the
 * stored indicator map. A key missing from the map falls back to the config default, which is
 * false for every type. invoke reads the whole map on each emission, while toggle flips one key
 * inside an updateData transaction.
 */
package com.privovio.superdaytraderk.datastore.k.indicator

import android.content.Context
import androidx.datastore.core.CorruptionException
import androidx.datastore.core.DataStore
import androidx.datastore.core.Serializer
import androidx.datastore.dataStore
import com.google.protobuf.InvalidProtocolBufferException
import java.io.InputStream
import java.io.OutputStream
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.mapLatest
import unnamed.KIndicator

class KIndicatorDataStore(context: Context) {

    private companion object {

        /**
         * Keeping the delegate in a companion yields one DataStore per file, since two active
         * instances for the same file fail at runtime.
         */
        val Context.dataStore: DataStore<KIndicator> by dataStore(
            fileName = "k_indicator.pb",
            serializer = DataSerializer()
        )
    }

    private val dataStore: DataStore<KIndicator> = context.dataStore

    operator fun invoke(): Flow<List<DataStoreKIndicator>> {
        // mapLatest rebuilds the list of all five types on every stored change, cancelling an
        // unfinished mapping when a newer value arrives.
        return dataStore.data.mapLatest { setting ->
            DataStoreKIndicator.Type.values().map { type ->
                val config = getConfig(type)
                DataStoreKIndicator(
                    type = type,
                    isSelected = setting.indicatorMap[config.key] ?: config.defaultSelected
                )
            }
        }
    }

    suspend fun toggle(type: DataStoreKIndicator.Type) {
        dataStore.updateData { setting ->
            val config = getConfig(type)
            // Example: a never-toggled Margin reads false from the default, so its first toggle
            // stores true.
            val origin = setting.indicatorMap[config.key] ?: config.defaultSelected
            setting.toBuilder()
                .putIndicator(config.key, !origin)
                .build()
        }
    }

    private fun getConfig(type: DataStoreKIndicator.Type): Config {
        return when (type) {
            DataStoreKIndicator.Type.TopTrader -> Config(key = "toptrader")
            DataStoreKIndicator.Type.Foreign -> Config(key = "foreign")
            DataStoreKIndicator.Type.Investment -> Config(key = "investment")
            DataStoreKIndicator.Type.Margin -> Config(key = "margin")
            DataStoreKIndicator.Type.Bollinger -> Config(key = "bollinger")
        }
    }

    private data class Config(val key: String, val defaultSelected: Boolean = false)

    class DataSerializer : Serializer<KIndicator> {

        override val defaultValue: KIndicator = KIndicator.getDefaultInstance()

        override suspend fun readFrom(input: InputStream): KIndicator {
            try {
                return KIndicator.parseFrom(input)
            } catch (exception: InvalidProtocolBufferException) {
                // Wrapping the parse error lets DataStore treat an unreadable file as corruption
                // rather than as a generic failure.
                throw CorruptionException("Cannot read proto.", exception)
            }
        }

        override suspend fun writeTo(t: KIndicator, output: OutputStream) = t.writeTo(output)
    }
}
