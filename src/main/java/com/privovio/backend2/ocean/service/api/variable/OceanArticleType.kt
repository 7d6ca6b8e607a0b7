/*
 * Maps numeric article type codes to enum constants. Gson uses the SerializedName text, and code
 * holding a plain Int uses fromValue.
 */
package com.privovio.backend2.ocean.service.api.variable

import com.google.gson.annotations.SerializedName

/**
 * 魚塭文章類型（傳輸時為數字）
 */
enum class OceanArticleType(val value: Int) {
    @SerializedName("1")
    Article(1),

    @SerializedName("2")
    Question(2),

    @SerializedName("3")
    ArticleReply(3),

    @SerializedName("4")
    QuestionAnswer(4),

    @SerializedName("5")
    RetweetArticle(5);

    companion object {
        /**
         * Does a linear search over all constants and returns null for an unmatched code such as 0
         * or 6.
         */
        fun fromValue(value: Int): OceanArticleType? = values().firstOrNull { it.value == value }
    }
}

/**
 * 文章列表的篩選
 */
enum class FilterType(val value: Int) {
    /** 全部 */
    ALL(0),

    /** 只取討論文（不含新聞等） */
    DISCUSS(1),

    /** 只取問答文 */
    QUESTION(2)
}
