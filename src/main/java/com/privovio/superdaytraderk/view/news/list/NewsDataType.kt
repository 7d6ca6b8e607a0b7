/*
 * Row view type codes; the adapter builds an article holder for value 1.
 */
package com.privovio.superdaytraderk.view.news.list

enum class NewsDataType(val value: Int) {
    NEWS_ARTICLE_VIEW_DATA(1)
}
