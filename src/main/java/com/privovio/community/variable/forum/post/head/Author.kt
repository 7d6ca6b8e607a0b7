/*
 * Channel author with a community rank. UserRanking pairs each rank's label with its badge
 * drawable, and the Builder converts backend AuthorInfo.
 */
package com.privovio.community.variable.forum.post.head

import android.os.Parcelable
import androidx.annotation.DrawableRes
import com.privovio.backend2.ocean.service.api.variable.AuthorInfo
import com.privovio.integration.R
import kotlinx.parcelize.Parcelize

/**
 * 作者（頻道）
 *
 * @property ranking 在社團中的身分
 */
@Parcelize
data class Author(
    val id: Long,
    val profileUrl: String,
    val displayName: String,
    val ranking: UserRanking = UserRanking.Normal
) : Parcelable {

    /**
     * 社團中的身分
     */
    enum class UserRanking(val displayName: String, @DrawableRes val iconDrawable: Int) {
        Normal("社員", R.drawable.community_ic_rank_normal),
        Supervisor("管理員", R.drawable.community_ic_rank_supervisor),
        Owner("社長", R.drawable.community_ic_ranking_owner)
    }

    class Builder {
        fun build(info: AuthorInfo?, ranking: UserRanking = UserRanking.Normal): Author? {
            // Only channelId is required. Null info or a null id gives null, which makes the post
            // and reply builders drop the item; a missing image or name becomes an empty string.
            val id = info?.channelId ?: return null
            return Author(id, info.image.orEmpty(), info.channelName.orEmpty(), ranking)
        }
    }
}
