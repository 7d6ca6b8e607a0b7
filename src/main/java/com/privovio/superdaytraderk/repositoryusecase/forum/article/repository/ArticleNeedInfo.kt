/*
 * Combines requested NeedInfo entries into one integer bit mask. Each enum entry carries a bit
 * value, and getIntFlag ORs together the values of every entry passed to the constructor.
 */
package com.privovio.superdaytraderk.repositoryusecase.forum.article.repository

class ArticleNeedInfo(
    vararg val needInfo: NeedInfo
) {
    fun getIntFlag(): Int {
        // reduce needs at least one entry and throws on an empty list. Repeated entries OR to the
        // same bit, so Title, StockTags, Title gives 0x0001 or 0x0020 = 0x0021.
        return needInfo.map { it.value }.reduce { acc, i -> acc.or(i) }
    }

    enum class NeedInfo(val value: Int) {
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
        IsLiked(0x10000),
        IsDisliked(0x10000),
        IsBookmark(0x20000),
        IsFollowedAuthor(0x100000),
        IsAnonymous(0x200000),
        AuthorInfo(0x200000),
        AuthorLevel(0x400000),
        AutherDiamond(0x800000),
        LocationChannelInfo(0x2000000),
        RetweetOriginalArticle(0x4000000),
    }
}
