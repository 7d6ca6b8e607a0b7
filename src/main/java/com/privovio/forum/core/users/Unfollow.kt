/*
 * Use case that forwards an unfollow request for one member to the user repository and returns its
 * Result unchanged.
 */
package com.privovio.forum.core.users

import com.privovio.forum.core.repositories.users.UserRepository

class Unfollow internal constructor(private val repo: UserRepository) {
    suspend fun execute(memberId: Long): Result<Unit> {
        return repo.unfollow(memberId)
    }
}
