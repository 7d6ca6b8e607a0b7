/*
 * Downloads the URL held in content on the IO dispatcher, writes it into a share_image folder
 * under the app cache, and returns that file in a Result. The file name comes from the URL's hash,
 * so repeating a URL overwrites the same file.
 */
package com.privovio.imagebrowser.usecase

import android.content.Context
import com.privovio.imagebrowser.service.DownloadService
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.rx2.await
import kotlinx.coroutines.withContext

/**
 * 以 [DownloadService] 下載圖片 (content 為圖片網址) 到快取資料夾，回傳要分享的檔案。
 * 同一網址寫到同一個檔案。
 */
class GetShareImageFileUseCaseImpl(
    private val context: Context,
    private val downloadImageRepository: DownloadService
) : GetShareImageFileUseCase {

    override suspend fun invoke(content: String): Result<File> = withContext(Dispatchers.IO) {
        runCatching {
            val body = downloadImageRepository.download(content).await()
            val folder = File(context.cacheDir, "share_image").apply { mkdirs() }
            // toUInt keeps a minus sign out of the name: a hashCode of -1 gives
            // image_4294967295.jpg.
            val file = File(folder, "image_${content.hashCode().toUInt()}.jpg")
            file.outputStream().use { out -> body.byteStream().use { it.copyTo(out) } }
            file
        }
    }
}
