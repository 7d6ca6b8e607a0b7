@file:JvmName("UseCaseNewsKt")

package com.privovio.superdaytraderk.repositoryusecase.news

import com.privovio.superdaytraderk.backendlib.trendk.variable.OceanArticleInfo

/**
 * Maps field for field, except tags: only each mention's commKey is kept, in list order.
 */
fun UseCaseNews.toOceanArticleInfo() = OceanArticleInfo(
    id = newsId,
    title = title,
    sourceURL = sourceUrl,
    newsCreatedTime = newsCreatedTime,
    viewCount = viewCount,
    sourceName = sourceName,
    tags = mentionedStockTags.map { it.commKey },
    retweetCount = retweetCount,
    likeCount = likeCount,
    isLiked = isLiked
)
