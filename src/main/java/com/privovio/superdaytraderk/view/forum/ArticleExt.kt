/*
 * Binds an Article's fields onto forum list views through extension functions, most of which pass
 * one or two fields to a TextView or ImageView helper. Content binding limits the text to 4 lines
 * when the article has content images and to 11 otherwise. When the text is longer, the function
 * rebuilds it so the last allowed line ends in a coloured, smaller read-more suffix. If the
 * TextView has no up-to-date layout yet, the same truncation runs once from a one-shot layout
 * listener.
 */
package com.privovio.superdaytraderk.view.forum

import android.graphics.Color
import android.text.Layout
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.core.view.ViewCompat

import com.privovio.superdaytraderk.R
import com.privovio.superdaytraderk.repositoryusecase.forum.article.usecase.Article

import java.util.concurrent.TimeUnit

fun Article.bindAuthorName(textView: TextView) {
    textView.setAuthorName(author.channelName)
}

fun Article.bindLevel(textView: TextView) {
    textView.setLevel(author.currentLevel)
}

/**
 * createTime is read as seconds.
 */
fun Article.bindPostTime(textView: TextView) {
    textView.setPostTime(createTime, TimeUnit.SECONDS)
}

fun Article.bindContentWithFixedLine(textView: TextView) {
    textView.setTextContent(content)

    // For example, an article with any content image gets lineCount 4 and lastLineIndex 3, and one
    // without images gets 11 and 10.
    val lineCount = if (contentImage.isNotEmpty()) WITH_IMAGE_TEXT_MAX_LINE else NO_IMAGE_TEXT_MAX_LINE
    val lastLineIndex = lineCount - 1
    textView.maxLines = lineCount
    // 超過行數時截斷最後一行，並在結尾加上「繼續閱讀」
    if (ViewCompat.isLaidOut(textView) && !textView.isLayoutRequested) {
        // Runs only when the view is laid out and no new layout is pending, so the layout below
        // matches the current text. Text that fits within lineCount lines is left untouched.
        if (textView.lineCount > lineCount) {
            val layout: Layout = textView.layout
            val readMoreText = "...繼續閱讀"
            val readMoreTextWidth = textView.paint.measureText(readMoreText)
            // This is the text of the last allowed line with trailing whitespace and the line
            // break trimmed. It is the part that gets shortened to make room for the suffix.
            val lastLineContentSpanned = SpannableStringBuilder.valueOf(
                textView.text.subSequence(
                    layout.getLineStart(lastLineIndex),
                    layout.getLineEnd(lastLineIndex)
                )
                    .trimEnd()
            )
            // This is the width of the untrimmed line as laid out. It is compared with the view
            // width to decide whether the suffix fits.
            val lastLineWidth = layout.getLineWidth(lastLineIndex)
            val contentTextBuilder = SpannableStringBuilder()
            // Lines before the last allowed one are copied as plain strings, so any spans on them
            // are lost.
            for (i in 0 until lastLineIndex) {
                contentTextBuilder.append(
                    textView.text.subSequence(
                        layout.getLineStart(i),
                        layout.getLineEnd(i)
                    ).toString()
                )
            }
            // There are three cases. If the suffix alone is at least as wide as the view, the last
            // line is emptied. If the line plus the suffix reaches the view width, characters are
            // dropped from the end. Otherwise the trimmed line is kept whole.
            val lastLine = if (readMoreTextWidth >= textView.width) {
                ""
            } else if (lastLineWidth + readMoreTextWidth >= textView.width) {
                var step = 1
                var nextLastLine: CharSequence = lastLineContentSpanned.dropLast(step)
                // For example, with the line at 300 px, the suffix at 80 px and the view at 360
                // px, characters are dropped one at a time until the rest measures under 280 px.
                // The loop ends because the first branch ensures the suffix is narrower than the
                // view, and dropping every character leaves an empty string measuring 0.
                while (textView.paint.measureText(nextLastLine.toString()) + readMoreTextWidth >= textView.width) {
                    ++step
                    nextLastLine = lastLineContentSpanned.dropLast(step)
                }
                SpannableStringBuilder(nextLastLine)
            } else {
                lastLineContentSpanned
            }
            contentTextBuilder.append(lastLine)
            // The colour span covers only the appended suffix.
            contentTextBuilder.append(
                readMoreText,
                ForegroundColorSpan(Color.parseColor("#BFA375")),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )

            // The suffix is 7 characters long, three dots and four characters, so this range
            // covers exactly the suffix and shrinks it to 87.5 percent.
            contentTextBuilder.setSpan(
                RelativeSizeSpan(0.875F),
                contentTextBuilder.length - 7,
                contentTextBuilder.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            textView.text = contentTextBuilder
        }
    } else {
        // The listener captures lineCount and lastLineIndex from this call. It repeats the same
        // truncation once a layout from the next pass is available.
        textView.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
            override fun onLayoutChange(
                v: View,
                left: Int,
                top: Int,
                right: Int,
                bottom: Int,
                oldLeft: Int,
                oldTop: Int,
                oldRight: Int,
                oldBottom: Int
            ) {
                // The listener removes itself first, so each call to this function truncates at
                // most once, even though setting the text below can trigger more layouts.
                v.removeOnLayoutChangeListener(this)
                if (textView.lineCount > lineCount) {
                    val layout: Layout = textView.layout
                    val readMoreText = "...繼續閱讀"
                    val readMoreTextWidth = textView.paint.measureText(readMoreText)
                    val lastLineContentSpanned = SpannableStringBuilder.valueOf(
                        textView.text.subSequence(
                            layout.getLineStart(lastLineIndex),
                            layout.getLineEnd(lastLineIndex)
                        )
                            .trimEnd()
                    )
                    val lastLineWidth = layout.getLineWidth(lastLineIndex)
                    val contentTextBuilder = SpannableStringBuilder()
                    for (i in 0 until lastLineIndex) {
                        contentTextBuilder.append(
                            textView.text.subSequence(
                                layout.getLineStart(i),
                                layout.getLineEnd(i)
                            ).toString()
                        )
                    }
                    val lastLine = if (readMoreTextWidth >= textView.width) {
                        ""
                    } else if (lastLineWidth + readMoreTextWidth >= textView.width) {
                        var step = 1
                        var nextLastLine: CharSequence = lastLineContentSpanned.dropLast(step)
                        while (textView.paint.measureText(nextLastLine.toString()) + readMoreTextWidth >= textView.width) {
                            ++step
                            nextLastLine = lastLineContentSpanned.dropLast(step)
                        }
                        SpannableStringBuilder(nextLastLine)
                    } else {
                        lastLineContentSpanned
                    }
                    contentTextBuilder.append(lastLine)
                    contentTextBuilder.append(
                        readMoreText,
                        ForegroundColorSpan(Color.parseColor("#BFA375")),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )

                    contentTextBuilder.setSpan(
                        RelativeSizeSpan(0.875F),
                        contentTextBuilder.length - 7,
                        contentTextBuilder.length,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    textView.text = contentTextBuilder
                }
            }
        })
    }
}

