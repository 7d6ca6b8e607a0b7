/*
 * Contract for turning a content string into a local image file to share.
 */
package com.privovio.imagebrowser.usecase

import java.io.File

/**
 * 取得要分享的圖片檔
 */
interface GetShareImageFileUseCase {
    suspend operator fun invoke(content: String): Result<File>
}
