/*
 * Immutable article screen state; the defaults give a pending, empty list, no selected image and a
 * null position.
 */
package com.privovio.superdaytraderk.view.forum.article.viewstate

import com.privovio.superdaytraderk.repositoryusecase.WorkingState
import com.privovio.superdaytraderk.view.forum.article.viewitem.ArticleListItem

data class ArticleViewState(
    val workingState: WorkingState = WorkingState.Pending,
    val articleList: List<ArticleListItem> = emptyList(),
    val selectedImagePath: String = "",
    val articlePosition: Int? = null,
)
