package com.privovio.community.variable

import android.os.Parcelable
import com.privovio.community.di.COMMUNITY_SHARED_PREFERENCES_NAME
import com.privovio.community.utils.CommunitySharedPreferences
import com.privovio.community.variable.forum.post.head.Author
import kotlinx.parcelize.Parcelize
import org.koin.core.context.GlobalContext

/**
 * 使用社群的會員；預設為主程式最後傳入的作者，身分在讀到社團管理者後更新
 */
@Parcelize
data class User(
    var author: Author = GlobalContext.get()
        .get<CommunitySharedPreferences>(COMMUNITY_SHARED_PREFERENCES_NAME).author
) : Parcelable
