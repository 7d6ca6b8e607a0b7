package com.privovio.chat.view.chat.messagewindow

import android.view.View

/**
 * 訊息選單的一項
 */
data class CustomMenu(
    val showText: String,
    val onClickEvent: (View) -> Unit
)
