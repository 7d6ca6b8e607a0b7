/*
 * Entry points into the news list, each with a matching string and a display label; the fragment
 * stores one as an argument.
 */
package com.privovio.superdaytraderk.view.news.list

/**
 * 代表新聞列表是從哪種方式進入的
 */
enum class NewsDisplayFrom(val value:String, val chineseValue: String) {
    NewsList("newslist", "個股新聞"),
    DailyHeadline("daily", "頭條新聞"),
    StockForum("StockForum", "討論區新聞"),
    BreakingNews("breakingNews", ""),
    NotDefine("notDefine", "未定義");

    companion object {
        @JvmStatic
        fun fromString(str: String) : NewsDisplayFrom {
            NewsDisplayFrom.values().forEach {
                if ( it.value.compareTo(str) == 0 ) {
                    return it
                }
            }
            // Any string that matches no value, including one that differs only in case, falls
            // back to StockForum rather than NotDefine.
            return NewsDisplayFrom.StockForum
        }
    }

}
