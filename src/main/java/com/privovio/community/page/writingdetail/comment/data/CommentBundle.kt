package com.privovio.community.page.writingdetail.comment.data

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * 留言清單開啟時的文章、輸入到一半的留言與留言數
 */
@Parcelize
data class CommentBundle(val writingId: Long, val comment: String, val commentCount: Int) : Parcelable
