/*
 * Converts the app-side list of requested article fields into the backend's ArticleNeedInfo. Each
 * app field maps either to its own backend field or to a shared, coarser one. The results are then
 * added to a fresh backend object. The when has no else branch, so a new NeedInfo value will not
 * compile until it is mapped here.
 */
package com.privovio.superdaytraderk.repositoryusecase.forum.forumlist.repository

import com.privovio.backend2.ocean.service.api.variable.ArticleNeedInfo
import com.privovio.superdaytraderk.repositoryusecase.forum.article.repository.ArticleNeedInfo.NeedInfo

/**
 * 轉換 [com.privovio.superdaytraderk.repositoryusecase.forum.article.repository.ArticleNeedInfo] to backend info.
 */
internal fun com.privovio.superdaytraderk.repositoryusecase.forum.article.repository.ArticleNeedInfo.toBackendInfo(): ArticleNeedInfo {
    // Built fresh on each call, so the receiver's needInfo is only read.
    val newArticleNeedInfo = ArticleNeedInfo()
    // The output keeps the receiver's order. It can contain repeats because several app fields
    // share one backend field.
    val newAskNeedInfo = this.needInfo.map {
        when (it) {
            NeedInfo.Title -> ArticleNeedInfo.NeedInfo.Title
            NeedInfo.ContentImage -> ArticleNeedInfo.NeedInfo.ContentImage
            NeedInfo.ContentVideoUrl -> ArticleNeedInfo.NeedInfo.ContentVideoUrl
            NeedInfo.SourceUrl -> ArticleNeedInfo.NeedInfo.SourceUrl
            NeedInfo.ArticleFrom -> ArticleNeedInfo.NeedInfo.ArticleFrom
            NeedInfo.StockTags -> ArticleNeedInfo.NeedInfo.StockTags
            NeedInfo.TipInfo -> ArticleNeedInfo.NeedInfo.TipInfo
            NeedInfo.AskInfo -> ArticleNeedInfo.NeedInfo.AskInfo
            NeedInfo.LikeCount -> ArticleNeedInfo.NeedInfo.LikeCount
            NeedInfo.DislikeCount -> ArticleNeedInfo.NeedInfo.DislikeCount
            NeedInfo.ReplyCount -> ArticleNeedInfo.NeedInfo.ReplyCount
            NeedInfo.RetweetCount -> ArticleNeedInfo.NeedInfo.RetweetCount
            NeedInfo.ClickCount -> ArticleNeedInfo.NeedInfo.ClickCount
            // Like and dislike state share one combined backend field, so [IsLiked, IsDisliked]
            // yields two IsLikedAndIsDisliked entries.
            NeedInfo.IsLiked -> ArticleNeedInfo.NeedInfo.IsLikedAndIsDisliked
            NeedInfo.IsDisliked -> ArticleNeedInfo.NeedInfo.IsLikedAndIsDisliked
            // The app's bookmark state is requested as IsCollected on the backend.
            NeedInfo.IsBookmark -> ArticleNeedInfo.NeedInfo.IsCollected
            NeedInfo.IsFollowedAuthor -> ArticleNeedInfo.NeedInfo.IsFollowedAuthor
            // IsAnonymous has no backend field of its own, so it requests AuthorInfo just as
            // AuthorInfo does.
            NeedInfo.IsAnonymous -> ArticleNeedInfo.NeedInfo.AuthorInfo
            NeedInfo.AuthorInfo -> ArticleNeedInfo.NeedInfo.AuthorInfo
            NeedInfo.AuthorLevel -> ArticleNeedInfo.NeedInfo.AuthorInfoLevel
            NeedInfo.AutherDiamond -> ArticleNeedInfo.NeedInfo.AuthorInfoDiamond
            NeedInfo.LocationChannelInfo -> ArticleNeedInfo.NeedInfo.LocationChannelInfo
            NeedInfo.RetweetOriginalArticle -> ArticleNeedInfo.NeedInfo.RetweetOriginalArticle
        }
    }
    // Whether repeated entries collapse depends on the backend class's addAll.
    newArticleNeedInfo.addAll(newAskNeedInfo)
    return newArticleNeedInfo
}
