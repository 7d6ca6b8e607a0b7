/*
 * Enum of article kinds. Gson reads and writes each constant as its number string, such as "5" for
 * Retweet, while value holds the same number as an Int.
 */
package com.privovio.superdaytraderk.backendlib.mobileservice.model

import com.google.gson.annotations.SerializedName

enum class ArticleType(val value: Int) {
    // 一般文章
    @SerializedName("1")
    RegularArticle(1),

    // 問答文(問題)
    @SerializedName("2")
    QuestionArticle(2),

    // 一般回文
    @SerializedName("3")
    RegularReply(3),

    // 問答文(答案)
    @SerializedName("4")
    QuestionAnswer(4),

    // 轉推文
    @SerializedName("5")
    Retweet(5),
}
