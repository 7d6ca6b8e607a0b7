/*
 * Flags for which author rankings get a label next to the name; by default supervisors and owners
 * show and normal members do not.
 */
package com.privovio.community.style.ranking

import android.os.Parcelable
import com.privovio.community.variable.forum.post.head.Author
import kotlinx.parcelize.Parcelize

/**
 * 哪些身分要在作者名稱旁顯示
 */
@Parcelize
data class ShowUserRanking(
    val isShowNormal: Boolean = false,
    val isShowSupervisor: Boolean = true,
    val isShowOwner: Boolean = true
) : Parcelable {
    /**
     * A when expression with no else branch, so a ranking value that is not mapped here fails to
     * compile.
     */
    fun isShowRanking(ranking: Author.UserRanking): Boolean = when (ranking) {
        Author.UserRanking.Normal -> isShowNormal
        Author.UserRanking.Supervisor -> isShowSupervisor
        Author.UserRanking.Owner -> isShowOwner
    }
}
