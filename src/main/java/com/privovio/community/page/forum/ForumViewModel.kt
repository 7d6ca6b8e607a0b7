/*
 * Keeps the forum page state in separate LiveData for the header, announcements, posts, the
 * announcement toggle and the club, and rebuilds one row list from them whenever any of them
 * changes. Loading starts with updateIsJoinClub, which checks membership and then loads the
 * header, the first page and the announcements. Later calls add older pages, refresh the shown
 * range or swap in single posts. Post actions call OceanDataSource; on success they patch the
 * local lists through replace or filters and then raise one-shot events. All work runs in
 * viewModelScope, so results are written on the main thread.
 */
package com.privovio.community.page.forum

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.privovio.community.di.GetFollowUseCase
import com.privovio.community.di.GetForumSettingUseCase
import com.privovio.community.di.PostListFetcher
import com.privovio.community.source.remote.service.ocean.OceanDataSource
import com.privovio.community.utils.CommunitySharedPreferences
import com.privovio.community.utils.Event
import com.privovio.community.utils.MutableEvent
import com.privovio.community.variable.Community
import com.privovio.community.variable.User
import com.privovio.community.variable.forum.ImpeachReason
import com.privovio.community.variable.forum.post.BlockTitle
import com.privovio.community.variable.forum.post.ForumPost
import com.privovio.community.variable.forum.post.ForumViewData
import com.privovio.community.variable.forum.promotion.ForumPageHeader
import com.privovio.community.variable.forum.promotion.ForumPromotion
import kotlinx.coroutines.launch

/**
 * 社團：頁首、公告與貼文列表，以及對貼文的動作（讚、收藏、刪除、檢舉、設定與取消公告）
 */
