package com.privovio.superdaytraderk.repositoryusecase.forum.forumlist.usecase

/**
 * 取得熱門文章
 */
interface IPopular {

    /**
     * 略過幾篇文章
     *
     * @return 略過幾篇
     */
    val skipCount: Int
}
