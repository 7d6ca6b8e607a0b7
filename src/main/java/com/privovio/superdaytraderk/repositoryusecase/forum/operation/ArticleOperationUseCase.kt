/*
 * Declares the forum article actions: bookmark, cancel bookmark, like, delete and report. Each
 * action reports completion or error through a Completable.
 */
package com.privovio.superdaytraderk.repositoryusecase.forum.operation

import io.reactivex.Completable

interface ArticleOperationUseCase {

    fun bookmarkArticle(articleId: Long): Completable
    fun cancelBookmarkArticle(articleId: Long): Completable
    fun likeArticle(articleId: Long): Completable
    fun deleteArticle(articleId: Long): Completable
    fun reportArticle(articleId: Long, reason: String): Completable
}
