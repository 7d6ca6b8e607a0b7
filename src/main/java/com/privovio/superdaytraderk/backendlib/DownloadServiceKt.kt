/*
 * Downloads a URL through DownloadService and copies its streamed body into a file in the given
 * folder, then emits that file from the same Single.
 */
@file:JvmName("DownloadServiceKt")

package com.privovio.superdaytraderk.backendlib

import io.reactivex.Single
import java.io.File
import java.io.FileOutputStream
import java.util.Calendar
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.ResponseBody

/**
 * 下載檔案至指定資料夾
 */
fun DownloadService.downloadToFolder(
    folder: File,
    fileUrl: String
): Single<File> = download(fileUrl)
    .map { responseBody ->
        val saveFileName = fileUrl.toHttpUrl().pathSegments.lastOrNull()?.takeIf { it.isNotEmpty() } ?: generateFileName()
        File(folder, saveFileName).saveToFile(responseBody)
    }

private fun generateFileName(): String = Calendar.getInstance().timeInMillis.toString()

private fun File.saveToFile(responseBody: ResponseBody): File = apply {
    responseBody.byteStream().use { input ->
        FileOutputStream(this).use { output ->
            val buffer = ByteArray(1024)
            // read returns -1 at end of stream, which ends the loop, and each write copies only
            // the bytes that read filled.
            while (true) {
                val length = input.read(buffer)
                if (length > 0) {
                    output.write(buffer, 0, length)
                } else {
                    break
                }
            }
        }
    }
}
