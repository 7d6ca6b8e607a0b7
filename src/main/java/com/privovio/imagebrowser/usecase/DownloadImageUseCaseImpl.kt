/*
 * Downloads an image through DownloadService and stores it in the shared MediaStore images
 * collection, all on the IO dispatcher. It awaits the response, inserts a gallery row with a
 * millisecond-stamped name and the response's MIME type, then copies the stream into that row. Any
 * exception, including a failed download, becomes a failed Result.
 */
package com.privovio.imagebrowser.usecase

import android.content.ContentValues
import android.content.Context
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import com.privovio.imagebrowser.service.DownloadService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.rx2.await
import kotlinx.coroutines.withContext

/**
 * 以 [DownloadService] 下載圖片，存進相簿 (Pictures)。
 */
class DownloadImageUseCaseImpl(
    private val context: Context,
    private val downloadImageRepository: DownloadService
) : DownloadImageUseCase {

    override suspend fun invoke(imageUrl: String): Result<Unit> = withContext(Dispatchers.IO) {
        runCatching {
            val body = downloadImageRepository.download(imageUrl).await()
            val values = ContentValues().apply {
                put(MediaStore.Images.Media.DISPLAY_NAME, "IMG_${System.currentTimeMillis()}.jpg")
                put(MediaStore.Images.Media.MIME_TYPE, body.contentType()?.toString() ?: "image/jpeg")
                // The RELATIVE_PATH column exists only from API 29, so older versions skip it.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES)
                }
            }
            val resolver = context.contentResolver
            val uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)
                ?: throw IllegalStateException("無法建立圖片")
            try {
                val output = resolver.openOutputStream(uri) ?: throw IllegalStateException("無法寫入圖片")
                output.use { out -> body.byteStream().use { it.copyTo(out) } }
            } catch (e: Exception) {
                // Removes the row just inserted so a failed write leaves no empty image, then
                // rethrows so runCatching reports the failure.
                resolver.delete(uri, null, null)
                throw e
            }
            Unit
        }
    }
}
