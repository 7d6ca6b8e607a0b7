package com.privovio.community.model.photo

/**
 * 點了一張照片（貼文 id 與圖片網址）
 */
interface IPhotoView {
    fun clickToDetail(data: Pair<Int, String>)
}
