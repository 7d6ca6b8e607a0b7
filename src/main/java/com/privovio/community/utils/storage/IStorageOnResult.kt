/*
 * Listener for picking an image from storage: the chosen URI, a cancel, or an error with its
 * result code and optional cause.
 */
package com.privovio.community.utils.storage

import android.net.Uri

/**
 * 從相簿選圖的結果
 */
interface IStorageOnResult {
    fun onSuccess(uri: Uri)

    fun onCancel()

    fun onError(resultCode: Int, throwable: Throwable?)
}
