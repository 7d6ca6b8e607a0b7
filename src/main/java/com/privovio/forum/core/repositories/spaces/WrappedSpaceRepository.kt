/*
 * Forwards each SpaceRepository call to the origin repository it wraps, with the same arguments in
 * the same order, and returns whatever origin returns, including failed Results, without
 * inspecting or changing it. The only state is the origin reference, so the wrapper adds no
 * caching, retry or call-order rules of its own. Suspension, threading and any required sequence
 * of calls come entirely from origin. The class compiles only while it implements every abstract
 * member of SpaceRepository, so interface changes must be mirrored here.
 */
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
 * A wrapped SpaceRepository as it's parent, basically delegates all function to origin repository
 */
class WrappedSpaceRepository(private val origin: SpaceRepository) : SpaceRepository {
    /**
     * The role ids are a List<Int>, the same type getSpaceMemberRoleIds returns, so one result can
     * be passed straight into this call.
     */
    override suspend fun assignRole(
        spaceId: Long,
        memberId: Long,
        roleIds: List<Int>
    ): Result<Unit> = origin.assignRole(spaceId, memberId, roleIds)

    /**
     * Arguments are passed by position, and the flag isChatRoom comes before boardName, so the
     * order must match origin's signature.
     */
    override suspend fun createBoard(
        spaceId: Long,
        isChatRoom: Boolean,
        boardName: String,
        roles: List<Role>
    ): Result<Long> = origin.createBoard(spaceId, isChatRoom, boardName, roles)

    /**
     * createSpace takes imageUrl before desc, while updateSpace takes desc before imageUrl. Since
     * both are Strings, a swapped order would compile and silently exchange the two values.
     */
    override suspend fun createSpace(
        name: String,
        imageUrl: String,
        desc: String,
        joinType: JoinType
    ): Result<Long> = origin.createSpace(name, imageUrl, desc, joinType)

    override suspend fun deleteBoard(spaceId: Long, boardId: Long): Result<Unit> =
        origin.deleteBoard(spaceId, boardId)

    override suspend fun dismissSpace(spaceId: Long): Result<Unit> = origin.dismissSpace(spaceId)

    override suspend fun getAllCanReadBoardId(): Result<List<Long>> = origin.getAllCanReadBoardId()

    override suspend fun getAllChatRoom(): Result<List<ChatRoomDTO>> = origin.getAllChatRoom()

    override suspend fun getBoard(boardId: Long): Result<BoardDTO> = origin.getBoard(boardId)

    override suspend fun getBoardPinArticles(boardId: Long): Result<List<ArticleDTO>> =
        origin.getBoardPinArticles(boardId)

    override suspend fun getBoards(spaceId: Long): Result<List<BoardDTO>> = origin.getBoards(spaceId)

    /**
     * This call and the other user and join-request listings return Pagination rather than Result,
     * so any failure from origin reaches the caller in whatever form that Pagination carries.
     */
    override suspend fun getJoinRequests(spaceId: Long): Pagination<JoinRequestDTO> =
        origin.getJoinRequests(spaceId)

    override suspend fun getSpace(spaceId: Long): Result<SpaceDTO> = origin.getSpace(spaceId)

    override suspend fun getSpaceBoardPushSetting(boardId: Long): Result<PushType> =
        origin.getSpaceBoardPushSetting(boardId)

    override suspend fun getSpaceManagers(spaceId: Long): Result<AdminDTO> =
        origin.getSpaceManagers(spaceId)

    override suspend fun getSpaceMemberRoleIds(spaceId: Long, memberId: Long): Result<List<Int>> =
        origin.getSpaceMemberRoleIds(spaceId, memberId)

    override suspend fun getSpaceUsers(
        spaceId: Long,
        roles: List<Role.Type>
    ): Pagination<SpaceUserDTO> = origin.getSpaceUsers(spaceId, roles)

    override suspend fun getSpacesByMember(
        id: Long,
        roleTypes: List<Role.Type>
    ): Result<List<SpaceDTO>> = origin.getSpacesByMember(id, roleTypes)

    override suspend fun getUncheckChatRoomCount(): Result<Int> = origin.getUncheckChatRoomCount()

    override suspend fun hasPendingRequest(spaceId: Long): Result<Boolean> =
        origin.hasPendingRequest(spaceId)

    /**
     * The two-argument overload goes to origin's two-argument overload; it is not routed through
     * the three-argument one with approval set to true.
     */
    override suspend fun joinRequestApproval(spaceId: Long, memberId: Long): Result<Unit> =
        origin.joinRequestApproval(spaceId, memberId)

    override suspend fun joinRequestApproval(
        spaceId: Long,
        memberId: Long,
        approval: Boolean
    ): Result<Unit> = origin.joinRequestApproval(spaceId, memberId, approval)

    override suspend fun joinRequestDenied(spaceId: Long, memberId: Long): Result<Unit> =
        origin.joinRequestDenied(spaceId, memberId)

    override suspend fun kick(spaceId: Long, memberId: Long): Result<Unit> =
        origin.kick(spaceId, memberId)

    override suspend fun leaveSpace(spaceId: Long): Result<Unit> = origin.leaveSpace(spaceId)

    /**
     * Articles are identified by a String id here, while boards and spaces use Long ids.
     */
    override suspend fun pinSpaceBoardArticle(articleId: String): Result<Unit> =
        origin.pinSpaceBoardArticle(articleId)

    override suspend fun requestJoin(spaceId: Long, reason: String): Result<Unit> =
        origin.requestJoin(spaceId, reason)

    override suspend fun resetUncheckChatRoomCount(): Result<Unit> =
        origin.resetUncheckChatRoomCount()

    override suspend fun searchJoinRequestMembers(
        spaceId: Long,
        keyword: String
    ): Pagination<JoinRequestDTO> = origin.searchJoinRequestMembers(spaceId, keyword)

    override suspend fun searchSpaceUser(spaceId: Long, keyword: String): Pagination<SpaceUserDTO> =
        origin.searchSpaceUser(spaceId, keyword)

    override suspend fun setSpaceBoardPushSetting(boardId: Long, pushType: PushType): Result<Unit> =
        origin.setSpaceBoardPushSetting(boardId, pushType)

    override suspend fun unpinSpaceBoardArticle(articleId: String): Result<Unit> =
        origin.unpinSpaceBoardArticle(articleId)

    /**
     * availableRoles and canReadRoles are both List<Role>, so swapping them would compile and
     * grant the wrong permissions without any error.
     */
    override suspend fun updateBoard(
        boardId: Long,
        name: String,
        availableRoles: List<Role>,
        canReadRoles: List<Role>
    ): Result<Unit> = origin.updateBoard(boardId, name, availableRoles, canReadRoles)

    /**
     * The order desc, imageUrl differs from createSpace, and the call repeats it exactly, so
     * editing one list without the other would swap the strings.
     */
    override suspend fun updateSpace(
        spaceId: Long,
        name: String,
        desc: String,
        imageUrl: String,
        joinType: JoinType
    ): Result<Unit> = origin.updateSpace(spaceId, name, desc, imageUrl, joinType)

}
