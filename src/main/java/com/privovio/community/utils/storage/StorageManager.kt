/*
 * Picks one image through the system content chooser and hands the outcome to a weakly held
 * listener. The host activity calls startGetStoragePhoto and must then forward its
 * onActivityResult here; results with another request code are ignored. One lazily created
 * instance is shared, so the last registerCallback wins.
 */
package com.privovio.community.utils.storage

import android.app.Activity
import android.content.Intent
import java.lang.ref.WeakReference

/**
 * 從相簿選一張圖：[startGetStoragePhoto] 開啟選圖，畫面的 onActivityResult 交給 [onActivityResult]，
 * 結果送到最後 [registerCallback] 的對象
 */
class StorageManager private constructor() {

    private var callback: WeakReference<IStorageOnResult>? = null

    fun registerCallback(callback: IStorageOnResult) {
        this.callback = WeakReference(callback)
    }

    fun startGetStoragePhoto(activity: Activity) {
        val intent = Intent(Intent.ACTION_GET_CONTENT)
            .setType("image/*")
            .addCategory(Intent.CATEGORY_OPENABLE)
        activity.startActivityForResult(intent, REQUEST_CODE_PICK_IMAGE)
    }

    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode != REQUEST_CODE_PICK_IMAGE) return
        // If the listener has already been collected, the result is dropped.
        val target = callback?.get() ?: return
        val uri = data?.data
        // RESULT_OK without a Uri falls to onError with code -1 (RESULT_OK), and so does any
        // custom result code.
        when {
            resultCode == Activity.RESULT_OK && uri != null -> target.onSuccess(uri)
            resultCode == Activity.RESULT_CANCELED -> target.onCancel()
            else -> target.onError(resultCode, null)
        }
    }

    companion object {
        const val REQUEST_CODE_PICK_IMAGE = 3001

        private val storageManager by lazy { StorageManager() }

        fun getInstance(): StorageManager = storageManager
    }
}
