/*
 * Holds three color resources for an input box and applies them to an EditText, resolving each one
 * through the EditText's own context.
 */
package com.privovio.cunstomgroup.stylesetting

import android.os.Parcelable
import android.widget.EditText
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import com.privovio.integration.R
import kotlinx.parcelize.Parcelize

/**
 * 輸入框的文字、提示與底色。
 */
@Parcelize
data class EditTextStyle(
    @ColorRes val textColor: Int = R.color.custom_group_kit_text,
    @ColorRes val hintColor: Int = R.color.custom_group_kit_hint,
    @ColorRes val backgroundColor: Int = R.color.custom_group_kit_input_background
) : Parcelable {
    companion object {
        fun appendStyleToView(editText: EditText, style: EditTextStyle) {
            val context = editText.context
            editText.setTextColor(ContextCompat.getColor(context, style.textColor))
            editText.setHintTextColor(ContextCompat.getColor(context, style.hintColor))
            // This puts a plain color in place of the box's previous background drawable.
            editText.setBackgroundColor(ContextCompat.getColor(context, style.backgroundColor))
        }
    }
}
