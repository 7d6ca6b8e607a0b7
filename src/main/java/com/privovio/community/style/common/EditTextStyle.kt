/*
 * Holds an input box's text colour, hint colour and hint text, and the companion copies all three
 * onto a given EditText.
 */
package com.privovio.community.style.common

import android.os.Parcelable
import android.widget.EditText
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import com.privovio.integration.R
import kotlinx.parcelize.Parcelize

/**
 * 輸入框的文字、提示文字顏色與提示
 */
@Parcelize
data class EditTextStyle(
    @ColorRes val textColor: Int = R.color.community_color_151414,
    @ColorRes val hintTextColor: Int = R.color.community_newPost_hint_textColor,
    val hint: String = "留言…"
) : Parcelable {
    companion object {
        /**
         * Both colour resource ids are resolved against the EditText's own context, so themed
         * colour values follow that view; the hint string is set as given.
         */
        fun applyStyleToView(editText: EditText, style: EditTextStyle) {
            editText.setTextColor(ContextCompat.getColor(editText.context, style.textColor))
            editText.setHintTextColor(ContextCompat.getColor(editText.context, style.hintTextColor))
            editText.hint = style.hint
        }
    }
}
