package com.privovio.chat.view.custom

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.util.TypedValue
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import com.privovio.integration.R

/**
 * More-menu button of an announcement (shown to supervisors only); the holder sets its click.
 * Without a src from the layout it shows a plain dot, padded to a touch target.
 */
class ChatMoreMenuImageView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatImageView(context, attributeSet, defStyleAttr) {

    init {
        if (drawable == null) {
            val metrics = resources.displayMetrics
            val size = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, DOT_SIZE_DP, metrics).toInt()
            val touch = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, TOUCH_SIZE_DP, metrics).toInt()
            val padding = (touch - size) / 2
            setPadding(padding, padding, padding, padding)
            setImageDrawable(GradientDrawable().apply {
                shape = GradientDrawable.OVAL
                setSize(size, size)
                setColor(ContextCompat.getColor(context, R.color.views_chat_more_menu_color))
            })
        }
    }

    private companion object {
        const val DOT_SIZE_DP = 6f
        const val TOUCH_SIZE_DP = 24f
    }
}
