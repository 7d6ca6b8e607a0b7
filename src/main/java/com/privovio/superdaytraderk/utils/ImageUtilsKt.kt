package com.privovio.superdaytraderk.utils

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.util.Log
import androidx.exifinterface.media.ExifInterface
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

const val CacheImageFolderName = "images"

private const val IMAGE_COMPRESS_TAG = "ImageCompress"

/**
 * To check Exif orientation metadata.
 * <br></br>
 * You can use this method to check if the orientationAttribute of the image is normal.
 * If it's normal, the image rotation can be ignored.
 *
 * @receiver File
 * @return Boolean true if ExifInterface.ORIENTATION_NORMAL or ExifInterface.ORIENTATION_UNDEFINED
 */
fun File.isOrientationNormal(): Boolean {
    val orientationNormal = ExifInterface.ORIENTATION_NORMAL
    val orientationUndefined = ExifInterface.ORIENTATION_UNDEFINED
    val exifInterface = ExifInterface(this)
    val orientationAttribute = exifInterface.getAttributeInt(
        ExifInterface.TAG_ORIENTATION,
        orientationNormal
    )
    // A missing orientation tag falls back to NORMAL, so files without EXIF data also count as
    // normal. UNDEFINED is accepted as well.
    return orientationAttribute == orientationNormal || orientationAttribute == orientationUndefined
}

/**
 * Downsamples the image, lowers the JPEG quality until it is below [maxSizeInByte],
 * rotates it by its EXIF orientation and writes it to a new file in the cache directory.
 *
 * @receiver File
 * @param context Context
 * @param maxSizeInByte Long
 * @param maxWidth Int
 * @param maxHeight Int
 * @return File
 */
fun File.resizeCompressRotateImage(
    context: Context,
    maxSizeInByte: Long,
    maxWidth: Int,
    maxHeight: Int
): File {

    val start = System.currentTimeMillis()
    val currentPhotoPath = path
    // The name comes from the start time in milliseconds, so two calls in the same millisecond
    // write to the same file.
    val filePath = context.cacheDir.toString() + File.separator + start + ".jpg"

    //Matrix rotate degrees
    val exifInterface: ExifInterface = ExifInterface(this)
    // A missing tag reads as UNDEFINED, which rotateBitmap returns without rotating.
    val attributeInt = exifInterface.getAttributeInt(
        ExifInterface.TAG_ORIENTATION,
        ExifInterface.ORIENTATION_UNDEFINED
    )

    // Get the dimensions of the bitmap
    val bmOptions: BitmapFactory.Options = BitmapFactory.Options()
    // This pass reads only outWidth and outHeight and allocates no pixels, so
    // calculateInSampleSize gets the raw size cheaply.
    bmOptions.inJustDecodeBounds = true
    BitmapFactory.decodeFile(this.path, bmOptions)

    // Determine how much to scale down the image
    bmOptions.inSampleSize = calculateInSampleSize(bmOptions, maxWidth, maxHeight)

    // Decode the image file into a Bitmap sized to fill the view
    bmOptions.inJustDecodeBounds = false
    bmOptions.inPreferredConfig = Bitmap.Config.ARGB_8888
    val bitmap = BitmapFactory.decodeFile(
        currentPhotoPath,
        bmOptions
    ) ?: throw IOException("Unable to decode image: $currentPhotoPath")

    //compress quality
    var compressQuality = 104
    var streamLength = maxSizeInByte
    // The first pass subtracts 5 before compressing, so qualities run 99, 94, …, 9, 4. The loop
    // stops at the first size under maxSizeInByte, or at quality 4 even if the size is still too
    // large. The initial streamLength is always overwritten.
    do {
        compressQuality -= 5
        val bmpStream = ByteArrayOutputStream()
        Log.d(IMAGE_COMPRESS_TAG, "Quality: $compressQuality")
        bitmap.compress(Bitmap.CompressFormat.JPEG, compressQuality, bmpStream)
        val bmpPicByteArray = bmpStream.toByteArray()
        streamLength = bmpPicByteArray.size.toLong()
        Log.d(IMAGE_COMPRESS_TAG, "Size: ${streamLength / 1024} kb")
    } while (streamLength >= maxSizeInByte && compressQuality > 5)

    // Sizes were measured on the unrotated bitmap. The rotated result is compressed again at the
    // chosen quality, and its size is not checked again.
    val rotatedBitmap = rotateBitmap(bitmap, attributeInt)

    Log.d(IMAGE_COMPRESS_TAG, "filePath: $filePath")

    // write the result to a new file in the cache directory
    FileOutputStream(filePath).use { bmpFile ->
        rotatedBitmap.compress(Bitmap.CompressFormat.JPEG, compressQuality, bmpFile)
        bmpFile.flush()
    }

    Log.d(IMAGE_COMPRESS_TAG, "resizeAndCompress time: ${System.currentTimeMillis() - start}")

    return File(filePath)
}

