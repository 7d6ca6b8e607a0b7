/*
 * Names four states of paged loading: idle, loading, failed or finished.
 */
package com.privovio.community.model.recyclerview.pagination

/**
 * 分頁讀取的狀態
 */
enum class PageState {
    Idle,
    Loading,
    Error,
    End
}
