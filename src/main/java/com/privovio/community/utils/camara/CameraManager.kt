/*
 * Launches the camera app to take a photo into a cache file and routes the outcome to one
 * registered listener. startToTakePicture creates a file under cache/images, turns it into a
 * content URI with the FileProvider authority from the shared settings, remembers that URI and
 * starts the capture. The screen must forward its onActivityResult here, which reports success
 * with the remembered URI, a cancel or an error.
 */
package com.privovio.community.utils.camara

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.provider.MediaStore
import androidx.core.content.FileProvider
import com.privovio.community.di.COMMUNITY_SHARED_PREFERENCES_NAME
import com.privovio.community.utils.CommunitySharedPreferences
import java.io.File
import java.lang.ref.WeakReference
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * 拍照：相機把照片寫進 cache 目錄的檔案（經主程式給的 FileProvider），畫面的 onActivityResult 交給
 * [onActivityResult]，結果送到最後 [registerCallback] 的對象
 */
class CameraManager : KoinComponent {

    private val sharedPreferences: CommunitySharedPreferences by inject(COMMUNITY_SHARED_PREFERENCES_NAME)

    /**
     * Held weakly, so a listener that has been collected gets no result; registering again
     * replaces the old one.
     */
    private var callback: WeakReference<ICameraOnResult>? = null
    /**
     * The camera writes to this URI rather than returning the image, so it is what
     * onActivityResult reports on success.
     */
    private var photoUri: Uri? = null

    fun registerCallback(callback: ICameraOnResult) {
        this.callback = WeakReference(callback)
    }

    fun startToTakePicture(activity: Activity) {
        val result = runCatching {
            val file = File(File(activity.cacheDir, "images").apply { mkdirs() }, "camera_${System.currentTimeMillis()}.jpg")
            FileProvider.getUriForFile(activity, sharedPreferences.providerAuthority, file)
        }
        // If building the URI throws, e.g. for an authority no provider declares, the listener
        // gets an error with RESULT_CANCELED and nothing is launched.
        val uri = result.getOrElse {
            callback?.get()?.onError(Activity.RESULT_CANCELED, it)
            return
        }
        photoUri = uri
        val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
            .putExtra(MediaStore.EXTRA_OUTPUT, uri)
            .addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
        activity.startActivityForResult(intent, REQUEST_CODE_TAKE_PICTURE)
    }

    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode != REQUEST_CODE_TAKE_PICTURE) return
        // With no live listener the result is dropped.
        val target = callback?.get() ?: return
        val uri = photoUri
        when {
            // RESULT_OK without a remembered URI falls through to the error branch.
            resultCode == Activity.RESULT_OK && uri != null -> target.onSuccess(uri)
            resultCode == Activity.RESULT_CANCELED -> target.onCancel()
            else -> target.onError(resultCode, null)
        }
    }

    companion object {
        const val REQUEST_CODE_TAKE_PICTURE = 3002
    }
}
