/*
 * Maps a member's pro flag to the access value recorded in events.
 */
package com.privovio.community.model.analytics

/**
 * 事件紀錄中的會員權限
 */
enum class AccessType(val value: String) {
    Pro("pro"),
    Free("free");

    companion object {
        fun getType(isProUser: Boolean): AccessType = if (isProUser) Pro else Free
    }
}
