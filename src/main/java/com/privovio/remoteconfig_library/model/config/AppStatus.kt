/*
 * Status values the remote-config gate returns, each carrying the announcement to show.
 */
package com.privovio.remoteconfig_library.model.config

/**
 * App 目前的開放狀態，附帶要給使用者看的公告 (可為空字串)。
 */
sealed class AppStatus {
    /**
     * Present on every status, so it can be shown without checking which case it is; it may be
     * empty.
     */
    abstract val announcement: String

    /** 維護中，不開放使用 */
    data class IsInMaintain(override val announcement: String) : AppStatus()

    /** 此版本審核中 */
    data class IsUnderReview(override val announcement: String) : AppStatus()

    /** 正常使用 */
    data class CanUse(override val announcement: String) : AppStatus()

    /** 有新版本，建議更新 */
    data class SuggestUpdate(override val announcement: String) : AppStatus()

    /** 版本過舊，必須更新 */
    data class NeedUpdate(override val announcement: String) : AppStatus()
}
