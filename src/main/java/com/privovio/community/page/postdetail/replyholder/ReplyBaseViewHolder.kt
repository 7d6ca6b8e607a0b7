/*
 * Base for reply card holders: each subclass binds one Reply, and this class provides helpers for
 * the current time in a Taiwan-locale calendar, the like-count label, and tinting the like icon
 * and its text with one color.
 */
package com.privovio.community.page.postdetail.replyholder

import android.content.res.ColorStateList
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import com.privovio.community.page.forum.postviewholder.ForumBaseViewHolder
import com.privovio.community.style.forum.detail.reply.ReplyCardStyle
import com.privovio.community.variable.postdetail.Reply
import java.util.Calendar
import java.util.Locale

/**
 * 回覆卡片的共同部分
 */
abstract class ReplyBaseViewHolder(view: View, style: ReplyCardStyle) : ForumBaseViewHolder(view) {

    abstract fun onBind(data: Reply)

    protected fun getNowCal(): Calendar = Calendar.getInstance(Locale.TAIWAN)

    /**
     * 讚數：0 不顯示數字，超過 999 顯示 999+
     */
    protected fun checkReplyLikeCount(count: Int): String = when {
        // Zero and negative counts both show nothing; 999 shows 999, and 1000 shows 999+.
        count <= 0 -> ""
        count > 999 -> "999+"
        else -> count.toString()
    }

    protected fun setLikeIconTextTint(@ColorRes color: Int, imageView: ImageView, textView: TextView) {
        // Resolves the color resource through the item view's context, then applies the same int
        // to both views.
        val tint = ContextCompat.getColor(itemView.context, color)
        imageView.imageTintList = ColorStateList.valueOf(tint)
        textView.setTextColor(tint)
    }
}
