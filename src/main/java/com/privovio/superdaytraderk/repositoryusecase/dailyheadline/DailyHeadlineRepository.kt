/*
 * Contract for fetching one page of daily headlines as a Single list.
 */
package com.privovio.superdaytraderk.repositoryusecase.dailyheadline

import io.reactivex.Single

interface DailyHeadlineRepository {
    fun getDailyHeadline(baseArticleId: Long, fetchSize: Int): Single<List<News>>
}
