/*
 * Holds the screen's load state and its latest-article items, defaulting to Pending with an empty
 * list.
 */
package com.privovio.superdaytraderk.view.main.news.daytradekarticle

import com.privovio.superdaytraderk.repositoryusecase.WorkingState
import com.privovio.superdaytraderk.view.main.news.daytradekarticle.latest.DayTradeArticleLatestItem

data class DayTradeKArticleViewState(
    val workingState: WorkingState = WorkingState.Pending,
    val forumList: List<DayTradeArticleLatestItem> = emptyList()
)
