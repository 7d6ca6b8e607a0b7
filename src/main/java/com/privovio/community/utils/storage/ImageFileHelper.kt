/*
 * Prepares images for upload as JPEG files at quality 80 in cache/images. getCompressImageFile
 * decodes a content URI and shrinks its long side to at most 1280; getResizeImageFile decodes a
 * file path and shrinks its width to a given maximum. Both finish in write, which overwrites any
 * file with the same name.
 */
package com.privovio.community.utils.storage

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import java.io.File
import kotlin.math.max

/**
 * 上傳前的圖片檔：壓縮原圖、縮出縮圖（存在 cache 目錄）
 */
class ImageFileHelper {

    /**
     * 長邊不超過 [COMPRESS_MAX_SIZE] 的 JPEG；讀不到圖時為 null
     */
    fun getCompressImageFile(context: Context, uri: Uri): File? {
        // Null when the stream cannot be opened or its data does not decode as a bitmap.
        val bitmap = context.contentResolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it) }
            ?: return null
        return write(context, "tempImage_" + System.currentTimeMillis(), scale(bitmap, COMPRESS_MAX_SIZE))
    }

    /**
     * [imagePath] 的圖縮到寬不超過 [maxSize]
     */
    fun getResizeImageFile(context: Context, fileName: String, maxSize: Int, imagePath: String): File? {
        val bitmap = BitmapFactory.decodeFile(imagePath) ?: return null
        val width = bitmap.width.coerceAtLeast(1)
        val scaled = if (width <= maxSize) bitmap
        else Bitmap.createScaledBitmap(bitmap, maxSize, (bitmap.height * maxSize / width).coerceAtLeast(1), true)
        return write(context, fileName, scaled)
    }

    private fun scale(bitmap: Bitmap, maxSize: Int): Bitmap {
        val longSide = max(bitmap.width, bitmap.height)
        if (longSide <= maxSize) return bitmap
        // Both sides are scaled by the same ratio and kept at least 1; e.g. 4000x3000 becomes
        // 1280x960.
        return Bitmap.createScaledBitmap(
            bitmap,
            (bitmap.width * maxSize / longSide).coerceAtLeast(1),
            (bitmap.height * maxSize / longSide).coerceAtLeast(1),
            true
        )
    }

    private fun write(context: Context, fileName: String, bitmap: Bitmap): File {
        val folder = File(context.cacheDir, "images").apply { mkdirs() }
        val file = File(folder, "$fileName.jpg")
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.JPEG, QUALITY, it) }
        return file
    }

    companion object {
        const val THUMBNAIL_MAX_WIDTH = 240
        private const val COMPRESS_MAX_SIZE = 1280
        private const val QUALITY = 80
    }
}
