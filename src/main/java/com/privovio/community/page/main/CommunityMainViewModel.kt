package com.privovio.community.page.main

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.privovio.community.source.remote.service.ocean.OceanDataSource
import com.privovio.community.utils.CommunitySharedPreferences
import com.privovio.community.utils.Event
import com.privovio.community.utils.MutableEvent
import com.privovio.community.variable.Community
import com.privovio.community.variable.User
import com.privovio.community.variable.forum.post.head.Author
import kotlinx.coroutines.launch

/**
 * 社群主頁：讀取社團（頁首圖片與管理者），得出會員在社團的身分
 */
class CommunityMainViewModel(
    val user: User,
    val defaultTabIndex: Int,
    private val sharedPreferences: CommunitySharedPreferences,
    private val oceanDataSource: OceanDataSource
) : ViewModel() {

    private val _community = MutableLiveData<Community?>()
    val community: LiveData<Community?> = _community

    private val _userRankingChange = MutableLiveData<Author.UserRanking>()
    val userRankingChange: LiveData<Author.UserRanking> = _userRankingChange

    private val _fetchManagerListError = MutableEvent<Throwable>()
    val fetchManagerListError: Event<Throwable> = _fetchManagerListError

    fun getManagerList() {
        // The channel id is read before launching, and it also serves as the fallback id when the
        // response has none.
        val channelId = sharedPreferences.communityChannelId
        viewModelScope.launch {
            // Missing fields get defaults: the stored channel id, an empty name, owner 0L and no
            // supervisors.
            oceanDataSource.getCommunity(channelId).onSuccess { info ->
                val community = Community(
                    id = info.channelId ?: channelId,
                    name = info.name.orEmpty(),
                    headerImageUrl = info.headerImageUrl,
                    ownerId = info.ownerId ?: 0L,
                    supervisorIds = info.supervisorIds.orEmpty()
                )
                // The ranking is worked out from the community built above and the current
                // author's id.
                val ranking = community.rankingOf(user.author.id)
                // user is shared, and its author is replaced by a copy, so any code reading
                // user.author sees the new ranking. This happens before the LiveData emits.
                user.author = user.author.copy(ranking = ranking)
                // The ranking is published before the community, so observers of both see the
                // ranking change first.
                _userRankingChange.value = ranking
                _community.value = community
            }.onFailure {
                _fetchManagerListError.value = it
            }
        }
    }
}
