/*
 * Listener for CameraManager outcomes: the photo's URI, a cancel, or an error with its result code
 * and optional cause.
 */
package com.privovio.community.utils.camara

import android.net.Uri

/**
 * 拍照的結果
 */
interface ICameraOnResult {
    fun onSuccess(uri: Uri)

    fun onCancel()

    fun onError(resultCode: Int, t: Throwable?)
}
