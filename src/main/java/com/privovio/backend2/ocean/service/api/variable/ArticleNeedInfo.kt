/*
 * Collects the article fields a request wants and folds them into the single Long bit mask that
 * the ocean calls send.
 */
package com.privovio.backend2.ocean.service.api.variable

/**
 * 要求伺服器回傳的文章欄位；送出時為各項 [NeedInfo.value] 的 OR（[getFlag]）。
 */
class ArticleNeedInfo : ArrayList<ArticleNeedInfo.NeedInfo>() {

    /**
     * ORs every entry into an accumulator that starts at 0. For example, Title (0x0001) plus
     * StockTags (0x0020) gives 0x21. An empty list gives 0, and duplicates change nothing.
     */
    fun getFlag(): Long = fold(0L) { acc, info -> acc or info.value }

    /**
     * Each value is a distinct single bit, so OR never mixes two fields.
     */
    enum class NeedInfo(val value: Long) {
        Title(0x0001),
        ContentImage(0x0002),
        ContentVideoUrl(0x0004),
        SourceUrl(0x0008),
        ArticleFrom(0x0010),
        StockTags(0x0020),
        TipInfo(0x0040),
        AskInfo(0x0080),
        LikeCount(0x0400),
        DislikeCount(0x0800),
        ReplyCount(0x1000),
        RetweetCount(0x2000),
        ClickCount(0x4000),
        CollectCount(0x8000),
        IsLikedAndIsDisliked(0x10000),
        IsCollected(0x20000),
        IsFollowedAuthor(0x100000),
        AuthorInfo(0x200000),
        AuthorInfoLevel(0x400000),
        AuthorInfoDiamond(0x800000),
        LocationChannelInfo(0x2000000),
        RetweetOriginalArticle(0x4000000)
    }
}
