/*
 * Holds a chat room's announcements as ShowAnnouncement rows, each marked with whether the current
 * role is manager or owner. setCurrent replaces the whole list. deleteAnnouncement asks the server
 * through the use case and removes the row only when the result is a success; on failure the list
 * is left unchanged.
 */
package com.privovio.chat.view.announcement

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.privovio.backend2.chat.service.api.variable.Role
import com.privovio.chat.model.variable.ChatAnnouncement
import com.privovio.chat.view.announcement.data.ShowAnnouncement
import com.privovio.chat.view.announcement.usecase.ChatAnnouncementUseCase
import kotlinx.coroutines.launch

/**
 * 聊天室的公告列表；管理者與擁有者可以取消公告
 */
internal class ChatAnnouncementViewModel(
    private val chatRoomId: Long,
    private val myRole: Role,
    private val announcementUseCase: ChatAnnouncementUseCase
) : ViewModel() {

    private val _showAnnouncements = MutableLiveData<List<ShowAnnouncement>>()
    val showAnnouncements: LiveData<List<ShowAnnouncement>> = _showAnnouncements

    private val isSupervisor: Boolean get() = myRole == Role.MANAGER || myRole == Role.OWNER

    fun setCurrent(announcements: List<ChatAnnouncement>) {
        _showAnnouncements.value = announcements.map { ShowAnnouncement(it.message, isSupervisor) }
    }

    /**
     * 伺服器取消成功後才從列表移除
     */
    fun deleteAnnouncement(data: ShowAnnouncement) {
        viewModelScope.launch {
            announcementUseCase.deleteAnnouncement(chatRoomId, data.message.id).onSuccess {
                // The value is filtered at the moment the result arrives, so a list set by
                // setCurrent during the request is kept, minus every row with the deleted id.
                _showAnnouncements.value = _showAnnouncements.value.orEmpty().filter { it.message.id != data.message.id }
            }
        }
    }
}
