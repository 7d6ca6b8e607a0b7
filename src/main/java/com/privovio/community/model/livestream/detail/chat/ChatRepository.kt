/*
 * Declares the chat operations a live stream room needs: connection state, sending text, images
 * and stickers, loading older messages, initialising a room and receiving new messages through a
 * channel.
 */
package com.privovio.community.model.livestream.detail.chat

import android.net.Uri
import com.privovio.community.variable.livestream.ShowMessage
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.ReceiveChannel

/**
 * There are two forms of fetchNewMessages. One is called as an extension inside a CoroutineScope,
 * and the other takes the scope explicitly, with statusCode defaulting to the current statusCode
 * property. Both return a ReceiveChannel of Results pairing an Int with a message list.
 */
interface ChatRepository {

    /**
     * 資料是否連接
     */
    var hasConnect : Boolean

    /**
     * 查看資料是否連接狀態碼
     */
    var statusCode : Int

    /**
     * 發送文字給服務器
     */
    suspend fun sendText(roomId : Int, text : String) : Result<Unit>

    /**
     * 發送圖片給服務器
     */
    suspend fun sendImage(roomId : Int,imageUri : Uri) : Result<Unit>

    /**
     * 發送貼圖給服務器
     */
    suspend fun sendSticker(roomId: Int,stickerUrl : String) : Result<Unit>

    /**
     * 要求到達之前的訊息
     */
    suspend fun fetchOldMessages(
        roomId: Int,
        oldMessageId: Long
    ): Result<List<ShowMessage>>

    /**
     * 初始化房間
     */
    suspend fun initRoom(roomId : Int) : Result<List<ShowMessage>>

    /**
     * 與服務器取得連線，接收新的訊息
     */
    fun CoroutineScope.fetchNewMessages(
        roomId : Int
    ) : ReceiveChannel<Result<Pair<Int,List<ShowMessage>>>>

    /**
     * 與服務器取得連線，接收新的訊息
     */
    fun fetchNewMessages(
        roomId : Int,
        scope : CoroutineScope,
        statusCode: Int = this.statusCode
    ) : ReceiveChannel<Result<Pair<Int,List<ShowMessage>>>>
}
