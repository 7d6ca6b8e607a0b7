/*
 * Describes a button's label and text color and applies them to a TextView, along with a
 * background that has three states built from drawable resources.
 */
package com.privovio.cunstomgroup.stylesetting

import android.graphics.drawable.StateListDrawable
import android.os.Parcelable
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import com.privovio.integration.R
import kotlinx.parcelize.Parcelize

/**
 * 自選股套件按鈕的風格：文字、文字顏色，以及按下、一般、不可按三種狀態的底。
 */
@Parcelize
data class ButtonStyle(
    @StringRes val text: Int,
    @ColorRes val textColor: Int = R.color.custom_group_kit_button_text
) : Parcelable

object ButtonStyleSetting {
    fun setBackground(
        targetView: TextView,
        style: ButtonStyle,
        @DrawableRes activeLabelBackground: Int,
        @DrawableRes normalLabelBackground: Int,
        @DrawableRes unableLabelBackground: Int
    ) {
        val context = targetView.context
        targetView.background = StateListDrawable().apply {
            // StateListDrawable uses the first state set that matches, so a disabled button shows
            // the unable background even while it is pressed.
            addState(intArrayOf(-android.R.attr.state_enabled), ContextCompat.getDrawable(context, unableLabelBackground))
            addState(intArrayOf(android.R.attr.state_pressed), ContextCompat.getDrawable(context, activeLabelBackground))
            // The empty state set matches any state, so it must come last, where it serves as the
            // default.
            addState(intArrayOf(), ContextCompat.getDrawable(context, normalLabelBackground))
        }
    }

    fun setText(targetView: TextView, style: ButtonStyle) {
        // text is a string resource id, which setText(Int) resolves.
        targetView.setText(style.text)
        targetView.setTextColor(ContextCompat.getColor(targetView.context, style.textColor))
    }
}
