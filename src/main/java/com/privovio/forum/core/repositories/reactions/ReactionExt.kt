/*
 * Translates reaction kinds in both directions between the backend2 request enum and the forum
 * module's own ReactionType enum. The module's NONE means "no reaction" and pairs with a null
 * backend value. Because of that pairing, converting any module value to the backend form and back
 * gives the same value.
 */
package com.privovio.forum.core.repositories.reactions

import com.privovio.backend2.forumocean.service.api.variable.request.ReactionType

/**
 * Searches all backend entries in order by numeric value and returns the first match, or null when
 * no entry carries this number.
 */
fun Int.toInteractionState() = ReactionType.values().find { it.value == this }

/**
 * Does the same lookup keyed on the string form. Matching is exact and case-sensitive, so an
 * unknown or differently cased string gives null.
 */
fun String.toInteractionState() = ReactionType.values().find { it.stringValue == this }

fun com.privovio.forum.core.reactions.entities.ReactionType.toBackend2Type(): ReactionType? {
    return when (this) {
        com.privovio.forum.core.reactions.entities.ReactionType.LIKE -> ReactionType.LIKE
        com.privovio.forum.core.reactions.entities.ReactionType.DISLIKE -> ReactionType.DISLIKE
        com.privovio.forum.core.reactions.entities.ReactionType.LAUGH -> ReactionType.Laugh
        com.privovio.forum.core.reactions.entities.ReactionType.RICH -> ReactionType.Rich
        com.privovio.forum.core.reactions.entities.ReactionType.SHOCK -> ReactionType.Shock
        com.privovio.forum.core.reactions.entities.ReactionType.SAD -> ReactionType.Sad
        com.privovio.forum.core.reactions.entities.ReactionType.DOUBT -> ReactionType.Doubt
        com.privovio.forum.core.reactions.entities.ReactionType.ANGRY -> ReactionType.Angry
        // NONE has no backend counterpart, so callers get null here and must handle it.
        com.privovio.forum.core.reactions.entities.ReactionType.NONE -> null

    }
}

fun ReactionType?.toModuleType(): com.privovio.forum.core.reactions.entities.ReactionType {
    return when (this) {
        ReactionType.LIKE -> com.privovio.forum.core.reactions.entities.ReactionType.LIKE
        ReactionType.DISLIKE -> com.privovio.forum.core.reactions.entities.ReactionType.DISLIKE
        ReactionType.Laugh -> com.privovio.forum.core.reactions.entities.ReactionType.LAUGH
        ReactionType.Rich -> com.privovio.forum.core.reactions.entities.ReactionType.RICH
        ReactionType.Shock -> com.privovio.forum.core.reactions.entities.ReactionType.SHOCK
        ReactionType.Sad -> com.privovio.forum.core.reactions.entities.ReactionType.SAD
        ReactionType.Doubt -> com.privovio.forum.core.reactions.entities.ReactionType.DOUBT
        ReactionType.Angry -> com.privovio.forum.core.reactions.entities.ReactionType.ANGRY
        // A missing backend reaction becomes NONE instead of failing, for example the null that
        // toInteractionState returns for an unknown code.
        null -> com.privovio.forum.core.reactions.entities.ReactionType.NONE
    }
}
