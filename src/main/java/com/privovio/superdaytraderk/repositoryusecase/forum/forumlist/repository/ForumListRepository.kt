/*
 * Contract that loads the forum articles described by a ForumRequest and emits the list once
 * through a Single.
 */
package com.privovio.superdaytraderk.repositoryusecase.forum.forumlist.repository

import com.privovio.superdaytraderk.repositoryusecase.forum.article.repository.Article
import io.reactivex.Single

interface ForumListRepository {
    fun getArticles(forumRequest: ForumRequest): Single<List<Article>>
}
