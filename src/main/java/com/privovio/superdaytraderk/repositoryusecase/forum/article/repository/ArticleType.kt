/*
 * Kinds of forum article; the mappers here yield only Regular, Reply and Retweet.
 */
package com.privovio.superdaytraderk.repositoryusecase.forum.article.repository

enum class ArticleType {
    Regular,
    Reply,
    Question,
    Answer,
    Retweet,
}
