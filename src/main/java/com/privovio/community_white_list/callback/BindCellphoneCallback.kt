/*
 * Parcelable action that the binding page runs after a successful phone binding.
 */
package com.privovio.community_white_list.callback

import android.app.Activity
import android.os.Parcelable

/**
 * 手機綁定成功後要做的事，隨 Intent 傳給綁定頁
 */
interface BindCellphoneCallback : Parcelable {
    fun onSuccess(activity: Activity)
}
