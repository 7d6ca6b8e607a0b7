/*
 * Keeps an in-memory chat message cache sorted by id, with a Mutex so concurrent merges and reads
 * see a consistent list. Each call returns a snapshot copy rather than the live list.
 */
package com.privovio.community.model.livestream.detail.chat

import com.privovio.community.variable.livestream.ShowMessage
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

class ChatManager(
    private val operatorDispatcher: CoroutineDispatcher = Dispatchers.Default
) {

    /**
     * 目前所緩存的資料
     */
    private val _showMessages = mutableListOf<ShowMessage>()

    private val mutex = Mutex()

    suspend fun getCacheList(): Result<List<ShowMessage>> = withContext(operatorDispatcher) {
        mutex.withLock { Result.success(_showMessages.toList()) }
    }

    /**
     * 合併 [newMessages] 至緩存中
     *
     * @return 目前最新的資料
     */
    suspend fun mergeList(newMessages: List<ShowMessage>): Result<List<ShowMessage>> =
        withContext(operatorDispatcher) {
            // New messages come first so that distinctBy keeps the new copy when an id repeats.
            // For example, cache [1,3] plus new [3',2] gives [1,2,3'].
            mutex.withLock {
            newMessages
                .asSequence()
                .plus(_showMessages)
                .distinctBy { it.id }
                .sortedBy { it.id }
                .toList()
                .run {
                    _showMessages.apply {
                        clear()
                        addAll(this@run)
                    }
                }
            }
            // This is called after withLock ends because Mutex is not reentrant and getCacheList
            // locks it again.
            getCacheList()
        }
}
