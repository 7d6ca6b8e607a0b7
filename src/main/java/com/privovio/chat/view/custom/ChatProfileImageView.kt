package com.privovio.chat.view.custom

import android.content.Context
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import com.privovio.integration.R

/**
 * Avatar of a chat member. Glide shows [placeholderDrawable] until the picture has loaded, and keeps
 * it when the member has no picture.
 */
class ChatProfileImageView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatImageView(context, attributeSet, defStyleAttr) {

    /** 頭像載入前的預設圖：灰色圓形 */
    val placeholderDrawable: Drawable = GradientDrawable().apply {
        shape = GradientDrawable.OVAL
        setColor(ContextCompat.getColor(context, R.color.views_chat_profile_placeholder_color))
    }
}
