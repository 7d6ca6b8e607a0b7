/*
 * Maps the numeric push type sent by the backend to an enum constant.
 */
package com.privovio.superdaytraderk.firebase.cloudmessaging

/**
 * 通知 type
 * 依據後台設定的通知
 */
enum class CommonPushType(val value: Int) {
    Announcement(3),    // 公告
    Web(4);   // 開啟網址
    companion object {
        /**
         * Scans the constants in order; any value other than 3 or 4 gives null.
         */
        fun fromValue(value: Int): CommonPushType? {
            values().forEach {
                if (it.value == value) {
                    return it
                }
            }
            return null
        }
    }
}
