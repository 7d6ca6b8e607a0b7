/*
 * Community with its owner and supervisor channel ids; rankingOf maps a channel id to Owner,
 * Supervisor or Normal.
 */
package com.privovio.community.variable

import android.os.Parcelable
import com.privovio.community.variable.forum.post.head.Author
import kotlinx.parcelize.Parcelize

/**
 * 社團：名稱、頁首圖片與管理者（版主 [ownerId]、管理員 [supervisorIds]）
 */
@Parcelize
data class Community(
    val id: Long,
    val name: String,
    val headerImageUrl: String?,
    val ownerId: Long,
    val supervisorIds: List<Long>
) : Parcelable {

    /**
     * 頻道 [authorId] 在這個社團的身分
     */
    fun rankingOf(authorId: Long): Author.UserRanking = when (authorId) {
        // Owner is tested first, so an id that is also in supervisorIds ranks as Owner.
        ownerId -> Author.UserRanking.Owner
        in supervisorIds -> Author.UserRanking.Supervisor
        else -> Author.UserRanking.Normal
    }
}
