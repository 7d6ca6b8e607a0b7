package com.privovio.superdaytraderk.repositoryusecase.customgroup

import com.privovio.superdaytraderk.datastore.customgroup.CustomGroupDataStore
import com.privovio.superdaytraderk.datastore.customgroup.DataStoreCustomGroup
import com.privovio.superdaytraderk.stuff.appevent.Event
import com.privovio.superdaytraderk.stuff.appevent.usecase.AppEventUseCase
import com.privovio.superdaytraderk.utils.orDefault
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.mapLatest

class CustomGroupUseCase internal constructor(
    private val dataStore: CustomGroupDataStore,
    private val repository: CustomGroupRepository,
    private val appEventUseCase: AppEventUseCase,
) {

    /**
     * Access the available custom groups from local.
     */
    operator fun invoke(): Flow<List<UseCaseCustomGroup>> {
        return dataStore.data.mapLatest { groups ->
            groups.map {
                UseCaseCustomGroup(it.id, it.name, it.stockIds)
            }
        }
            .flowOn(Dispatchers.IO)
            .distinctUntilChanged()
    }

    /**
     * Get the available custom groups from backend, if there isn't any group, will create 5 of them.
     * @return the failure of the backend call, or success once the groups are stored.
     */
    suspend fun refreshViaService(): Result<Unit> {
        val repositoryGroups = withContext(Dispatchers.IO) {
            repository.get()
        }.getOrElse { return Result.failure(it) }
        var groups = repositoryGroups.map { DataStoreCustomGroup(it.id, it.name, it.stockIds) }
        // An empty backend list means the user has no groups yet, so the defaults are created and
        // stored.
        if (groups.isEmpty()) groups = create5()
        dataStore.setData(groups)
        return Result.success(Unit)
    }

    /**
     * Create 5 default custom groups; groups that fail to be created are skipped.
     */
    private suspend fun create5(): List<DataStoreCustomGroup> {
        val createdGroupList = mutableListOf<RepositoryCustomGroup>()
        for (index in 1..5) {
            val repositoryCustomGroup = withContext(Dispatchers.IO) {
                repository.create("自選群組$index")
            }.getOrNull() ?: continue
            createdGroupList.add(repositoryCustomGroup)
        }
        return createdGroupList.map { DataStoreCustomGroup(it.id, it.name, it.stockIds) }
    }

    /**
     * Create a single custom group.
     * @param name The new custom group's name.
     */
    suspend fun create(name: String): Result<String> {
        val result = withContext(Dispatchers.IO) {
            repository.create(name)
        }
        result.getOrNull()?.let { group ->
            val dataStoreCustomGroup = DataStoreCustomGroup(group.id, group.name, group.stockIds)
            // Stored only on success; the result is still returned so the caller sees any failure.
            dataStore.setData { it + dataStoreCustomGroup }
        }
        return result.map { it.id }
    }

    /**
     * Delete a custom group by a given group's id.
     * @param groupId The target custom group's id.
     */
    suspend fun delete(groupId: String) {
        val result = withContext(Dispatchers.IO) {
            repository.delete(groupId)
        }
        if (result.isSuccess) {
            dataStore.setData { list ->
                val left = list.filter { it.id != groupId }
                // Deleting the last group recreates the defaults; if every creation fails, the
                // stored list ends up empty.
                left.takeIf { it.isNotEmpty() } ?: create5()
            }
        }
    }

    /**
     * Rename a custom group by a given group's id.
     * @param groupId The target custom group's id.
     * @param name The target custom group's name.
     */
    suspend fun rename(groupId: String, name: String) {
        // The service call runs inside the store transform, and the stored list changes only when
        // the call succeeds.
        dataStore.setData { list ->
            val stockIds = list.find { it.id == groupId }?.stockIds.orEmpty()
            val result = withContext(Dispatchers.IO) {
                repository.updateSingleContent(groupId, name, stockIds)
            }
            if (result.isSuccess) {
                list.map { group ->
                    if (group.id != groupId) return@map group
                    group.copy(name = name)
                }
            } else list
        }
    }

    /**
     * Update a custom group's contents by a given group's id.
     * @param groupId The target custom group's id.
     * @param stockIds The target custom group's content.
     */
    suspend fun updateContent(groupId: String, stockIds: List<String>) {
        dataStore.setData { list ->
            val name = list.find { it.id == groupId }?.name.orDefault(groupId)
            val result = withContext(Dispatchers.IO) {
                repository.updateSingleContent(groupId, name, stockIds)
            }
            if (result.isSuccess) {
                list.map { group ->
                    if (group.id != groupId) return@map group
                    group.copy(stockIds = stockIds)
                }
            } else list
        }
    }

    /**
     * Update the custom group's sorting by a given list of group's id.
     * @param groupIds The target list of group's ids.
     */
    suspend fun updateGroupOrder(groupIds: List<String>) {
        dataStore.setData { list ->
            val requests = groupIds.mapNotNull { id ->
                val group = list.find { it.id == id } ?: return@mapNotNull null
                RequestCustomGroup(id, group.name, group.stockIds)
            }
            val result = withContext(Dispatchers.IO) { repository.updateGroupOrder(requests) }
            if (result.isSuccess) {
                // The local list is rebuilt in groupIds order, so any stored group whose id is
                // absent from groupIds is dropped.
                requests.map { DataStoreCustomGroup(it.id, it.name, it.stockIds) }
            } else list
        }
    }

    /**
     * Add or remove a stock to (from) a custom group.
     * @param stockId Which stock you want to add into.
     * @param groupIds The target list of group's ids.
     */
    suspend fun addIn(stockId: String, groupIds: List<String>) {
        var isAddGroup = false
        dataStore.setData { list ->
            val requests = list.mapNotNull { group ->
                val stocks = group.stockIds.toMutableList()
                val isContained = stocks.contains(stockId)
                when {
                    // Listed groups missing the stock get it added, and unlisted groups holding it
                    // get it removed. For groupIds [A] with the stock in B only, A gains it and B
                    // loses it; groups already in the right state send no request.
                    groupIds.contains(group.id) && !isContained -> {
                        isAddGroup = true
                        RequestCustomGroup(group.id, group.name, stocks + stockId)
                    }
                    !groupIds.contains(group.id) && isContained -> {
                        RequestCustomGroup(group.id, group.name, stocks - stockId)
                    }
                    else -> null
                }
            }
            // Only groups whose ids come back here are changed locally; the others keep their
            // previous stock list.
            val successGroups = withContext(Dispatchers.IO) { repository.updateContents(requests) }
            // Fires whenever at least one target group lacked the stock, regardless of which
            // updates succeeded.
            if (isAddGroup) appEventUseCase.onEvent(Event.CustomGroupAddStockToList(stockId))
            list.map { group ->
                if (!successGroups.contains(group.id)) return@map group
                val stockIds = requests.find { it.id == group.id }?.stockIds.orEmpty()
                group.copy(stockIds = stockIds)
            }
        }
    }
}
