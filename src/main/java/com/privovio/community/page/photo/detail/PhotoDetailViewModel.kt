/*
 * Saves a bitmap as a PNG into a Pictures subfolder, either through MediaStore or by writing the
 * file directly, and both routes go through store. store raises the loading flag, runs the write
 * on the IO dispatcher inside viewModelScope, then reports success or the error and lowers the
 * flag. The direct-file route also emits the written path before the success report.
 */
package com.privovio.community.page.photo.detail

import android.content.ContentResolver
import android.content.ContentValues
import android.graphics.Bitmap
import android.os.Environment
import android.provider.MediaStore
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.privovio.community.utils.Event
import com.privovio.community.utils.MutableEvent
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 把圖片存進相簿的 [folderName] 資料夾
 */
class PhotoDetailViewModel : ViewModel() {

    private val _isLoading = MutableLiveData<Boolean?>()

    fun isLoading(): LiveData<Boolean?> = _isLoading

    private val _storeSuccess = MutableEvent<Boolean?>()
    val storeSuccess: Event<Boolean?> = _storeSuccess

    private val _storeImageError = MutableEvent<Throwable?>()
    val storeImageError: Event<Throwable?> = _storeImageError

    /**
     * Android 10 以前存好的檔案路徑（交給媒體掃描）
     */
    private val _sharedPathToGallery = MutableEvent<String?>()
    val sharedPathToGallery: Event<String?> = _sharedPathToGallery

    fun storePhotoAboveQ(contentResolver: ContentResolver, folderName: String, photoName: String, bitmap: Bitmap) = store {
        val values = ContentValues().apply {
            put(MediaStore.Images.Media.DISPLAY_NAME, photoName)
            put(MediaStore.Images.Media.MIME_TYPE, "image/png")
            put(MediaStore.Images.Media.RELATIVE_PATH, "${Environment.DIRECTORY_PICTURES}/$folderName")
        }
        // insert returns null when the provider refuses the row; throwing here sends that case to
        // the failure branch of store.
        val uri = contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)
            ?: throw IllegalStateException("Cannot add $photoName to the gallery")
        // PNG is lossless, so the quality argument 100 has no effect; a null stream from
        // openOutputStream also becomes a failure.
        contentResolver.openOutputStream(uri)?.use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            ?: throw IllegalStateException("Cannot write $photoName")
    }

    @Suppress("DEPRECATION")
    fun storePhotoBelowQ(folderName: String, photoName: String, bitmap: Bitmap) = store {
        val folder = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), folderName)
        // The result of mkdirs is not checked; if the folder still cannot be used, outputStream
        // throws and store reports the failure.
        folder.mkdirs()
        val file = File(folder, photoName)
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        // block runs on the IO dispatcher, so the path is set on the main dispatcher, and this
        // happens before store emits storeSuccess.
        withContext(Dispatchers.Main) { _sharedPathToGallery.value = file.absolutePath }
    }

    private fun store(block: suspend () -> Unit) {
        // This uses setValue, which requires the main thread, so store must be called from it; the
        // flag is true before the coroutine starts.
        _isLoading.value = true
        viewModelScope.launch {
            // Any exception from block, including the IllegalStateExceptions above, lands in
            // onFailure; the error is emitted before storeSuccess false.
            runCatching { withContext(Dispatchers.IO) { block() } }
                .onSuccess { _storeSuccess.value = true }
                .onFailure {
                    _storeImageError.value = it
                    _storeSuccess.value = false
                }
            // Cleared after either outcome, once the result events are set.
            _isLoading.value = false
        }
    }
}
