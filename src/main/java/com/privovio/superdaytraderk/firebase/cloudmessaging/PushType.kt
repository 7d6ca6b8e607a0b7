/*
 * Maps a push message's integer type code to a PushType.
 */
package com.privovio.superdaytraderk.firebase.cloudmessaging

/**
 * 通知類型
 * 1. 一般訊息（無動作）
 * 2. 點一下連結開啟網頁
 * 3. 訂閱的作者有貼文時的通知
 */
enum class PushType(
    val value: Int
) {
    None(0),            //一般訊息

    Web(4),             //開啟網頁

    ForumNotification(7),     //訂閱的作者有貼文

    DeepLink(11);  //深度連結

    companion object {
        /**
         * A null value or an unlisted code returns None. For example, fromValue(5) and
         * fromValue(null) both give None, while fromValue(7) gives ForumNotification.
         */
        fun fromValue(value: Int?): PushType {
            values().forEach {
                if(value != null && it.value == value) return it
            }
            return None
        }
    }
}