/**
 * Calculate a sample size value that is a power of two based on a target width and height.
 *
 * @param options BitmapFactory.Options
 * @param reqWidth Int
 * @param reqHeight Int
 * @return Int
 */
private fun calculateInSampleSize(
    options: BitmapFactory.Options,
    reqWidth: Int,
    reqHeight: Int
): Int {
    // Raw height and width of image
    val height: Int = options.outHeight
    val width: Int = options.outWidth
    var inSampleSize = 1

    Log.d(IMAGE_COMPRESS_TAG, "image height: $height---image width: $width")
    // For example, a 4000x3000 image with a 1000x1000 request gives halves 2000 and 1500. At 2,
    // 1500/2 = 750 is not above 1000, so the loop stops and the image decodes at 2000x1500. The
    // result can stay up to twice the requested size.
    if (height > reqHeight || width > reqWidth) {
        inSampleSize = 2
        val halfHeight: Int = height / 2
        val halfWidth: Int = width / 2
        // Calculate the largest inSampleSize value that is a power of 2 and keeps both
        // height and width larger than the requested height and width.
        while (halfHeight / inSampleSize > reqHeight && halfWidth / inSampleSize > reqWidth) {
            inSampleSize *= 2
        }
    }
    Log.d(IMAGE_COMPRESS_TAG, "inSampleSize: $inSampleSize")
    return inSampleSize
}

/**
 * Decode the EXIF orientation and rotate a bitmap.
 */
private fun rotateBitmap(bitmap: Bitmap, orientation: Int): Bitmap {
    val matrix = Matrix()
    when (orientation) {
        // NORMAL and unknown values return the same instance unchanged, so callers cannot rely on
        // getting a new bitmap.
        ExifInterface.ORIENTATION_NORMAL -> {
            return bitmap
        }
        ExifInterface.ORIENTATION_FLIP_HORIZONTAL -> {
            matrix.setScale(-1f, 1f)
        }
        ExifInterface.ORIENTATION_ROTATE_180 -> {
            matrix.setRotate(180f)
        }
        ExifInterface.ORIENTATION_FLIP_VERTICAL -> {
            matrix.setRotate(180f)
            matrix.postScale(-1f, 1f)
        }
        ExifInterface.ORIENTATION_TRANSPOSE -> {
            matrix.setRotate(90f)
            matrix.postScale(-1f, 1f)
        }
        ExifInterface.ORIENTATION_ROTATE_90 -> {
            matrix.setRotate(90f)
        }
        ExifInterface.ORIENTATION_TRANSVERSE -> {
            matrix.setRotate(-90f)
            matrix.postScale(-1f, 1f)
        }
        ExifInterface.ORIENTATION_ROTATE_270 -> {
            matrix.setRotate(-90f)
        }
        else -> {
            return bitmap
        }
    }

    try {
        val bmRotated: Bitmap = Bitmap.createBitmap(
            bitmap, 0, 0, bitmap.width,
            bitmap.height, matrix, true
        )
        // The source is recycled only after the rotated copy exists. On OutOfMemoryError the
        // original is returned unrotated and still usable.
        bitmap.recycle()
        return bmRotated
    } catch (e: OutOfMemoryError) {
        return bitmap
    }
}

fun getCachedImagePath(context: Context): File {
    val folder = File(context.cacheDir, CacheImageFolderName)
    // The folder is returned whether or not mkdirs created it, since an existing folder makes
    // mkdirs return false.
    folder.mkdirs()

    return folder
}
