/*
 * Marks requests for popular articles, paged by a count of skipped items.
 */
package com.privovio.superdaytraderk.repositoryusecase.forum.forumlist.repository

interface IPopular {
    /**
     * 分頁起始索引
     */
    val skipCount: Int
}
