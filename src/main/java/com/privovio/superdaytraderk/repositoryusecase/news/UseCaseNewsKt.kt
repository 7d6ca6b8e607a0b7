/*
 * Maps a UseCaseNews to an OceanArticleInfo by position, so the argument order must match that
 * constructor; each mentioned tag becomes its commKey.
 */
@file:JvmName("UseCaseNewsKt")

package com.privovio.superdaytraderk.repositoryusecase.news

import com.privovio.superdaytraderk.backendlib.trendk.variable.OceanArticleInfo

fun UseCaseNews.toOceanArticleInfo() = OceanArticleInfo(
    newsId,
    title,
    sourceUrl,
    newsCreatedTime,
    viewCount,
    sourceName,
    mentionedStockTags.map { it.commKey },
    retweetCount,
    likeCount,
    isLiked
)
