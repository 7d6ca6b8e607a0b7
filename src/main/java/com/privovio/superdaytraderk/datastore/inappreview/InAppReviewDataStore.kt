/*
 * Persists a proto map from guid to condition records in one DataStore file and exposes each entry
 * as DataStoreInAppReview. getData follows the whole store and picks one guid, falling back to the
 * default. setData and setLiked change a single entry atomically through updateData.
 * DataSerializer reports parse failures as CorruptionException.
 */
package com.privovio.superdaytraderk.datastore.inappreview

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
import unnamed.InAppReview

class InAppReviewDataStore(context: Context) {

    /**
     * The store comes from the companion's delegate, so every instance of this class shares the
     * store for the one file.
     */
    private val dataStore: DataStore<InAppReview> = context.dataStore

    /**
     * Every snapshot of the store re-emits, so a change to another guid also re-emits this guid's
     * unchanged value. mapLatest cancels an unfinished mapping when a newer snapshot arrives.
     */
    fun getData(guid: String): Flow<DataStoreInAppReview> = dataStore.data.mapLatest {
        val condition = it.dataMap[guid]
        if (condition != null) {
            DataStoreInAppReview(
                goal1 = condition.goal1,
                isLiked = condition.isLiked,
                goal2 = condition.goal2
            )
        } else {
            DataStoreInAppReview.default
        }
    }

    suspend fun setData(
        guid: String,
        transform: suspend (DataStoreInAppReview) -> DataStoreInAppReview
    ) {
        // updateData runs the read, transform and write as one step, so concurrent setData calls
        // do not lose updates. If transform throws, nothing is written.
        dataStore.updateData {
            val condition = it.dataMap[guid]
            val input = if (condition != null) {
                DataStoreInAppReview(
                    goal1 = condition.goal1,
                    isLiked = condition.isLiked,
                    goal2 = condition.goal2
                )
            } else {
                DataStoreInAppReview.default
            }
            val dataStoreCondition = transform(input)
            // For a missing guid, a transform of it.copy(goal1 = it.goal1 + 1) stores goal1 = 1,
            // isLiked = false and goal2 = 0.
            val newCondition = InAppReview.Condition.newBuilder().setGoal1(dataStoreCondition.goal1)
                .setIsLiked(dataStoreCondition.isLiked).setGoal2(dataStoreCondition.goal2).build()
            // putData replaces any existing entry for guid and leaves the other entries untouched.
            it.toBuilder().putData(guid, newCondition).build()
        }
    }

    // Only marks an existing entry as liked; unknown guids leave the data unchanged.
    suspend fun setLiked(guid: String) {
        dataStore.updateData {
            val condition = it.dataMap[guid]
            if (condition != null) {
                // Only isLiked changes. goal1 and goal2 keep their stored values.
                val newCondition = condition.toBuilder().setIsLiked(true).build()
                it.toBuilder().putData(guid, newCondition).build()
            } else {
                // Returning the current value unchanged lets DataStore skip the write.
                it
            }
        }
    }

    class DataSerializer : Serializer<InAppReview> {
        override suspend fun readFrom(input: InputStream): InAppReview {
            try {
                return InAppReview.parseFrom(input)
            } catch (exception: InvalidProtocolBufferException) {
                // DataStore handles CorruptionException, not the proto exception, as a corrupt
                // file.
                throw CorruptionException("Cannot read proto.", exception)
            }
        }

        override suspend fun writeTo(t: InAppReview, output: OutputStream) =
            t.writeTo(output)

        /**
         * This is used while the file does not exist, giving an empty map, so every guid reads as
         * the default.
         */
        override val defaultValue: InAppReview = InAppReview.getDefaultInstance()
    }

    private companion object {
        private val Context.dataStore: DataStore<InAppReview> by dataStore(
            fileName = "in_app_review.pb",
            serializer = DataSerializer()
        )
    }
}
