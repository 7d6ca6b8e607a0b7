/*
 * Gson maps each constant to its digit string through @SerializedName; value holds the same number
 * as an Int.
 */
package com.privovio.backend2.mobileocean.service.api.common

import com.google.gson.annotations.SerializedName

/**
 * 文章類型（傳輸時為數字）
 */
enum class ArticleType(val value: Int) {
    @SerializedName("1")
    GeneralArticle(1),

    @SerializedName("2")
    AskArticle(2),

    @SerializedName("3")
    GeneralCommet(3),

    @SerializedName("4")
    AnswerCommet(4),

    @SerializedName("5")
    RetweetArticle(5)
}
