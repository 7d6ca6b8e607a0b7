// Part of the forum SDK (com.privovio.forum.core): the repository that the SDK implements and
// WrappedUserRepository decorates; only the calls the wrappers name are declared.
package com.privovio.forum.core.repositories.users

import com.privovio.forum.core.pagination.Pagination
import com.privovio.forum.core.repositories.users.dto.MyProfileDTO
import com.privovio.forum.core.repositories.users.dto.SearchedUserDTO
import com.privovio.forum.core.repositories.users.dto.UserDTO
import com.privovio.forum.core.users.entities.Relation
import com.privovio.forum.core.users.entities.UserCounters

/**
 * Every call suspends. Batch lookups take a Set<Long>, so the same id cannot be sent twice in one
 * call.
 */
interface UserRepository {
    suspend fun getUsers(ids: Set<Long>): Result<List<UserDTO>>

    suspend fun getMyProfile(): Result<MyProfileDTO>

    suspend fun updateMyProfile(nickName: String, headImage: String, bio: String): Result<Unit>

    suspend fun block(id: Long): Result<Unit>

    suspend fun unblock(id: Long): Result<Unit>

    /**
     * The blocking ids come both as one Result list here and as a Pagination from
     * getBlockingIdPagination. Following ids are offered the same two ways, while follower ids are
     * offered only as pages.
     */
    suspend fun getBlockingIds(): Result<List<Long>>

    suspend fun getBlockingIdPagination(): Pagination<Long>

    suspend fun getFollowerIds(id: Long): Pagination<Long>

    suspend fun getFollowingIds(id: Long): Result<List<Long>>

    suspend fun getFollowingIdPagination(id: Long): Pagination<Long>

    suspend fun follow(id: Long): Result<Unit>

    suspend fun unfollow(id: Long): Result<Unit>

    suspend fun getKols(): Result<Set<Long>>

    suspend fun isBanned(): Result<Boolean>

    suspend fun searchUsers(keyword: String): Pagination<SearchedUserDTO>

    suspend fun getBlockingMeIds(): Result<List<Long>>

    /**
     * getUserCounters returns a list, not a map, for the given set of ids.
     */
    suspend fun getUserCounters(ids: Set<Long>): Result<List<UserCounters>>

    /**
     * getRelationToMe returns a Map from Long ids to a Relation value, fetched for a whole set of
     * ids in one call.
     */
    suspend fun getRelationToMe(id: Set<Long>): Result<Map<Long, Relation>>

    suspend fun subscribed(memberId: Long): Result<Unit>

    /**
     * getMemberIds and getChannelIds both take a set of Long ids and return a Map<Long, Long>. One
     * is given channel ids and the other member ids.
     */
    suspend fun getMemberIds(channelIds: Set<Long>): Result<Map<Long, Long>>

    suspend fun getChannelIds(ids: Set<Long>): Result<Map<Long, Long>>

    suspend fun isPurchased(): Result<Boolean>

    suspend fun purchased(): Result<Unit>

    suspend fun getColumnistIds(): Result<List<Long>>

    /**
     * getPCoin returns an Int, the same type as MyProfileDTO.pCoin().
     */
    suspend fun getPCoin(): Result<Int>
}
