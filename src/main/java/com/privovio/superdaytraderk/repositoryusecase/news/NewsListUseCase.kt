package com.privovio.superdaytraderk.repositoryusecase.news

import io.reactivex.Single

/**
 * Single entry point for both news feeds; the param's subtype picks the source.
 */
interface NewsListUseCase {
    /**
     * 取得新聞列表
     * @param newsListParam [NewsListParam]
     * @return [Single] with List of [UseCaseNews]
     */
    fun getNewsList(newsListParam: NewsListParam): Single<List<UseCaseNews>>
}
