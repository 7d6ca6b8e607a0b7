/*
 * Result of posting an article: success flag and new article id.
 */
package com.privovio.backend2.mobileocean.service.api.createarticle.responsebody

data class CreateArticleResponse(
    val isSuccess: Boolean?,
    val newArticleId: Long?
)
