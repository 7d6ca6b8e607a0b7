/*
 * Declares a callable entry point that returns one article with its replies, optionally forcing a
 * network fetch.
 */
package com.privovio.superdaytraderk.repositoryusecase.forum.singlearticle

import com.privovio.superdaytraderk.repositoryusecase.forum.article.usecase.Article

import io.reactivex.Single

interface SingleArticleUseCase {

    operator fun invoke(articleId: Long, forceFromNetwork: Boolean): Single<List<Article>>
}
