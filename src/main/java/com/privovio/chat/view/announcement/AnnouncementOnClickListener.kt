/*
 * Receives the announcement whose menu was tapped.
 */
package com.privovio.chat.view.announcement

import com.privovio.chat.view.announcement.data.ShowAnnouncement

interface AnnouncementOnClickListener {
    fun onMenuClick(data: ShowAnnouncement)
}
