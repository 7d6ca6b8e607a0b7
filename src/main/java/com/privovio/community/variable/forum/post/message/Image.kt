/*
 * Carries one message picture, either as server URLs or as Uris the user picked, and builds it
 * from an Article or a Comment. Both build overloads follow the same rule: a null source, or a
 * contentImage that is null or blank, gives null; otherwise they give one Image with no local
 * paths.
 */
package com.privovio.community.variable.forum.post.message

import android.net.Uri
import android.os.Parcelable
import com.privovio.backend2.ocean.service.api.variable.Article
import com.privovio.backend2.ocean.service.api.variable.Comment
import kotlinx.parcelize.Parcelize

/**
 * 訊息中的圖片.
 *
 */
@Parcelize
data class Image(
    /**
     * 圖片網址
     */
    val imageUrl: String?,
    /**
     * 縮圖網址
     */
    val thumbnailImageUrl: String?,

    /**
     * 使用者挑選的圖片路徑.
     */
    var filePath : Uri? = null,

    /**
     * 使用者挑選的縮圖路徑.
     */
    val thumbnailPath : Uri? = null,
) : Parcelable {

    /**
     * 圖片建造者.
     *
     */
    class Builder {
        /**目的是建造.
         *
         * @param article 文章.
         * */
        fun build(article: Article?): Image? {
            // 1. Article 是空
            return if(article == null) {
                null
            }else{
                // 1-1. 有圖片
                // JSON 有帶, 沒給網址,content_image 內容是空
                if (article.contentImage.isNullOrBlank()) {
                    // Text made only of spaces counts as no image, because the check is
                    // isNullOrBlank rather than isNullOrEmpty.
                    null
                } else {
                    // There is no separate thumbnail, so the same URL fills both the full and the
                    // thumbnail field.
                    Image(article.contentImage, article.contentImage)
                }
            }
        }

        /**目的是建造.
         *
         * @param comment 留言.
         * */
        fun build(comment: Comment?): Image? {
            // 1. Comment 是空
            return if(comment == null) {
                null
            }else{
                // 1-1. 有圖片
                // JSON 有帶, 沒給網址,content_image 內容是空
                if (comment.contentImage.isNullOrBlank()) {
                    null
                } else {
                    Image(comment.contentImage, comment.contentImage)
                }
            }
        }
    }
}
