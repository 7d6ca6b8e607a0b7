/*
 * Rows of the forum list: an article, or a related-stock row.
 */
package com.privovio.superdaytraderk.view.forum.list

import com.privovio.superdaytraderk.internal.Stock

sealed class ForumListItem {
    data class Article(val article: com.privovio.superdaytraderk.repositoryusecase.forum.article.usecase.Article) : ForumListItem()
    data class RelatedStock(val stockId: String, val stockName: String, val relatedStocks: List<Stock>) : ForumListItem() {
        companion object {
            /**
             * Empty placeholder row; being a data class, it equals any other all-empty
             * RelatedStock.
             */
            val NONE = RelatedStock("", "", emptyList())
        }
    }
}
