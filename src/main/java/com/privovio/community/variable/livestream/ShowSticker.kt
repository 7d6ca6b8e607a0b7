package com.privovio.community.variable.livestream

/**
 * 貼圖資料 ui 物件
 */
data class ShowSticker(
    /**
     * 顯示用的圖片
     */
    val url: String,

    /**
     * thumbnail 的資料夾
     */
    val folderUrl: String
)
