/*
 * Contract for saving the image at a URL into the gallery, with a Result.
 */
package com.privovio.imagebrowser.usecase

/**
 * 下載圖片到裝置的相簿
 */
interface DownloadImageUseCase {
    suspend operator fun invoke(imageUrl: String): Result<Unit>
}
