package com.privovio.community.source.local.forumpost

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.privovio.community.variable.forum.post.footer.PostFooter
import com.privovio.community.variable.forum.post.head.PostHeader
import com.privovio.community.variable.forum.post.message.PostMessage
import java.util.Calendar

/**
 * 存在本機的社團貼文
 */
@Entity(tableName = "forumposts")
data class ForumPostLocal(
    @PrimaryKey val id: Long,
    @ColumnInfo(name = "channel_id") val channelId: Long,
    @ColumnInfo(name = "create_time") val createTime: Calendar,
    @ColumnInfo(name = "update_time") val updateTime: Calendar,
    val header: PostHeader,
    val message: PostMessage,
    val footer: PostFooter,
    val favorite: Boolean,
    @ColumnInfo(name = "is_announcement", defaultValue = "0") val isAnnouncement: Boolean
)
