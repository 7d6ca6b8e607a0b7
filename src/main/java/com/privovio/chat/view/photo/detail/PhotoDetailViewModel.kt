/*
 * Saves a bitmap as a PNG in the public Pictures/<folderName> folder. On Android Q and later it
 * writes through MediaStore; on earlier versions it writes a File directly. Both paths go through
 * store, which sets loading, runs the write on the IO dispatcher and reports storeSuccess. Only
 * the pre-Q write returns a file path, which is published on sharedPathToGallery for a media scan.
 * Any exception inside the write, including those raised by error and check, ends as storeSuccess
 * false.
 */
package com.privovio.chat.view.photo.detail

import android.content.ContentResolver
import android.content.ContentValues
import android.graphics.Bitmap
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import androidx.annotation.RequiresApi
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File
import java.io.OutputStream

/**
 * 把看著的圖片存進相簿（Pictures/<資料夾>）
 */
internal class PhotoDetailViewModel : ViewModel() {

    private val loading = MutableLiveData(false)

    private val _storeSuccess = MutableLiveData<Boolean?>()
    val storeSuccess: LiveData<Boolean?> = _storeSuccess

    /** Q 以前存好的檔案路徑，要通知媒體掃描 */
    private val _sharedPathToGallery = MutableLiveData<String?>()
    val sharedPathToGallery: LiveData<String?> = _sharedPathToGallery

    fun isLoading(): LiveData<Boolean> = loading

    @RequiresApi(Build.VERSION_CODES.Q)
    fun storePhotoAboveQ(contentResolver: ContentResolver, folderName: String, fileName: String, bitmap: Bitmap) {
        store {
            val values = ContentValues().apply {
                put(MediaStore.Images.Media.DISPLAY_NAME, fileName)
                put(MediaStore.Images.Media.MIME_TYPE, MIME_TYPE)
                put(MediaStore.Images.Media.RELATIVE_PATH, "${Environment.DIRECTORY_PICTURES}/$folderName")
            }
            // A null Uri means no gallery row could be created; error throws, and store turns that
            // into a failure.
            val uri = contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values) ?: error("No gallery")
            contentResolver.openOutputStream(uri)?.use { bitmap.writePng(it) } ?: error("Cannot write $uri")
            // The MediaStore row already exists, so no path is returned for scanning.
            null
        }
    }

    fun storePhotoBelowQ(folderName: String, fileName: String, bitmap: Bitmap) {
        store {
            @Suppress("DEPRECATION")
            val folder = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), folderName)
            // The result of mkdirs is ignored; if the folder cannot be made, opening the file
            // stream throws and the save is reported as failed.
            folder.mkdirs()
            val file = File(folder, fileName)
            file.outputStream().use { bitmap.writePng(it) }
            file.absolutePath
        }
    }

    /**
     * [write] 在背景存檔，傳回要給媒體掃描的路徑（沒有則 null）
     */
    private fun store(write: () -> String?) {
        loading.value = true
        viewModelScope.launch {
            // runCatching runs inside the IO context, so a failed write never escapes the
            // coroutine.
            val result = withContext(Dispatchers.IO) { runCatching(write) }
            // The path is set before storeSuccess, so an observer reacting to success can already
            // read it.
            result.getOrNull()?.let { _sharedPathToGallery.value = it }
            _storeSuccess.value = result.isSuccess
            loading.value = false
        }
    }

    private fun Bitmap.writePng(stream: OutputStream) {
        // compress returns false when encoding fails, and check turns that into an exception. PNG
        // is lossless, so the quality value 100 has no effect.
        check(compress(Bitmap.CompressFormat.PNG, 100, stream)) { "PNG encoding failed" }
    }

    private companion object {
        const val MIME_TYPE = "image/png"
    }
}
