/*
 * Result of posting a reply: success flag and new reply id.
 */
package com.privovio.backend2.mobileocean.service.api.replyarticle

data class ReplyArticleResponse(
    val isSuccess: Boolean?,
    val newArticleId: Long?
)
