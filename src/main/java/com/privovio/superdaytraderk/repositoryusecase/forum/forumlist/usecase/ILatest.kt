package com.privovio.superdaytraderk.repositoryusecase.forum.forumlist.usecase

/**
 * 取得最新文章
 */
interface ILatest {

    /**
     * 取得某一篇文章後面
     *
     * @return article id
     */
    val baseArticleId: Long
}
