/*
 * Stores on/off switches for each time frame in a protobuf DataStore file and exposes them as
 * flows. Values sit in a two-level map: time frame id, then toggle key. A read falls back to the
 * enum default when either level is missing. A toggle writes back the inverse of that same
 * resolved value, so the first toggle of AvgPrice stores false.
 */
package com.privovio.superdaytraderk.datastore.k.toggle

import android.content.Context
import androidx.datastore.core.CorruptionException
import androidx.datastore.core.DataStore
import androidx.datastore.core.Serializer
import androidx.datastore.dataStore
import com.google.protobuf.InvalidProtocolBufferException
import com.privovio.superdaytraderk.datastore.k.DataStoreKTimeFrame
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.mapLatest
import unnamed.KToggle
import java.io.InputStream
import java.io.OutputStream

class KToggleDataStore(context: Context) {

    class DataSerializer : Serializer<KToggle> {
        override val defaultValue: KToggle =KToggle.getDefaultInstance()

        override suspend fun readFrom(input: InputStream): KToggle {
            try {
                return KToggle.parseFrom(input)
            } catch (exception: InvalidProtocolBufferException) {
                throw CorruptionException("Cannot read proto.", exception)
            }
        }

        override suspend fun writeTo(t: KToggle, output: OutputStream) {
            t.writeTo(output)
        }
    }

    private companion object {
        /**
         * Declared in the companion so that every instance shares one DataStore for this file.
         * DataStore does not allow two active instances on the same file.
         */
        private val Context.dataStore: DataStore<KToggle> by dataStore(
            fileName = "k_toggle.pb",
            serializer = DataSerializer()
        )
    }

    private val dataStore: DataStore<KToggle> = context.dataStore

    operator fun invoke(timeFrame: DataStoreKTimeFrame, type: DataStoreKToggleType): Flow<Boolean> {
        // mapLatest cancels an unfinished mapping when a newer snapshot arrives. Each emission
        // resolves the value again from the whole proto.
        return dataStore.data
            .mapLatest {
                val wrapper = it.toggleMap[timeFrame.id]
                wrapper?.detailMap?.get(type.key)
                    ?: type.defaultSelected
            }
    }

    suspend fun toggle(timeFrame: DataStoreKTimeFrame, type: DataStoreKToggleType) {
        // updateData runs reads and writes one at a time, so two concurrent toggles cannot both
        // read the same old value.
        dataStore.updateData { toggle ->
            val wrapper = toggle.toggleMap[timeFrame.id]
            val selected = wrapper?.detailMap?.get(type.key)
                ?: type.defaultSelected
            toggle.toBuilder()
                .putToggle(
                    timeFrame.id,
                    (wrapper?.toBuilder() ?: KToggle.Wrapper.newBuilder())
                        .putDetail(type.key, selected.not())
                        .build()
                )
                .build()
        }

    }


}
