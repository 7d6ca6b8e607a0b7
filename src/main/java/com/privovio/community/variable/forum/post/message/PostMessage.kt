/*
 * Models a post or comment body made of text with optional images and video, and builds it from an
 * Article or a Comment. The Builder hands the media parts to Image.Builder and Video.Builder,
 * creating each once on first use and reusing it across calls. The type property then decides how
 * the body is classified.
 */
package com.privovio.community.variable.forum.post.message

import android.os.Parcelable
import com.privovio.backend2.ocean.service.api.variable.Article
import com.privovio.backend2.ocean.service.api.variable.Comment
import kotlinx.parcelize.Parcelize

/**
 * 貼文的內容.
 *
 */
@Parcelize
data class PostMessage(
    /**
     * 文字內容
     */
    val text: String?,
    /**
     * 是否已經展開過了
     */
    var hasExpanded: Boolean = false,

    /**
     * Description: 資料 - 圖片.
     */
    val images: List<Image>?,
    /**
     * 影片
     */
    val video: Video?
) : Parcelable {
    /**
     * 文章的類型
     */
    enum class Type {
        /**
         * 文字類型
         */
        Text,

        /**
         * 圖片類型
         */
        Images,

        /**
         * 影片類型
         */
        Video
    }

    /**
     * Description: 取得圖片, 影片和純文字的類別.
     */
    val type: Type
        get() {
            // Video wins over images, so a message with both is Type.Video; an images list that is
            // null or empty falls back to Text, even when text is null.
            return if (video != null) Type.Video
            else if (images != null && images.isNotEmpty()) Type.Images
            else Type.Text
        }

    /**
     * 貼文文章的Builder.
     *
     */
    class Builder {

        /**
         * 圖片
         *
         */
        private val imageBuilder: Image.Builder by lazy {
            Image.Builder()
        }

        /**
         * 影片
         *
         */
        private val videoBuilder: Video.Builder by lazy {
            Video.Builder()
        }

        /**目的是建造.
         *
         * @param article 文章.
         * */
        fun build(article: Article?): PostMessage? {
            // 1. Article 是空
            return if(article == null) {
                null
            }else{
                // An article gives at most one image, wrapped in a single-element list; without
                // one, images stays null rather than empty, and hasExpanded starts false.
                PostMessage(
                    text = article.content,
                    images = imageBuilder.build(article)?.let { listOf(it) },
                    video = videoBuilder.build(article)
                )

            }
        }

        /**目的是建造.
         *
         * @param comment 留言.
         * */
        fun build(comment: Comment?): PostMessage? {
            // 1. Comment 是空
            return if(comment == null) {
                null
            }else{
                // Same mapping as for articles, using the Comment overloads of the two builders.
                PostMessage(
                    text = comment.content,
                    images = imageBuilder.build(comment)?.let { listOf(it) },
                    video = videoBuilder.build(comment)
                )
            }
        }

    }
}
