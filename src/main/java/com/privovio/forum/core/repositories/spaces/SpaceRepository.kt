// Part of the forum SDK (com.privovio.forum.core): the repository that the SDK implements and
// WrappedSpaceRepository decorates; only the calls the wrappers name are declared.
package com.privovio.forum.core.repositories.spaces

import com.privovio.forum.core.pagination.Pagination
import com.privovio.forum.core.repositories.articles.dto.ArticleDTO
import com.privovio.forum.core.repositories.spaces.dto.AdminDTO
import com.privovio.forum.core.repositories.spaces.dto.BoardDTO
import com.privovio.forum.core.repositories.spaces.dto.JoinRequestDTO
import com.privovio.forum.core.repositories.spaces.dto.SpaceDTO
import com.privovio.forum.core.repositories.spaces.dto.SpaceUserDTO
import com.privovio.forum.core.repositories.spaces.dto.chat.ChatRoomDTO
import com.privovio.forum.core.spaces.entities.JoinType
import com.privovio.forum.core.spaces.entities.PushType
import com.privovio.forum.core.spaces.entities.Role

/**
 * All calls suspend. Single reads and commands return Result, while the member, join-request and
 * search listings return Pagination, which the caller loads page by page.
 */
interface SpaceRepository {
    /**
     * Roles appear in three forms in this interface: Int ids here and from getSpaceMemberRoleIds,
     * Role objects in createBoard and updateBoard, and Role.Type in the member queries. Callers
     * must convert between them.
     */
    suspend fun assignRole(spaceId: Long, memberId: Long, roleIds: List<Int>): Result<Unit>

    /**
     * isChatRoom is set when the board is created. The board name and roles can later be changed
     * through updateBoard, which has no chat-room flag.
     */
    suspend fun createBoard(spaceId: Long, isChatRoom: Boolean, boardName: String, roles: List<Role>): Result<Long>

    suspend fun createSpace(name: String, imageUrl: String, desc: String, joinType: JoinType): Result<Long>

    suspend fun deleteBoard(spaceId: Long, boardId: Long): Result<Unit>

    suspend fun dismissSpace(spaceId: Long): Result<Unit>

    suspend fun getAllCanReadBoardId(): Result<List<Long>>

    suspend fun getAllChatRoom(): Result<List<ChatRoomDTO>>

    suspend fun getBoard(boardId: Long): Result<BoardDTO>

    suspend fun getBoardPinArticles(boardId: Long): Result<List<ArticleDTO>>

    suspend fun getBoards(spaceId: Long): Result<List<BoardDTO>>

    /**
     * Join requests are paged, and searchJoinRequestMembers returns the same JoinRequestDTO pages
     * narrowed by a keyword.
     */
    suspend fun getJoinRequests(spaceId: Long): Pagination<JoinRequestDTO>

    suspend fun getSpace(spaceId: Long): Result<SpaceDTO>

    suspend fun getSpaceBoardPushSetting(boardId: Long): Result<PushType>

    suspend fun getSpaceManagers(spaceId: Long): Result<AdminDTO>

    suspend fun getSpaceMemberRoleIds(spaceId: Long, memberId: Long): Result<List<Int>>

    suspend fun getSpaceUsers(spaceId: Long, roles: List<Role.Type>): Pagination<SpaceUserDTO>

    suspend fun getSpacesByMember(id: Long, roleTypes: List<Role.Type>): Result<List<SpaceDTO>>

    /**
     * getUncheckChatRoomCount returns one Int for the current member, with no space or board
     * argument. resetUncheckChatRoomCount likewise takes no arguments.
     */
    suspend fun getUncheckChatRoomCount(): Result<Int>

    suspend fun hasPendingRequest(spaceId: Long): Result<Boolean>

    /**
     * There are two joinRequestApproval overloads: this one with only spaceId and memberId, and
     * the next with an explicit approval flag. joinRequestDenied is a separate call.
     */
    suspend fun joinRequestApproval(spaceId: Long, memberId: Long): Result<Unit>

    suspend fun joinRequestApproval(spaceId: Long, memberId: Long, approval: Boolean): Result<Unit>

    suspend fun joinRequestDenied(spaceId: Long, memberId: Long): Result<Unit>

    suspend fun kick(spaceId: Long, memberId: Long): Result<Unit>

    suspend fun leaveSpace(spaceId: Long): Result<Unit>

    /**
     * pinSpaceBoardArticle and unpinSpaceBoardArticle take the article id as a String, unlike the
     * Long article ids used elsewhere in these repositories.
     */
    suspend fun pinSpaceBoardArticle(articleId: String): Result<Unit>

    suspend fun requestJoin(spaceId: Long, reason: String): Result<Unit>

    suspend fun resetUncheckChatRoomCount(): Result<Unit>

    suspend fun searchJoinRequestMembers(spaceId: Long, keyword: String): Pagination<JoinRequestDTO>

    suspend fun searchSpaceUser(spaceId: Long, keyword: String): Pagination<SpaceUserDTO>

    suspend fun setSpaceBoardPushSetting(boardId: Long, pushType: PushType): Result<Unit>

    suspend fun unpinSpaceBoardArticle(articleId: String): Result<Unit>

    /**
     * updateBoard takes two role lists, availableRoles and canReadRoles, where createBoard takes a
     * single roles list.
     */
    suspend fun updateBoard(boardId: Long, name: String, availableRoles: List<Role>, canReadRoles: List<Role>): Result<Unit>

    suspend fun updateSpace(spaceId: Long, name: String, desc: String, imageUrl: String, joinType: JoinType): Result<Unit>
}
