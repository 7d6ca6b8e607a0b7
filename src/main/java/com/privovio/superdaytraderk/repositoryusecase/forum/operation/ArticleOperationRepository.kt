package com.privovio.superdaytraderk.repositoryusecase.forum.operation

import io.reactivex.Completable

/**
 * 文章進行操作
 */
interface ArticleOperationRepository {

    /**
     * 追蹤
     *
     * @param articleId 文章編號
     */
    fun bookmarkArticle(articleId: Long): Completable

    /**
     * 取消追蹤
     *
     * @param articleId 文章編號
     */
    fun cancelBookmarkArticle(articleId: Long): Completable

    /**
     * 按讚
     *
     * @param articleId 文章編號
     */
    fun likeArticle(articleId: Long): Completable

    /**
     * 刪除文章
     *
     * @param articleId 文章編號
     */
    fun deleteArticle(articleId: Long): Completable

    /**
     * 檢舉文章
     *
     * @param articleId 文章編號
     * @param reason 理由
     */
    fun reportArticle(articleId: Long, reason: String): Completable
}
