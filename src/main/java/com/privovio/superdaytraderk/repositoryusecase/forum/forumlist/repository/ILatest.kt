/*
 * Marks requests for the newest articles, paged from a starting article id.
 */
package com.privovio.superdaytraderk.repositoryusecase.forum.forumlist.repository

interface ILatest {
    /**
     * 最新文章 分頁起始文章Id
     */
    val baseArticleId: Long
}
