/*
 * Declares how one article and its replies are loaded, with an option to skip cached data, plus
 * the author name that marks anonymous questions.
 */
package com.privovio.superdaytraderk.repositoryusecase.forum.singlearticle

import com.privovio.superdaytraderk.repositoryusecase.forum.article.repository.Article

import io.reactivex.Single

interface SingleArticleRepository {

    fun getArticle(articleId: Long, forceFromNetwork: Boolean): Single<List<Article>>

    companion object {
        const val ANONYMOUS_AUTHOR_NAME = "匿名"
    }
}
