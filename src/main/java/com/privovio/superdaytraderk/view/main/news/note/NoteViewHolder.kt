/*
 * Renders one LayoutNote as a list row: view count, author, title, creation date and thumbnail.
 * The title's color, gradient and VIP icon depend on whether the note is VIP and whether it is
 * read. A single click handler set in init forwards the adapter position to whichever callback the
 * latest bind stored. recycle drops that callback, so clicks before the next bind do nothing.
 */
package com.privovio.superdaytraderk.view.main.news.note

import android.graphics.LinearGradient
import android.graphics.Shader
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ImageSpan
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.privovio.superdaytraderk.R
import com.privovio.superdaytraderk.databinding.LayoutNoteItemBinding
import com.privovio.superdaytraderk.ext.layoutInflater
import com.privovio.superdaytraderk.stuff.glide.DayTradeKImage
import com.privovio.superdaytraderk.view.main.news.note.common.CommonMethod

/**
 * 投資誌 View Holder
 */
class NoteViewHolder(private val binding: LayoutNoteItemBinding) :
    RecyclerView.ViewHolder(binding.root) {

    /**
     * When this is null, clicks are swallowed, for example between recycle and the next bind.
     */
    private var onClickListener: ((Int) -> Unit)? = null

    constructor(viewGroup: ViewGroup) : this(
        binding = LayoutNoteItemBinding.inflate(
            viewGroup.context.layoutInflater,
            viewGroup,
            false
        )
    )

    init {
        binding.root.setOnClickListener {
            // bindingAdapterPosition can be RecyclerView.NO_POSITION (-1) while the item is being
            // removed, and it is passed on unchanged.
            onClickListener?.invoke(this.bindingAdapterPosition)
        }
    }

    /**
     * 資料綁定
     */
    fun bind(note: LayoutNote, onClickListener: ((Int) -> Unit)?) {
        this.onClickListener = onClickListener
        val context = binding.root.context
        // 設定瀏覽數
        binding.textViewNoteViewCount.text = note.viewCount.toString()
        // 設定作者
        binding.textViewNoteAuthor.text = note.author
        // VIP漸層背景
        if (note.isVip) {
            // Both branches set the divider backgrounds because holders are reused, and a non-VIP
            // row must reset a previous VIP drawable.
            binding.topDividerView.setBackgroundResource(R.drawable.vip_background)
            binding.bottomDividerView.setBackgroundResource(R.drawable.vip_background)
        } else {
            val color = ContextCompat.getColor(context, R.color.bg)
            binding.topDividerView.setBackgroundColor(color)
            binding.bottomDividerView.setBackgroundColor(color)
        }
        // 已讀變色
        if (note.isRead) {
            val textColor = ContextCompat.getColor(context, R.color.unselect)
            // The shader is cleared because a reused VIP row may still carry its gradient, which
            // would otherwise paint over the text color.
            binding.textViewNoteTitle.paint.shader = null
            binding.textViewNoteTitle.setTextColor(textColor)
        } else if (note.isVip) {
            // The gradient runs from x 0 to the title's current width and from y 0 to one line
            // height, repeating beyond that.
            val shader = LinearGradient(
                0f, 0f, binding.textViewNoteTitle.width.toFloat(),
                binding.textViewNoteTitle.lineHeight.toFloat(),
                ContextCompat.getColor(context, R.color.color_aa8953),
                ContextCompat.getColor(context, R.color.color_dfc8a3), Shader.TileMode.REPEAT
            )
            binding.textViewNoteTitle.paint.shader = shader
        } else {
            val textColor = ContextCompat.getColor(context, R.color.title)
            binding.textViewNoteTitle.paint.shader = null
            binding.textViewNoteTitle.setTextColor(textColor)
        }
        binding.textViewNoteTitle.left
        // 設定標題(有price表示要向左推)
        binding.textViewNoteTitle.text = if (!note.isVip) {
            note.title
        } else {
            // The five-space prefix leaves room for the icon, and the span replaces characters 0
            // to 2 with it. For "     Abc", the icon is drawn over the first three spaces and the
            // last two spaces separate it from "Abc".
            SpannableString("     ${note.title}").apply {
                setSpan(ImageSpan(context, R.drawable.icon_vip, ImageSpan.ALIGN_CENTER), 0, 3, Spanned.SPAN_EXCLUSIVE_INCLUSIVE)
            }
        }
        // 設定建立時間
        binding.textViewNoteCreateTime.text =
            CommonMethod.getTimeText(
                note.createTime?.timeInMillis ?: 0L,
                "yyyy-MM-dd"
            )
        // 設定圖片，先塞一張彩色圖，之後圖載完會被取代
        binding.imageViewNoteImage.setImageResource(R.color.image_mask)
        // A missing thumbnail URL is passed on as an empty string.
        val thumbnailUrl = note.thumbnailUrl ?: ""
        DayTradeKImage.displayImage(context, thumbnailUrl, binding.imageViewNoteImage)
    }

    /**
     * 回收資源暨移除監聽
     */
    fun recycle() {
        // Clearing the callback stops this holder from calling a lambda from its previous bind.
        onClickListener = null
    }
}
