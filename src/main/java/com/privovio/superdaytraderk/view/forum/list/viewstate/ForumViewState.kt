package com.privovio.superdaytraderk.view.forum.list.viewstate

import com.privovio.superdaytraderk.repositoryusecase.WorkingState
import com.privovio.superdaytraderk.view.forum.list.ForumListItem
import com.privovio.superdaytraderk.view.forum.list.ForumListType

/**
 * 社群文章列表狀態
 * @param forumListType 目前文章的類別
 * @param workingState 網路請求狀態
 * @param forumList 文章清單
 * @param isNeedTriggerAppRating 是否需要觸發app商店評等
 */
data class ForumViewState(
    val forumListType: ForumListType = ForumListType.Empty,
    val workingState: WorkingState = WorkingState.Pending,
    val forumList: List<ForumListItem> = listOf(),
    val isNeedTriggerAppRating: Boolean = false
)
