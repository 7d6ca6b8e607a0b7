/*
 * Turns an image Uri into a compressed file and a resized thumbnail, records both absolute paths
 * through PhotoPathDao, and returns them as a pair inside a Result. dealImageUri runs on
 * ioDispatcher and calls dealUploadImageFile, which compresses the image and passes it to
 * dealRawImageFile to build the thumbnail. A missing file at any step becomes a failed Result.
 */
package com.privovio.community.model.livestream.detail.chat

import android.content.Context
import android.net.Uri
import com.privovio.community.source.local.photo.PhotoPath
import com.privovio.community.source.local.photo.PhotoPathDao
import com.privovio.community.utils.storage.ImageFileHelper
import java.io.File
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class PhotoUploadHelper(
    private val context: Context,
    private val photoDao: PhotoPathDao,
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO
) {

    companion object {
        /**
         * These indices match the order of listOf in dealRawImageFile: raw first, then thumbnail.
         */
        private const val RAW_IMAGE_INDEX = 0
        private const val THUMBNAIL_INDEX = 1
    }

    private val imageHelper by lazy {
        ImageFileHelper()
    }

    suspend fun dealImageUri(
        imageUri: Uri
    ) = withContext(ioDispatcher) {
        runCatching {
            dealUploadImageFile(imageUri)
                ?: throw RuntimeException("No File can upload.")
        }.mapCatching { list ->
            val rawImageFile = list[RAW_IMAGE_INDEX] ?: throw RuntimeException("Raw file cannot upload.")

            withContext(Dispatchers.IO) {
                // The raw path is saved before the thumbnail is checked, so a null thumbnail
                // leaves the raw path recorded while the Result fails.
                photoDao.insertPath(PhotoPath(rawImageFile.absolutePath))
            }

            val thumbnailFile = list[THUMBNAIL_INDEX] ?: throw RuntimeException("Thumbnail file cannot upload")

            withContext(Dispatchers.IO) {
                photoDao.insertPath(PhotoPath(thumbnailFile.absolutePath))
            }

            rawImageFile to thumbnailFile
        }
    }

    private suspend fun dealUploadImageFile(imageUri: Uri): List<File?>? = withContext(Dispatchers.IO) {
        val thumbnailFileName = "tempThumbnail_" + System.currentTimeMillis()

        // If compression returns null, this block returns null, and dealImageUri fails with "No
        // File can upload."
        imageHelper.getCompressImageFile(context, imageUri)?.let { rawImageFile ->
            dealRawImageFile(rawImageFile, thumbnailFileName)
        }
    }

    private fun dealRawImageFile(rawImageFile: File, thumbnailFileName: String): List<File?> {
        val thumbnailFile = imageHelper.getResizeImageFile(
            context = context,
            fileName = thumbnailFileName,
            maxSize = ImageFileHelper.THUMBNAIL_MAX_WIDTH,
            imagePath = rawImageFile.path
        )

        // The thumbnail may be null, but it keeps its slot, so THUMBNAIL_INDEX still points at it.
        return listOf(rawImageFile, thumbnailFile)
    }
}