internal class ForumViewModel(
    val user: User,
    private val postListFetcher: PostListFetcher,
    private val sharedPreferences: CommunitySharedPreferences,
    private val getFollowUseCase: GetFollowUseCase,
    private val getForumSettingUseCase: GetForumSettingUseCase,
    private val dataSource: OceanDataSource
) : ViewModel() {

    /**
     * Read from preferences on each use, so a changed channel id applies to the next request.
     */
    private val channelId: Long get() = sharedPreferences.communityChannelId

    private val posts = MutableLiveData<List<ForumPost>>(emptyList())
    private val announcements = MutableLiveData<List<ForumPost>>(emptyList())
    /**
     * Starts with no announcement and no promotions, only the user's profile image, so a header
     * row exists before the settings load.
     */
    private val header = MutableLiveData(ForumPageHeader(null, emptyList(), user.author.profileUrl))
    /**
     * Announcement posts show until the view turns them off; the block title still shows while
     * they are hidden.
     */
    private val isShowAnnouncement = MutableLiveData(true)
    /**
     * Unset until refreshUserRanking is called, so until then every row keeps its incoming author
     * ranking.
     */
    private val club = MutableLiveData<Community>()

    /**
     * 列表的全部列：頁首、公告區塊（有公告時）與貼文
     */
    val forumPageMediatorLiveData: LiveData<List<ForumViewData>> = MediatorLiveData<List<ForumViewData>>().apply {
        // Rebuilds the whole list on any source change. For example, a header, two hidden
        // announcements and 3 posts give [header, BlockTitle(hidden), P1, P2, P3], which is five
        // rows.
        val update = { _: Any? ->
            val showAnnouncement = isShowAnnouncement.value ?: true
            val announcementList = announcements.value.orEmpty()
            // 作者在社團中的身分，由社團的社長與管理員得出（社團讀到前為社員）
            val ranked = { post: ForumPost ->
                val author = post.header.author
                club.value?.let { post.copy(header = post.header.copy(author = author.copy(ranking = it.rankingOf(author.id)))) } ?: post
            }
            value = buildList {
                // header is only ever set to non-null values here, so it is always the first row.
                header.value?.let { add(it) }
                // With no announcements there is no block title at all, whatever the toggle says.
                if (announcementList.isNotEmpty()) {
                    add(BlockTitle(ANNOUNCEMENT_TITLE, showAnnouncement))
                    if (showAnnouncement) addAll(announcementList.map(ranked))
                }
                addAll(posts.value.orEmpty().map(ranked))
            }
        }
        // Every source triggers the same full rebuild. MediatorLiveData only listens to its
        // sources while it has an active observer.
        addSource(posts, update)
        addSource(announcements, update)
        addSource(header, update)
        addSource(isShowAnnouncement, update)
        addSource(club, update)
    }

    private val _isJoin = MutableLiveData<Boolean>()
    val isJoin: LiveData<Boolean> = _isJoin

    private val _isLoading = MutableLiveData<Boolean>()
    val isLoading: LiveData<Boolean> = _isLoading

    /**
     * Shared failure channel for loading pages and announcements, likes, bookmarks, single-post
     * fetches and the membership check. Delete, impeach and announcement actions report failures
     * through their own events below.
     */
    private val _error = MutableEvent<Throwable?>()
    val error: Event<Throwable?> = _error

    /**
     * Success events carry the id of the post that was acted on.
     */
    private val _deletePostSuccess = MutableEvent<Long?>()
    val deletePostSuccess: Event<Long?> = _deletePostSuccess
    private val _deletePostError = MutableEvent<Throwable?>()
    val deletePostError: Event<Throwable?> = _deletePostError

    private val _impeachSuccess = MutableEvent<Long?>()
    val impeachSuccess: Event<Long?> = _impeachSuccess
    private val _impeachError = MutableEvent<Throwable?>()
    val impeachError: Event<Throwable?> = _impeachError

    private val _createOrUpdateAnnouncementSuccess = MutableEvent<Long?>()
    val createOrUpdateAnnouncementSuccess: Event<Long?> = _createOrUpdateAnnouncementSuccess
    private val _createAnnouncementError = MutableEvent<Throwable?>()
    val createAnnouncementError: Event<Throwable?> = _createAnnouncementError

    private val _removeAnnouncementSuccess = MutableEvent<Long?>()
    val removeAnnouncementSuccess: Event<Long?> = _removeAnnouncementSuccess
    private val _removeAnnouncementError = MutableEvent<Throwable?>()
    val removeAnnouncementError: Event<Throwable?> = _removeAnnouncementError

    /**
     * Lets only one older-page request run at a time; it is reset after the request ends, whether
     * it succeeded or failed.
     */
    private var isFetchingOld = false

    /**
     * 會員已加入社團時讀取頁首、公告與最新的貼文
     */
    fun updateIsJoinClub() {
        viewModelScope.launch {
            // A non-member gets only isJoin set to false. A failed membership check sets only
            // error.
            getFollowUseCase(channelId).onSuccess { isJoin ->
                _isJoin.value = isJoin
                if (isJoin) {
                    // The header with the first page and the announcements load in separate
                    // coroutines, so they may finish in either order.
                    fetchLatestForumPage()
                    fetchAnnouncement()
                }
            }.onFailure { _error.value = it }
        }
    }

    fun refreshUserRanking(community: Community) {
        // Updates the user's own ranking. Setting club then re-ranks every shown author through
        // the mediator.
        user.author = user.author.copy(ranking = community.rankingOf(user.author.id))
        club.value = community
    }

    fun fetchLatestForumPage() {
        _isLoading.value = true
        viewModelScope.launch {
            // A failed settings load is ignored and the previous header stays; the first post page
            // is still fetched afterwards.
            getForumSettingUseCase(channelId).onSuccess { setting ->
                header.value = ForumPageHeader(
                    announcement = setting.announcement,
                    promotions = setting.promotions.orEmpty().mapNotNull { promotion ->
                        ForumPromotion(
                            id = promotion.id ?: return@mapNotNull null,
                            title = promotion.title.orEmpty(),
                            imageUrl = promotion.imageUrl.orEmpty(),
                            createTime = ForumPost.timeSecondsToCal(promotion.createTime ?: 0)
                        )
                    },
                    profileImageUrl = user.author.profileUrl
                )
            }
            // baseId 0 asks for the newest page, which replaces the post list. isLoading is
            // cleared after both calls, whether they succeeded or failed.
            postListFetcher.fetchPosts(channelId, 0, PAGE_SIZE)
                .onSuccess { posts.value = it }
                .onFailure { _error.value = it }
            _isLoading.value = false
        }
    }

    fun fetchAnnouncement() {
        viewModelScope.launch {
            postListFetcher.fetchAnnouncements(channelId)
                .onSuccess { announcements.value = it }
                .onFailure { _error.value = it }
        }
    }

    /**
     * 讀取 [lastPostId] 之前的一頁，接在列表後面
     */
    fun fetchOldPosts(lastPostId: Long) {
        // Returns at once while an earlier call is still running.
        if (isFetchingOld) return
        isFetchingOld = true
        viewModelScope.launch {
            // The older page is appended, and distinctBy on id keeps the copy already shown.
            postListFetcher.fetchPosts(channelId, lastPostId, PAGE_SIZE)
                .onSuccess { older -> posts.value = (posts.value.orEmpty() + older).distinctBy { it.id } }
                .onFailure { _error.value = it }
            isFetchingOld = false
        }
    }

    /**
     * 重新讀取已顯示的範圍（例如貼文在內頁被刪除後）
     */
    fun refreshDataFromCache() {
        // Refetches, from the newest, as many posts as are shown, but at least one page. For
        // example, 45 shown posts refetch 45, and 3 shown posts refetch 20.
        val count = posts.value.orEmpty().size.coerceAtLeast(PAGE_SIZE)
        viewModelScope.launch {
            postListFetcher.fetchPosts(channelId, 0, count)
                .onSuccess { posts.value = it }
                .onFailure { _error.value = it }
        }
    }

    /**
     * 內頁帶回的貼文取代列表中的同一則
     */
    fun refreshDataFromDetail(post: ForumPost) = replace(post)

    /**
     * Reloads one post and swaps it in through replace. A post found in neither list is ignored.
     */
    fun fetchSingleArticle(postId: Long) {
        viewModelScope.launch {
            postListFetcher.fetchPost(postId, isAnnouncement = false)
                .onSuccess { replace(it) }
                .onFailure { _error.value = it }
        }
    }

    /**
     * 剛發表的貼文放在最前面
     */
    fun createPost(post: ForumPost) {
        // Any earlier copy with the same id is removed, so the new post appears exactly once, at
        // the top.
        posts.value = listOf(post) + posts.value.orEmpty().filterNot { it.id == post.id }
    }

    /**
     * Marks the message as expanded locally; no request is sent.
     */
    fun expandPost(post: ForumPost) = replace(post.copy(message = post.message.copy(hasExpanded = true)))

    fun likePost(post: ForumPost) {
        viewModelScope.launch {
            dataSource.likePost(post.id).onSuccess {
                // The local count is the passed post's likeCount plus one (for example, 4 becomes
                // 5), applied only after the server call succeeds.
                replace(post.copy(footer = post.footer.copy(likeCount = post.footer.likeCount + 1, likeIsHighlight = true)))
            }.onFailure { _error.value = it }
        }
    }

    fun changePostBookmark(post: ForumPost) {
        // Computed before launching, so the request and the local update both use the flipped flag
        // of the post as it was passed in.
        val isBookmark = !post.footer.isBookmark
        viewModelScope.launch {
            dataSource.bookmarkPost(post.id, isBookmark)
                .onSuccess { replace(post.copy(footer = post.footer.copy(isBookmark = isBookmark))) }
                .onFailure { _error.value = it }
        }
    }

    fun updateIsShowAnnouncement(isShow: Boolean) {
        isShowAnnouncement.value = isShow
    }

    fun deletePost(post: ForumPost) {
        viewModelScope.launch {
            dataSource.deletePost(post.id).onSuccess {
                // The id is removed from both lists, because the post may sit in either one.
                posts.value = posts.value.orEmpty().filterNot { it.id == post.id }
                announcements.value = announcements.value.orEmpty().filterNot { it.id == post.id }
                _deletePostSuccess.value = post.id
            }.onFailure { _deletePostError.value = it }
        }
    }

    fun impeach(post: ForumPost, reason: ImpeachReason) {
        viewModelScope.launch {
            // Only reports the outcome; the post stays in the list.
            dataSource.impeachPost(post.id, reason.message)
                .onSuccess { _impeachSuccess.value = post.id }
                .onFailure { _impeachError.value = it }
        }
    }

    /**
     * 把 [post] 設為（[isAnnouncement]）或取消公告；設為公告的貼文移到公告區塊
     */
    fun createOrUpdateAnnouncement(post: ForumPost, isAnnouncement: Boolean) {
        viewModelScope.launch {
            // On success, a post that became an announcement leaves posts, and a post that stopped
            // being one is put back with its flag cleared. Announcements are then reloaded from
            // the server either way.
            dataSource.setAnnouncement(channelId, post.id, isAnnouncement).onSuccess {
                val others = posts.value.orEmpty().filterNot { it.id == post.id }
                // Reinsertion keeps descending id order. For example, ids [9, 5] plus 7 give [9,
                // 7, 5].
                posts.value = if (isAnnouncement) others else (others + post.copy(isAnnouncement = false)).sortedByDescending { it.id }
                fetchAnnouncement()
                _createOrUpdateAnnouncementSuccess.value = post.id
            }.onFailure { _createAnnouncementError.value = it }
        }
    }

    /**
     * 取消公告 [post]，放回貼文列表；[isReloadAnnouncement] 時重新讀取公告
     */
    fun cancelAnnouncement(post: ForumPost, isReloadAnnouncement: Boolean) {
        viewModelScope.launch {
            // Removes the post from announcements locally and puts it back into posts in
            // descending id order. Reloading is optional because the local lists already reflect
            // the change.
            dataSource.setAnnouncement(channelId, post.id, false).onSuccess {
                announcements.value = announcements.value.orEmpty().filterNot { it.id == post.id }
                posts.value = (posts.value.orEmpty() + post.copy(isAnnouncement = false)).sortedByDescending { it.id }
                if (isReloadAnnouncement) fetchAnnouncement()
                _removeAnnouncementSuccess.value = post.id
            }.onFailure { _removeAnnouncementError.value = it }
        }
    }

    /**
     * Swaps in the new version of a post in whichever list holds it, keeping that list's
     * announcement flag. For example, a post in announcements that comes back from the detail page
     * with isAnnouncement false stays flagged true there.
     */
    private fun replace(post: ForumPost) {
        posts.value = posts.value.orEmpty().map { if (it.id == post.id) post.copy(isAnnouncement = it.isAnnouncement) else it }
        announcements.value = announcements.value.orEmpty().map { if (it.id == post.id) post.copy(isAnnouncement = true) else it }
    }

    private companion object {
        /**
         * Size of the first page and of older pages, and the minimum count for
         * refreshDataFromCache.
         */
        const val PAGE_SIZE = 20
        const val ANNOUNCEMENT_TITLE = "公告"
    }
}
