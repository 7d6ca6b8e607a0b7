/*
 * Declares the contract for fetching a forum article list for a given request as a Single.
 */
package com.privovio.superdaytraderk.repositoryusecase.forum.forumlist.usecase

import com.privovio.superdaytraderk.repositoryusecase.forum.article.usecase.Article
import io.reactivex.Single

interface ForumListUseCase {

    /**
     * 取得討論列表
     */
    fun invoke(forumRequest: ForumRequest): Single<List<Article>>
}