/**
 * Delegates to setContentImage with the three image views, the container and the article's content
 * image list.
 */
fun Article.bindContentImage(
    imageView1: ImageView,
    imageView2: ImageView,
    imageView3: ImageView,
    container: View
) {
    setContentImage(
        imageView1,
        imageView2,
        imageView3,
        container,
        contentImage
    )
}

/**
 * Passes the article's content video URL along with the container and the preview image view.
 */
fun Article.bindContentYoutubeVideoPreviewImage(
    container: View,
    videoImageView: ImageView
) {
    setContentYoutubeVideoPreviewImage(
        contentVideoUrl,
        container,
        videoImageView
    )
}

fun Article.bindBookmarkImage(imageView: ImageView) {
    imageView.setBookmarkImage(isBookmark)
}

fun Article.bindBookmarkCount(textView: TextView) {
    // Passes both the count and whether the article is bookmarked.
    textView.setBookmarkCount(bookmarkCount, isBookmark)
}

fun Article.bindReplyImage(imageView: ImageView) {
    imageView.setReplyImage(replyCount)
}

fun Article.bindReplyCount(textView: TextView) {
    textView.setReplyCount(replyCount)
}

fun Article.bindLikeCount(textView: TextView) {
    // Passes both the like count and whether the current article is liked.
    textView.setLikeCount(likeCount, isLiked)
}

fun Article.bindLikeImage(imageView: ImageView) {
    imageView.setLikeImage(isLiked)
}

/**
 * Reads from the retweeted article, not from this article's own content.
 */
fun Article.Retweet.bindRetweetContent(textView: TextView) {
    textView.text = this.tweetedArticle.content
}

fun Article.Retweet.bindRetweetSource(textView: TextView) {
    textView.text = this.tweetedArticle.channelName
}

fun Article.bindAuthorAvatar(imageView: ImageView) {
    imageView.displayAvatar(author.image)
}

/**
 * Shows the follow icon when the author is followed and the unfollow icon otherwise.
 */
fun Article.bindFollowing(imageView: ImageView) {
    if (author.isFollowing)
        imageView.setImageResource(R.drawable.follow_icon)
    else
        imageView.setImageResource(R.drawable.unfollow_icon)
}

/**
 * Line limit for content when the article has content images, used by bindContentWithFixedLine.
 */
private const val WITH_IMAGE_TEXT_MAX_LINE = 4
/**
 * Line limit for content when the article has no content images.
 */
private const val NO_IMAGE_TEXT_MAX_LINE = 11
