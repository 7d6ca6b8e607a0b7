/*
 * Forwards every UserRepository call to the wrapped original repository, passing arguments and
 * returning results untouched. Because the class is open, a subclass can override just the calls
 * it wants to change and use super to reach the original for the rest.
 */
package com.privovio.forum.core.repositories.users

import com.privovio.forum.core.pagination.Pagination
import com.privovio.forum.core.repositories.users.dto.MyProfileDTO
import com.privovio.forum.core.repositories.users.dto.SearchedUserDTO
import com.privovio.forum.core.repositories.users.dto.UserDTO
import com.privovio.forum.core.users.entities.Relation
import com.privovio.forum.core.users.entities.UserCounters

/**
 * The wrapped original is set at construction and never replaced, so every call on one instance
 * reaches the same repository.
 */
open class WrappedUserRepository(
    private val original: UserRepository
) : UserRepository {
    /**
     * A failed Result from the original is returned as is; nothing here catches, retries or logs
     * it.
     */
    override suspend fun getUsers(ids: Set<Long>): Result<List<UserDTO>> {
        return original.getUsers(ids)
    }

    override suspend fun getMyProfile(): Result<MyProfileDTO> {
        return original.getMyProfile()
    }

    /**
     * All three parameters are Strings, so the compiler would not catch a swapped order; they must
     * reach the original as nickName, headImageUrl, bio.
     */
    override suspend fun updateMyProfile(
        nickName: String,
        headImageUrl: String,
        bio: String
    ): Result<Unit> {
        return original.updateMyProfile(nickName, headImageUrl, bio)
    }

    override suspend fun block(id: Long): Result<Unit> {
        return original.block(id)
    }

    override suspend fun unblock(id: Long): Result<Unit> {
        return original.unblock(id)
    }

    override suspend fun getBlockingIds(): Result<List<Long>> {
        return original.getBlockingIds()
    }

    /**
     * Pagination-returning calls hand back the original's own object, not a new one.
     */
    override suspend fun getBlockingIdPagination(): Pagination<Long> {
        return original.getBlockingIdPagination()
    }

    override suspend fun getFollowerIds(id: Long): Pagination<Long> {
        return original.getFollowerIds(id)
    }

    override suspend fun getFollowingIds(id: Long): Result<List<Long>> {
        return original.getFollowingIds(id)
    }

    override suspend fun getFollowingIdPagination(id: Long): Pagination<Long> {
        return original.getFollowingIdPagination(id)
    }

    override suspend fun follow(id: Long): Result<Unit> {
        return original.follow(id)
    }

    override suspend fun unfollow(id: Long): Result<Unit> {
        return original.unfollow(id)
    }

    override suspend fun getKols(): Result<Set<Long>> {
        return original.getKols()
    }

    override suspend fun isBanned(): Result<Boolean> {
        return original.isBanned()
    }

    override suspend fun searchUsers(keyword: String): Pagination<SearchedUserDTO> {
        return original.searchUsers(keyword)
    }

    override suspend fun getBlockingMeIds(): Result<List<Long>> {
        return original.getBlockingMeIds()
    }

    override suspend fun getUserCounters(ids: Set<Long>): Result<List<UserCounters>> {
        return original.getUserCounters(ids)
    }

    /**
     * The set is forwarded whole, so an empty set reaches the original unchanged.
     */
    override suspend fun getRelationToMe(id: Set<Long>): Result<Map<Long, Relation>> {
        return original.getRelationToMe(id)
    }

    /**
     * Like the other Result<Unit> calls, the caller learns success or failure only from the
     * returned Result.
     */
    override suspend fun subscribed(memberId: Long): Result<Unit> {
        return original.subscribed(memberId)
    }

    override suspend fun getMemberIds(channelIds: Set<Long>): Result<Map<Long, Long>> {
        return original.getMemberIds(channelIds)
    }

    override suspend fun getChannelIds(ids: Set<Long>): Result<Map<Long, Long>> {
        return original.getChannelIds(ids)
    }

    override suspend fun isPurchased(): Result<Boolean> {
        return original.isPurchased()
    }

    override suspend fun purchased(): Result<Unit> {
        return original.purchased()
    }

    override suspend fun getColumnistIds(): Result<List<Long>> {
        return original.getColumnistIds()
    }

    /**
     * Calls with no arguments likewise just return the original's Result.
     */
    override suspend fun getPCoin(): Result<Int> {
        return original.getPCoin()
    }
}
