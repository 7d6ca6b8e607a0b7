/*
 * Followed-channel filter sent as an integer query value, plus the response that wraps the
 * returned articles.
 */
package com.privovio.backend2.mobileocean.service.api.getfollowedchannelarticles

import com.privovio.backend2.mobileocean.service.api.common.article.Article

/**
 * 追蹤的頻道類別
 */
enum class ChannelCategory(val value: Int) {
    ALL(0),
    PEOPLE(1),
    STOCK(2),
    CLUB(3)
}

data class GetFollowedChannelArticlesResponse(
    val articles: List<Article?>?
)
