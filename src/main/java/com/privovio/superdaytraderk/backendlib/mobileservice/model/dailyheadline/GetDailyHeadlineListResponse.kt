/*
 * Gson model of the daily headline list reply: the news items plus a numeric response code.
 */
package com.privovio.superdaytraderk.backendlib.mobileservice.model.dailyheadline

import com.google.gson.annotations.SerializedName

data class GetDailyHeadlineListResponse(
    @SerializedName("News")
    val newsList: List<News> = listOf(),
    @SerializedName("ResponseCode")
    val responseCode: Int = 0
)
