/*
 * Use case that asks the user repository to mark a member as subscribed and hands back the
 * repository's Result as is.
 */
package com.privovio.forum.core.users

import com.privovio.forum.core.repositories.articles.ArticleRepository
import com.privovio.forum.core.repositories.users.UserRepository

class Subscribed internal constructor(private val articleRepo: ArticleRepository,
                                      private val userRepository:UserRepository) {
    suspend fun execute(memberId:Long) : Result<Unit>{
        // memberId is forwarded with no local check or transformation.
        return userRepository.subscribed(memberId)
    }
}
