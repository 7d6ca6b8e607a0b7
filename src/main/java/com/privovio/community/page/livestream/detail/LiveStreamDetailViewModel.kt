/*
 * Runs one live-stream chat room for a screen. It loads the room's messages, then opens a channel
 * of updates and publishes each update's online count and message list to LiveData. Every list it
 * publishes is paired with one shared queue. Successful sends add entries to that queue, and the
 * observer sees them with the next list. Each operation reports failures through its own Event.
 * When the ViewModel is cleared, it schedules deletion of the stored photo paths.
 */
package com.privovio.community.page.livestream.detail

import android.content.Context
import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.work.WorkManager
import com.privovio.community.model.livestream.detail.chat.ChatRepository
import com.privovio.community.source.local.photo.PhotoPathDao
import com.privovio.community.utils.Event
import com.privovio.community.utils.MutableEvent
import com.privovio.community.utils.camara.PhotoTempFileRemoveWorker
import com.privovio.community.variable.User
import com.privovio.community.variable.livestream.ShowMessage
import java.util.LinkedList
import java.util.Queue
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.channels.consumeEach
import kotlinx.coroutines.launch

/**
 * The roomId passed in here is sent with every repository call, so each instance serves exactly
 * one room.
 */
class LiveStreamDetailViewModel(
    private val context: Context,
    private val user: User,
    private val photoDao: PhotoPathDao,
    private val roomId: Int,
    private val chatProRepository: ChatRepository
) : ViewModel() {

    /**
     * 接收新訊息的 channel
     */
    private var channel: ReceiveChannel<Result<Pair<Int, List<ShowMessage>>>>? = null

    /**
     * 聊天室滾到最底的 action
     */
    private val scrollToTopActionQueue: Queue<Unit> by lazy { LinkedList<Unit>() }

    /**
     * 聊天訊息
     * first: 有加入新訊息列表，將有新訊息的 event
     * second: 聊天室所有訊息
     */
    private val _showMessages by lazy {
        // Starting with the queue and an empty list means observers get a non-null pair before
        // initChatroom finishes.
        MutableLiveData<Pair<Queue<Unit>, List<ShowMessage>>>().apply {
            value = scrollToTopActionQueue to emptyList()
        }
    }
    /**
     * This assignment reads _showMessages while the object is built, so the lazy list and the
     * queue it holds are created with the ViewModel, not on first use.
     */
    val showMessages: LiveData<Pair<Queue<Unit>, List<ShowMessage>>> = _showMessages

    /**
     * 線上人數
     */
    private val _onlineMemberCount by lazy { MutableLiveData<Int>() }
    val onlineMemberCount: LiveData<Int> = _onlineMemberCount

    /**
     * 進入聊天室初始化時錯誤
     */
    private val _initError by lazy { MutableEvent<Throwable>() }
    val initError: Event<Throwable> = _initError

    /**
     * 加入新的聊天室訊息時錯誤
     */
    private val _fetchLatestError by lazy { MutableEvent<Throwable>() }
    val fetchLatestError: Event<Throwable> = _fetchLatestError

    /**
     * 載入舊的聊天室訊息時錯誤
     */
    private val _fetchOldError by lazy { MutableEvent<Throwable>() }
    val fetchOldError: Event<Throwable> = _fetchOldError

    /**
     * 送出文字訊息時錯誤
     */
    private val _sendTextError by lazy { MutableEvent<Throwable>() }
    val sendTextError: Event<Throwable> = _sendTextError

    /**
     * 送出貼圖訊息時錯誤
     */
    private val _sendStickerError by lazy { MutableEvent<Throwable>() }
    val sendStickerError: Event<Throwable> = _sendStickerError

    /**
     * 送出圖片訊息時錯誤
     */
    private val _sendImageError by lazy { MutableEvent<Throwable>() }
    val sendImageError: Event<Throwable> = _sendImageError

    /**
     * 發送文字成功
     */
    private val _sendTextSuccess by lazy { MutableEvent<Unit>() }
    val sendTextSuccess: Event<Unit> = _sendTextSuccess

    /**
     * 初始化聊天室
     */
    fun initChatroom() {
        // On success the loaded list replaces the current one and streaming starts. On failure
        // only initError fires and no channel is opened.
        viewModelScope.launch {
            chatProRepository.initRoom(
                roomId = roomId
            ).let { result ->
                val exception = result.exceptionOrNull()
                if (exception == null) {
                    // A success Result whose value is null throws here instead of publishing an
                    // empty list.
                    checkNotNull(result.getOrNull()).let { messages ->
                        _showMessages.value = scrollToTopActionQueue to messages
                        /**
                         * 尚未建立 channel 時開始接收新訊息
                         */
                        if (channel == null) {
                            // fetchNewMessages checks the connection again and does nothing when
                            // it reports no connection, so it is safe to call again later.
                            fetchNewMessages()
                        }
                    }
                } else {
                    _initError.value = exception
                }
            }
        }
    }

    /**
     * 接收新訊息
     */
    fun fetchNewMessages() {
        /**
         * 是否有連接上聊天室
         */
        if (!chatProRepository.hasConnect) {
            // Returning leaves channel null, so a later call can still open the stream once the
            // repository reports a connection.
            return
        }
        /**
         * 已建立 channel 則不重複建立
         */
        if (channel != null) {
            return
        }
        val newChannel = chatProRepository.fetchNewMessages(roomId, viewModelScope, 0)
        // The channel is stored before it is consumed, so a second call returns at the null check
        // instead of opening another stream.
        channel = newChannel
        dealLatestMessage(viewModelScope, newChannel)
    }

    private fun dealLatestMessage(
        coroutineScope: CoroutineScope,
        receiveChannel: ReceiveChannel<Result<Pair<Int, List<ShowMessage>>>>
    ): Job {
        // consumeEach keeps running until the channel is closed or cancelled, then cancels the
        // channel.
        return coroutineScope.launch {
            receiveChannel.consumeEach { result ->
                result.exceptionOrNull().let { exception ->
                    if (exception == null) {
                        // first is the online member count, and second is a whole message list
                        // that replaces the published one rather than adding to it.
                        result.getOrNull()?.let { success ->
                            _onlineMemberCount.value = success.first
                            _showMessages.value = scrollToTopActionQueue to success.second
                        }
                    } else {
                        // An error element does not stop the loop, so updates after a failure are
                        // still handled.
                        _fetchLatestError.value = exception
                    }
                }
            }
        }
    }

    fun stopFetchNewMessages() {
        // Cancelling ends the consumeEach loop in dealLatestMessage. Clearing the field lets
        // fetchNewMessages open a new stream later.
        channel?.cancel()
        channel = null
    }

    /**
     * 發送文字訊息
     *
     * @param text 發送訊息
     */
    fun sendText(text: String) {
        viewModelScope.launch {
            val result = chatProRepository.sendText(roomId = roomId, text = text)
            result.exceptionOrNull().let { exception ->
                if (exception == null) {
                    // The queue is not re-posted after the add, so the observer only sees the new
                    // entry with the next _showMessages value, usually the next channel update.
                    _sendTextSuccess.value = Unit
                    /**
                     * 聊天室滾到最底
                     */
                    scrollToTopActionQueue.add(Unit)
                } else {
                    _sendTextError.value = exception
                }
            }
        }
    }

    fun sendImage(imageUri: Uri) {
        viewModelScope.launch {
            // Unlike sendText, a successful image send fires no success event and only adds the
            // queued scroll action.
            val result = chatProRepository.sendImage(roomId = roomId, imageUri = imageUri)
            result.exceptionOrNull().let { exception ->
                if (exception == null) {
                    /**
                     * 聊天室滾到最底
                     */
                    scrollToTopActionQueue.add(Unit)
                } else {
                    _sendImageError.value = exception
                }
            }
        }
    }

    /**
     * 發送貼圖訊息
     *
     * @param stickerUrl 發送 url
     */
    fun sendSticker(stickerUrl: String) {
        viewModelScope.launch {
            // As with images, a successful sticker only adds the queued scroll action.
            val result = chatProRepository.sendSticker(roomId = roomId, stickerUrl = stickerUrl)
            result.exceptionOrNull().let { exception ->
                if (exception == null) {
                    /**
                     * 聊天室滾到最底
                     */
                    scrollToTopActionQueue.add(Unit)
                } else {
                    _sendStickerError.value = exception
                }
            }
        }
    }

    /**
     * 載入舊訊息
     *
     * @param oldMessageId 從哪一個 id 開始載入更舊的訊息
     */
    fun fetchOldMessages(oldMessageId: Long) {
        viewModelScope.launch {
            val result = chatProRepository.fetchOldMessages(roomId = roomId, oldMessageId = oldMessageId)
            result.exceptionOrNull().let { exception ->
                if (exception == null) {
                    // The returned list replaces the published one. The !! throws if a success
                    // Result carries null.
                    _showMessages.value = scrollToTopActionQueue to result.getOrNull()!!
                } else {
                    _fetchOldError.value = exception
                }
            }
        }
    }

    override fun onCleared() {
        /**
         * 排程刪除暫存的照片檔案
         */
        GlobalScope.launch(Dispatchers.IO) {
            // GlobalScope on the IO dispatcher is used because viewModelScope is cancelled when
            // the ViewModel is cleared. The query runs off the main thread, and each stored path
            // gets its own delete work request.
            photoDao.queryAll().forEach { photoPath ->
                WorkManager.getInstance(context.applicationContext).enqueue(PhotoTempFileRemoveWorker.createPhotoDeleteWork(photoPath))
            }
        }
        // The parent's onCleared runs after the cleanup is launched, not after it finishes.
        super.onCleared()
    }
}
