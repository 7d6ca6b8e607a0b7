/*
 * Backs a live-stream chat room: initRoom checks authorization, joins when needed and loads the
 * opening messages, fetchNewMessages polls for new ones through a channel, fetchOldMessages loads
 * earlier ones, and the send methods pass uploads straight to talkDataSource. Every fetched
 * message goes through the shared messageBuilder, which may return null to drop it, and the
 * resulting ShowMessage lists are passed to chatManager.mergeList. The mutable statusCode is
 * shared state: the caller sets it when polling starts and each poll response replaces it, so the
 * next request carries the latest value. Network calls run on ioDispatcher and message building
 * runs on operatorDispatcher.
 */
package com.privovio.community.model.livestream.detail.chat

import android.net.Uri
import com.privovio.community.source.remote.service.talk.TalkDataSource
import com.privovio.community.source.remote.service.talk.api.getroombeginningmessage.GetRoomBeginningMessage
import com.privovio.community.variable.livestream.ShowMessage
import java.net.UnknownHostException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.channels.produce
import kotlinx.coroutines.withContext

/**
 * statusCode and hasConnect are mutable properties required by ChatRepository; the two dispatchers
 * are constructor parameters, so callers can replace them.
 */
class ChatProRepository(
    private val photoUploadHelper: PhotoUploadHelper,
    private val talkDataSource: TalkDataSource,
    override var statusCode: Int,
    override var hasConnect: Boolean = false,
    internal val chatManager: ChatManager = ChatManager(),
    // IO Dispatcher
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO,
    // CPU 密集的運算優化 運作於Default Thread Pool 而非IO API
    private val operatorDispatcher: CoroutineDispatcher = Dispatchers.Default
) : ChatRepository {

    /**
     * One builder instance, created on first use, turns raw messages into ShowMessage for all
     * three fetch paths.
     */
    private val messageBuilder: ShowMessage.Builder by lazy {
        ShowMessage.Builder()
    }

    override suspend fun initRoom(roomId: Int): Result<List<ShowMessage>> = withContext(
        ioDispatcher
    ) {
        val checkAuth = talkDataSource.checkRoomAuth(roomId)
        // A failed authorization check is returned unchanged, and no join or load is attempted.
        checkAuth.exceptionOrNull()?.let {
            return@withContext Result.failure(it)
        }
        val isAuth = checkAuth.getOrThrow()
        // Both flags must be exactly true to skip joining, and a null flag counts as false; for
        // example isJoin = true with hasAuth = null still calls joinRoom.
        if (isAuth.isJoin != true || isAuth.hasAuth != true) {
            val joinResult = talkDataSource.joinRoom(roomId, null)
            joinResult.exceptionOrNull()?.let {
                return@withContext Result.failure(it)
            }
            // hasConnect is set only after the join succeeds; from here on both branches load the
            // beginning messages in the same way.
            hasConnect = true
            return@withContext dealInitMessageResult(
                messageResult = talkDataSource.getRoomBeginningMessages(roomId),
            )
        } else {
            hasConnect = true
            return@withContext dealInitMessageResult(
                messageResult = talkDataSource.getRoomBeginningMessages(roomId),
            )
        }
    }

    /**
     * Deal with [talkDataSource.getRoomBeginningMessages] result
     *
     * @param messageResult [GetRoomBeginningMessage]
     *
     * @return Result of init chat message to show
     */
    private suspend fun dealInitMessageResult(
        messageResult: Result<GetRoomBeginningMessage>
    ): Result<List<ShowMessage>> = withContext(operatorDispatcher) {
        messageResult.exceptionOrNull()?.let {
            return@withContext Result.failure(it)
        }
        val beginningMessage = messageResult.getOrThrow()

        // Additional messages are added before the last messages, and any item the builder turns
        // into null is skipped.
        val showMessage = mutableListOf<ShowMessage>().apply {
            // Add additional messages to Chat
            beginningMessage.additionalMessages?.forEach {
                messageBuilder.build(it)?.let { showMessage ->
                    add(showMessage)
                }
            }
            // Add old message to Chat
            beginningMessage.lastMessages?.forEach {
                messageBuilder.build(it)?.let { showMessage ->
                    add(showMessage)
                }
            }
        }
        // The caller receives the Result from mergeList, including any failure it returns.
        chatManager.mergeList(showMessage)
    }

    override fun fetchNewMessages(
        roomId: Int,
        scope: CoroutineScope,
        statusCode: Int,
    ): ReceiveChannel<Result<Pair<Int, List<ShowMessage>>>> {
        // Stored before the producer starts because each poll reads the property rather than the
        // argument.
        this@ChatProRepository.statusCode = statusCode
        return scope.fetchNewMessages(roomId)
    }

    /**
     * 開始抓取chat最新訊息
     *
     * @param roomId Target chat room id
     *
     * @return 訊息
     */
    override fun CoroutineScope.fetchNewMessages(
        roomId: Int
    ): ReceiveChannel<Result<Pair<Int, List<ShowMessage>>>> = produce(context = ioDispatcher) {
        // The first poll's result is sent at once; produce's default channel has no buffer, so
        // each send waits until the consumer receives.
        var result = fetchLatestMessages(
            roomId = roomId,
            statusCode = statusCode
        )
        send(result)
        // Polling only stops when the scope is cancelled or the channel is closed; a success or
        // any other failure is followed immediately by the next request.
        while (true) {
            // Only an UnknownHostException adds a wait, so an unreachable host is retried every
            // 3000 ms instead of in a tight loop.
            if (result.isFailure && result.exceptionOrNull() is UnknownHostException) {
                delay(DEFAULT_DELAY_TIME)
            }
            result = fetchLatestMessages(
                roomId = roomId,
                statusCode = statusCode
            )
            send(result)
        }
    }

    /**
     * Fetch latest message to have [ShowMessage] data
     *
     * @param roomId Target chat room id
     * @param statusCode
     *
     * @return Pair(onlinePeopleCount, newShowMessageList)
     */
    private suspend fun fetchLatestMessages(
        roomId: Int,
        statusCode: Int,
    ) = withContext(ioDispatcher) {
        val result = talkDataSource.getRoomLatestMessages(
            roomIds = listOf(roomId),
            statusCodes = listOf(statusCode)
        )
        // A request failure is passed on as is; failures while reading the response are caught by
        // the runCatching below.
        result.exceptionOrNull()?.let {
            return@withContext Result.failure(it)
        }
        return@withContext runCatching {
            val response = result.getOrThrow()
            // Only the first room info is used, since exactly one roomId was requested; a null
            // list throws IllegalArgumentException and an empty list throws
            // NoSuchElementException, and both become a failed Result.
            val targetRoomLatestInfo = response.roomInfos?.first() ?: kotlin.run {
                throw IllegalArgumentException("No Target ChatRoom info. $roomId")
            }
            val lastStatusCode = targetRoomLatestInfo.statusCode
            val unReadMessages = targetRoomLatestInfo.unReadMessages ?: emptyList()
            // A missing status code is stored as 0 and is sent with the next poll.
            this@ChatProRepository.statusCode = lastStatusCode ?: 0
            // Online member count
            val onlinePeopleCount = targetRoomLatestInfo.onlineMemberCount ?: 0
            // Get new show message
            val newShowMessages = withContext(operatorDispatcher) {
                buildList {
                    unReadMessages.forEach {
                        messageBuilder.build(it)?.let { showMessage ->
                            add(showMessage)
                        }
                    }
                }
            }
            // If the merge fails, the poll still succeeds but carries an empty message list.
            val nowMessages = chatManager.mergeList(newShowMessages).getOrNull() ?: emptyList()
            return@runCatching onlinePeopleCount to nowMessages
        }
    }

    override suspend fun fetchOldMessages(
        roomId: Int,
        oldMessageId: Long
    ): Result<List<ShowMessage>> = withContext(ioDispatcher) {
        // oldMessageId is the anchor message that older messages are requested from.
        val oldResult = talkDataSource.getRoomOldMessages(
            roomId = roomId,
            targetMessageId = oldMessageId
        )
        oldResult.exceptionOrNull()?.let {
            return@withContext Result.failure(it)
        }
        val responseData = oldResult.getOrThrow()
        val oldMessages = withContext(operatorDispatcher) {
            buildList {
                responseData.forEach {
                    messageBuilder.build(it)?.let { showMessage ->
                        add(showMessage)
                    }
                }
            }
        }
        // Older messages go through the same merge as new ones, and its Result is returned
        // directly.
        val nowMessageList = chatManager.mergeList(oldMessages)
        return@withContext nowMessageList
    }

    override suspend fun sendText(roomId: Int, text: String): Result<Unit> = withContext(
        context = ioDispatcher
    ) {
        // Pass-through on the IO dispatcher; the data source's Result is returned unchanged.
        val result = talkDataSource.uploadMessage(
            roomId = roomId,
            text = text,
        )
        return@withContext result
    }

    override suspend fun sendSticker(roomId: Int, stickerUrl: String): Result<Unit> = withContext(
        context = ioDispatcher
    ) {
        // Same pass-through as sendText, with a sticker URL in place of text.
        val result = talkDataSource.uploadSticker(
            roomId = roomId,
            stickerUrl = stickerUrl,
        )
        return@withContext result
    }

    override suspend fun sendImage(
        roomId: Int,
        imageUri: Uri
    ): Result<Unit> = withContext(ioDispatcher) {
        // The URI is first turned into an upload file and a thumbnail; if that fails, nothing is
        // uploaded.
        val imageFileResult = photoUploadHelper.dealImageUri(imageUri)
        imageFileResult.exceptionOrNull()?.let {
            return@withContext Result.failure(it)
        }
        val (file, thumbnail) = imageFileResult.getOrThrow()
        return@withContext talkDataSource.uploadImage(
            roomId = roomId,
            file = file,
            thumbnail = thumbnail
        )
    }

    companion object {
        /**
         * Wait in milliseconds before polling again after an UnknownHostException.
         */
        private const val DEFAULT_DELAY_TIME = 3000L // ms
    }
}
