/*
 * Names the page-stay timing events and sets each one's access type from the pro flag when it is
 * created. The logger pairs an event with a duration that the caller measures.
 */
package com.privovio.community.model.analytics.event

import com.privovio.community.model.analytics.AccessType

/**
 * 停留時間事件：分頁顯示時開始計時，離開時記下
 */
sealed class CommunityTimeEvent(val name: String, isProUser: Boolean) {
    /**
     * Fixed when the event is built, so a later change in membership does not change an event that
     * already exists.
     */
    val type: AccessType = AccessType.getType(isProUser)

    sealed class Page(name: String, isProUser: Boolean) : CommunityTimeEvent(name, isProUser) {
        class Forum(isProUser: Boolean) : Page("page_forum", isProUser)
        class Photo(isProUser: Boolean) : Page("page_photo", isProUser)
        class Article(isProUser: Boolean) : Page("page_article", isProUser)
        class Media(isProUser: Boolean) : Page("page_media", isProUser)
        class Streaming(isProUser: Boolean) : Page("page_streaming", isProUser)
    }
}
