/*
 * Chat room screen state. On creation it registers itself as the ChatRoomModel listener and starts
 * connect in viewModelScope. The model reports connection state and full message lists through the
 * listener callbacks, which use postValue, so they can arrive off the main thread. In this class
 * hasLogin is only ever set to true, on a Connected state. onCleared detaches the listener before
 * it disconnects.
 */
package com.privovio.chat.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.privovio.chat.base.model.variable.Content
import com.privovio.chat.model.ChatRoomModel
import com.privovio.chat.model.sharedPref.ChatSharedPreferences
import com.privovio.chat.model.variable.ChatMessage
import com.privovio.chat.model.variable.WebSocketState
import com.privovio.chat.stickers.model.StickerModel
import com.privovio.community_white_list.usecase.WhiteListInspectorChainUseCase
import kotlinx.coroutines.launch

/**
 * 聊天室畫面的資料：建立時加入 [chatRoomId] 聊天室並開始收聽，離開時斷線
 *
 * @param stickerModel 貼圖訊息顯示貼圖用
 */
class ChatRoomViewModel(
    private val sharedPref: ChatSharedPreferences,
    val chatRoomId: Long,
    private val model: ChatRoomModel,
    val stickerModel: StickerModel,
    private val whiteListInspectorChainUseCase: WhiteListInspectorChainUseCase
) : ViewModel(), ChatRoomModel.ChatRoomModelListener {

    private val _hasLogin = MutableLiveData(false)
    val hasLogin: LiveData<Boolean> = _hasLogin

    private val _state = MutableLiveData<WebSocketState>()
    val state: LiveData<WebSocketState> = _state

    private val _messages = MutableLiveData<List<ChatMessage>>(emptyList())
    val messages: LiveData<List<ChatMessage>> = _messages

    /** 貼圖面板是否開著（由聊天室畫面切換） */
    val isNeedToShowSticker: LiveData<Boolean> = MutableLiveData(false)

    /** 加入聊天室後才有 */
    val userId: Long get() = sharedPref.userId

    init {
        // The listener is set before connect starts, so the earliest state changes are not missed.
        model.chatRoomModelListener = this
        viewModelScope.launch { model.connect() }
    }

    /**
     * 在發言白名單上才送出
     */
    fun sendMessage(content: Content) {
        viewModelScope.launch {
            // When isInWhiteList returns false, the content is dropped without any notice to the
            // caller.
            if (whiteListInspectorChainUseCase.isInWhiteList()) model.sendMessage(content)
        }
    }

    override fun onStateChange(state: WebSocketState) {
        // hasLogin is posted before state, and later non-Connected states leave it true.
        if (state is WebSocketState.Connected) _hasLogin.postValue(true)
        _state.postValue(state)
    }

    override fun onMessage(showMessages: List<ChatMessage>) {
        // Each callback replaces the whole list instead of appending to it.
        _messages.postValue(showMessages)
    }

    override fun onCleared() {
        // Clearing the listener first means state changes raised while disconnecting no longer
        // reach this ViewModel.
        model.chatRoomModelListener = null
        model.disconnect()
        super.onCleared()
    }
}
