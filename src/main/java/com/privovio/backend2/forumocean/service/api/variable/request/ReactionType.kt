/*
 * Article reactions, each with a numeric code and a matching string name.
 */
package com.privovio.backend2.forumocean.service.api.variable.request

/**
 * 文章的表情反應
 */
enum class ReactionType(val value: Int, val stringValue: String) {
    LIKE(1, "Like"),
    DISLIKE(2, "Dislike"),
    Laugh(3, "Laugh"),
    Rich(4, "Rich"),
    Shock(5, "Shock"),
    Sad(6, "Sad"),
    Doubt(7, "Doubt"),
    Angry(8, "Angry")
}
