/*
 * Shows one comment in a RecyclerView row: onBind loads the author avatar through Glide, fills in
 * the name, relative time and text, and wires the more button and like icon to the optional
 * OnCommentClickListener. The more button opens a PopupMenu whose content depends on
 * Comment.isUser: delete for the reader's own comments, report for all others. Each menu choice is
 * forwarded with the bound Comment. timeFormat shows seconds, minutes or hours ago for anything
 * under a day, then switches to GMT+8 dates through two lazily built SimpleDateFormat instances
 * kept per holder.
 */
package com.privovio.community.page.writingdetail.comment

import android.view.View
import android.widget.PopupMenu
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.privovio.community.model.usecase.getcomment.Comment
import com.privovio.integration.R
import com.privovio.integration.databinding.CommunityItemCommentDialogFragmentBinding
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.TimeUnit

internal class CommentViewHolder(
    itemView: View,
    private val onCommentClickListener: OnCommentClickListener? = null,
) : RecyclerView.ViewHolder(itemView) {

    /**
     * bind expects itemView to be the root inflated from this binding's layout; ViewBinding throws
     * when a required child view is missing.
     */
    private val binding = CommunityItemCommentDialogFragmentBinding.bind(itemView)

    private val inOneWeekDateFormat: SimpleDateFormat by lazy {
        SimpleDateFormat("MM/dd HH:mm", Locale.TAIWAN).apply { timeZone = TAIWAN_TIME_ZONE }
    }
    private val overOneWeekDateFormat: SimpleDateFormat by lazy {
        SimpleDateFormat("yyyy/MM/dd", Locale.TAIWAN).apply { timeZone = TAIWAN_TIME_ZONE }
    }

    /**
     * This listener is registered once per holder rather than on every bind, because it captures
     * no comment data; a null listener makes the tap do nothing.
     */
    init {
        binding.communityCommentSingleConstraintLayout.setOnClickListener {
            onCommentClickListener?.onHideKeyBoardClick()
        }
    }

    fun onBind(data: Comment) {
        Glide.with(itemView)
            .load(data.authorImage)
            .error(R.drawable.community_ic_post_profile_sample)
            .circleCrop()
            .into(binding.communityAvatarImageView)
        binding.communityNicknameTextView.text = data.authorName
        binding.communityCommentTimeTextView.text = timeFormat(createTime = data.createTime)
        binding.communityCommentTextView.text = data.contentText

        // Listeners are replaced on every bind, so each closure holds the Comment currently shown
        // rather than one from a recycled row.
        binding.communityMoreImageView.let { view ->
            view.setOnClickListener {
                // bindingAdapterPosition is NO_POSITION while the row is detached or its item has
                // been removed, so the click is ignored in that state.
                if (bindingAdapterPosition == RecyclerView.NO_POSITION) {
                    return@setOnClickListener
                }
                /**
                 * 顯示底下選單
                 */
                if (data.isUser) {
                    val popupMenu = PopupMenu(itemView.context, view)
                    popupMenu.menuInflater.inflate(R.menu.community_comment_delete_menu, popupMenu.menu)
                    // Returning true marks the item as handled; any other item id returns false
                    // and leaves the menu to its default handling.
                    popupMenu.setOnMenuItemClickListener { menuItem ->
                        when (menuItem.itemId) {
                            R.id.community_comment_delete_item -> {
                                onCommentClickListener?.onDeleteClick(comment = data)
                                true
                            }
                            R.id.community_cancel_item -> {
                                popupMenu.dismiss()
                                true
                            }
                            else -> false
                        }
                    }
                    popupMenu.show()
                } else {
                    val popupMenu = PopupMenu(itemView.context, view)
                    popupMenu.menuInflater.inflate(R.menu.community_comment_report_menu, popupMenu.menu)
                    popupMenu.setOnMenuItemClickListener { menuItem ->
                        when (menuItem.itemId) {
                            R.id.community_comment_report_item -> {
                                onCommentClickListener?.onReportClick(comment = data)
                                true
                            }
                            R.id.community_cancel_item -> {
                                popupMenu.dismiss()
                                true
                            }
                            else -> false
                        }
                    }
                    popupMenu.show()
                }
            }
        }

        binding.communityLikeIconImageView.setOnClickListener {
            if (bindingAdapterPosition != RecyclerView.NO_POSITION) {
                // The position is read at click time, so it reflects any moves since onBind.
                onCommentClickListener?.onLikeClick(comment = data, position = bindingAdapterPosition)
            }
        }

        val likeCount = ""
        binding.communityLikeCountTextView.text = likeCount
        binding.communityLikeIconImageView.visibility = View.GONE
        binding.communityLikeCountTextView.visibility = View.GONE
    }

    /**
     * Elapsed time is now minus createTime, both in epoch milliseconds, and the TimeUnit
     * conversions truncate. A diff of 90,000 ms is past one minute but under one hour, so it shows
     * 1 minute. A diff of 3 days gives the MM/dd HH:mm form, and 8 days gives the yyyy/MM/dd form.
     * A createTime later than now makes diff negative, which falls into the seconds branch.
     */
    private fun timeFormat(createTime: Long): String {
        // The zone does not change timeInMillis; only the two formatters use GMT+8 when printing.
        val calendar = Calendar.getInstance(TAIWAN_TIME_ZONE)
        val diff = calendar.timeInMillis - createTime
        return when {
            diff < ONE_MINUTE_TIME_MILLIS -> {
                val second = TimeUnit.MILLISECONDS.toSeconds(diff)
                itemView.context.getString(R.string.community_seconds_before_format, second)
            }
            diff < ONE_HOUR_TIME_MILLIS -> {
                val minute = TimeUnit.MILLISECONDS.toMinutes(diff)
                itemView.context.getString(R.string.community_minutes_before_format, minute)
            }
            diff < ONE_DAY_TIME_MILLIS -> {
                val hour = TimeUnit.MILLISECONDS.toHours(diff)
                itemView.context.getString(R.string.community_hours_before_format, hour)
            }
            diff < ONE_WEEK_TIME_MILLIS -> {
                // format receives a Long, which DateFormat treats as epoch milliseconds.
                inOneWeekDateFormat.format(createTime)
            }
            else -> {
                overOneWeekDateFormat.format(createTime)
            }
        }
    }

    companion object {
        private val ONE_MINUTE_TIME_MILLIS = TimeUnit.MINUTES.toMillis(1)
        private val ONE_HOUR_TIME_MILLIS = TimeUnit.HOURS.toMillis(1)
        private val ONE_DAY_TIME_MILLIS = TimeUnit.DAYS.toMillis(1)
        private val ONE_WEEK_TIME_MILLIS = TimeUnit.DAYS.toMillis(7)

        /**
         * This is a fixed GMT+8 offset with no daylight saving, shared by every holder.
         */
        private val TAIWAN_TIME_ZONE = TimeZone.getTimeZone("GMT+8")
    }
}
