/*
 * Keeps each user's custom stock groups in one protobuf DataStore file, as a map from user guid to
 * a wrapper of groups. Reading turns the current user's wrapper into plain DataStoreCustomGroup
 * values. Both setData overloads build protobuf groups from such values and replace only this
 * user's map entry, leaving other users' entries untouched. Unparsable file bytes are reported as
 * CorruptionException.
 */
package com.privovio.superdaytraderk.datastore.customgroup

import android.content.Context
import androidx.datastore.core.CorruptionException
import androidx.datastore.core.DataStore
import androidx.datastore.core.Serializer
import androidx.datastore.dataStore
import com.google.protobuf.InvalidProtocolBufferException
import com.privovio.superdaytraderk.internal.User
import java.io.InputStream
import java.io.OutputStream
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.mapNotNull
import unnamed.CustomGroupData

/**
 * 我的自選股群組的 protobuf 版本的 DataStore
 *
 * 可使用 [setData] & [data] 來取得資料與更新資料
 */
class CustomGroupDataStore(
    context: Context,
    private val user: User
) {

    private val dataStore = context.dataStore
    /**
     * Emits nothing while the current guid has no entry, because the lookup yields null and
     * mapNotNull drops it. An entry with zero groups emits an empty list.
     */
    val data: Flow<List<DataStoreCustomGroup>>
        get() = dataStore.data.mapNotNull { it.toDataStoreCustomGroups() }

    /**
     * execute runs inside updateData, so the read and the write happen as one step. If this guid
     * has no entry yet, execute is skipped and the data stays unchanged, so the first save needs
     * the list overload.
     */
    suspend fun setData(execute: suspend (List<DataStoreCustomGroup>) -> List<DataStoreCustomGroup>) {
        dataStore.updateData { data ->
            data.toDataStoreCustomGroups()?.let {
                execute(it).map { customGroup ->
                    CustomGroupData.CustomGroup.newBuilder()
                        .setId(customGroup.id)
                        .setName(customGroup.name)
                        .addAllStockId(customGroup.stockIds)
                        .build()
                }.let { newGroup ->
                    CustomGroupData.Wrapper.newBuilder()
                        .clearGroup()
                        .addAllGroup(newGroup)
                        .build()
                }.let { wrapper ->
                    data.toBuilder()
                        .putData(user.guid, wrapper)
                        .build()
                }
            } ?: data
        }
    }

    /**
     * Replaces this guid's groups without reading them, and creates the entry if it is absent. An
     * empty list stores an empty wrapper, which later reads back as an empty list.
     */
    suspend fun setData(
        list: List<DataStoreCustomGroup>
    ) {
        dataStore.updateData { local ->
            list.map { customGroup ->
                CustomGroupData.CustomGroup.newBuilder()
                    .setId(customGroup.id)
                    .setName(customGroup.name)
                    .addAllStockId(customGroup.stockIds)
                    .build()
            }.let { newGroup ->
                CustomGroupData.Wrapper.newBuilder()
                    .clearGroup()
                    .addAllGroup(newGroup)
                    .build()
            }.let { wrapper ->
                local.toBuilder()
                    .putData(user.guid, wrapper)
                    .build()
            }
        }
    }

    /**
     * Returns null when the map has no key for this guid. data drops that case, and the transform
     * setData keeps the file unchanged.
     */
    private fun CustomGroupData.toDataStoreCustomGroups() = dataMap[user.guid]?.groupList?.let {
        it.map { customGroup ->
            DataStoreCustomGroup(
                id = customGroup.id,
                name = customGroup.name,
                stockIds = customGroup.stockIdList.toList()
            )
        }
    }

    class DataSerializer : Serializer<CustomGroupData> {
        override val defaultValue: CustomGroupData = CustomGroupData.getDefaultInstance()

        override suspend fun readFrom(input: InputStream): CustomGroupData {
            try {
                return CustomGroupData.parseFrom(input)
            } catch (exception: InvalidProtocolBufferException) {
                throw CorruptionException("Cannot read proto.", exception)
            }
        }

        override suspend fun writeTo(t: CustomGroupData, output: OutputStream) = t.writeTo(output)
    }

    private companion object {
        // One shared DataStore per process for the file
        val Context.dataStore: DataStore<CustomGroupData> by dataStore(
            fileName = "custom_group.pb",
            serializer = DataSerializer()
        )
    }
}
