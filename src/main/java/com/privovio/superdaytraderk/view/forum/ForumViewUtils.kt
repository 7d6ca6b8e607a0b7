/*
 * Binds forum article rows, shows the forum's dialogs, prepares picked images for upload and
 * builds the article share intent. Binders that can hide a view also make it visible on the other
 * branch, so a reused view does not keep an earlier state. A picked image goes through getImage,
 * then isImageTransportable, and when too large through getTransportableImage, whose temporary
 * file is deleted after sending with cleanupTemporaryImage. Error dialogs take the code from
 * getForumErrorCode and their texts from getForumErrorDialogTitle and getForumErrorDialogMessage.
 */
package com.privovio.superdaytraderk.view.forum

import android.Manifest
import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Build
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.privovio.backend2.base.model.exception.ServerException
import com.privovio.superdaytraderk.R
import com.privovio.superdaytraderk.repositoryusecase.link.setWhiteListLinkSpan
import com.privovio.superdaytraderk.stuff.glide.displayAvatarImage
import com.privovio.superdaytraderk.stuff.glide.displayImage
import com.google.android.gms.tasks.Tasks
import com.google.firebase.dynamiclinks.ShortDynamicLink
import com.google.firebase.dynamiclinks.ktx.androidParameters
import com.google.firebase.dynamiclinks.ktx.dynamicLinks
import com.google.firebase.dynamiclinks.ktx.shortLinkAsync
import com.google.firebase.dynamiclinks.ktx.socialMetaTagParameters
import com.google.firebase.ktx.Firebase
import io.reactivex.Single
import java.io.File
import java.io.FileOutputStream
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit

// ---- article rows ----

fun TextView.setAuthorName(name: String) {
    text = name
}

fun TextView.setLevel(level: Int) {
    // Members below level 1 show no level.
    visibility = if (level > 0) View.VISIBLE else View.GONE
    // The text is set even when the view is hidden, e.g. level 3 gives "Lv.3".
    text = "Lv.$level"
}

/**
 * 發文時間：一分鐘內「剛剛」，一小時內「N分鐘前」，一天內「N小時前」，其後顯示日期。
 */
fun TextView.setPostTime(time: Long, unit: TimeUnit) {
    // The time is converted to milliseconds first, so any TimeUnit the caller has works.
    val millis = unit.toMillis(time)
    // A time in the future gives a negative span and shows 剛剛.
    val passed = System.currentTimeMillis() - millis
    text = when {
        passed < TimeUnit.MINUTES.toMillis(1) -> "剛剛"
        // Conversions truncate: 150 seconds gives 2分鐘前, and 90 minutes on the next line gives
        // 1小時前.
        passed < TimeUnit.HOURS.toMillis(1) -> "${TimeUnit.MILLISECONDS.toMinutes(passed)}分鐘前"
        passed < TimeUnit.DAYS.toMillis(1) -> "${TimeUnit.MILLISECONDS.toHours(passed)}小時前"
        else -> SimpleDateFormat("yyyy/MM/dd HH:mm", Locale.TAIWAN).format(Date(millis))
    }
}

/**
 * 文章內文：白名單網址可點，在 WebViewActivity 開啟。
 */
fun TextView.setTextContent(content: String) {
    setWhiteListLinkSpan(content)
}

/**
 * 讚數、回覆數等計數：0 不顯示數字。
 */
fun TextView.setCountText(count: Int) {
    // Zero and negative counts both show an empty text rather than a number.
    text = if (count > 0) count.toString() else ""
}

fun TextView.setLikeCount(likeCount: Int, isLiked: Boolean) {
    setCountText(likeCount)
    // The selected state follows isLiked, so resources keyed on the selected state show the liked
    // look.
    isSelected = isLiked
}

fun ImageView.setLikeImage(isLiked: Boolean) {
    setImageResource(if (isLiked) R.drawable.ic_love else R.drawable.ic_love_unselect)
}

fun ImageView.setBookmarkImage(isBookmark: Boolean) {
    isSelected = isBookmark
}

fun TextView.setBookmarkCount(bookmarkCount: Int, isBookmark: Boolean) {
    setCountText(bookmarkCount)
    isSelected = isBookmark
}

fun ImageView.setReplyImage(replyCount: Int) {
    // Selected only when there is at least one reply.
    isSelected = replyCount > 0
}

fun TextView.setReplyCount(replyCount: Int) {
    setCountText(replyCount)
}

fun ImageView.displayAvatar(source: String) {
    displayAvatarImage(source)
}

/**
 * 追蹤鈕：自己的文章不顯示。
 */
fun ImageView.setFollowing(isFollowing: Boolean, isFromUser: Boolean, isHidden: Boolean) {
    // Hidden for the member's own article or when isHidden is set; the icon is updated in both
    // cases.
    visibility = if (isFromUser || isHidden) View.GONE else View.VISIBLE
    setImageResource(if (isFollowing) R.drawable.follow_icon else R.drawable.unfollow_icon)
}

/**
 * 文章圖片預覽，最多三張；沒有圖片時隱藏整塊。
 */
fun setContentImage(
    imageView1: ImageView,
    imageView2: ImageView,
    imageView3: ImageView,
    container: View,
    images: List<String>
) {
    container.visibility = if (images.isEmpty()) View.GONE else View.VISIBLE
    // Only the first three images are used; each slot is either loaded or hidden on every call.
    listOf(imageView1, imageView2, imageView3).forEachIndexed { index, imageView ->
        val image = images.getOrNull(index)
        if (image == null) {
            imageView.visibility = View.GONE
        } else {
            imageView.visibility = View.VISIBLE
            imageView.displayImage(image)
        }
    }
}

/**
 * YouTube 影片預覽圖；沒有影片時隱藏。
 */
fun setContentYoutubeVideoPreviewImage(videoUrl: String?, container: View, videoImageView: ImageView) {
    // A null or unrecognised address hides the preview.
    val videoId = videoUrl?.let { getYoutubeVideoId(it) }
    if (videoId == null) {
        container.visibility = View.GONE
    } else {
        container.visibility = View.VISIBLE
        // The thumbnail address is built from the extracted id alone.
        videoImageView.displayImage("https://img.youtube.com/vi/$videoId/hqdefault.jpg")
    }
}

private fun getYoutubeVideoId(url: String): String? {
    val uri = Uri.parse(url)
    return when {
        // On a short host the id is the last path segment; on other hosts containing youtube the v
        // query parameter wins, falling back to the last segment. A missing host or blank result
        // gives null.
        uri.host?.contains("youtu.be") == true -> uri.lastPathSegment
        uri.host?.contains("youtube") == true -> uri.getQueryParameter("v") ?: uri.lastPathSegment
        else -> null
    }?.takeIf { it.isNotBlank() }
}

// ---- dialogs ----

fun Context.showReportDialog(onReport: (reason: String) -> Unit) {
    // The chosen reason's text, not its index, is passed to onReport.
    val reasons = arrayOf("垃圾訊息", "不當內容", "人身攻擊", "其他")
    AlertDialog.Builder(this)
        .setTitle("檢舉文章")
        .setItems(reasons) { _, which -> onReport(reasons[which]) }
        .setNegativeButton("取消", null)
        .show()
}

fun Context.showDeleteDialog(onDelete: () -> Unit) {
    // The cancel button has no listener and only dismisses; onDelete runs only on the positive
    // button.
    AlertDialog.Builder(this)
        .setTitle("刪除文章")
        .setMessage("確定要刪除這篇文章嗎？")
        .setPositiveButton("刪除") { _, _ -> onDelete() }
        .setNegativeButton("取消", null)
        .show()
}

fun Context.showBlockDialog(onBlock: () -> Unit) {
    AlertDialog.Builder(this)
        .setTitle("封鎖用戶")
        .setMessage("封鎖後將不會再看到此用戶的文章與回覆")
        .setPositiveButton("封鎖") { _, _ -> onBlock() }
        .setNegativeButton("取消", null)
        .show()
}

fun Context.showBaseForumErrorDialog(title: String, message: String) {
    AlertDialog.Builder(this)
        .setTitle(title)
        .setMessage(message)
        .setPositiveButton("確定", null)
        .show()
}

/**
 * The same dialog as showBaseForumErrorDialog, with an icon added.
 */
fun Context.showLuxuriousForumErrorDialog(title: String, message: String) {
    AlertDialog.Builder(this)
        .setIcon(R.drawable.visitors_alert_chat)
        .setTitle(title)
        .setMessage(message)
        .setPositiveButton("確定", null)
        .show()
}

/**
 * The receiver is the action phrase, e.g. "發文" gives "綁定手機，即可發文".
 */
fun String.getBindCellphoneDialogTitle(): String = "綁定手機，即可$this"

fun String.getBindCellphoneDialogMessage(): String = "為維護討論品質，綁定手機號碼後才能${this}唷！"

/**
 * 錯誤碼 267992 是沒有發言權限；其他錯誤碼用一般標題。
 */
fun getForumErrorDialogTitle(errorCode: Int, action: String? = null): String = when {
    // With action "回覆": 267992 gives "目前無法回覆", any other code gives "回覆失敗"; without an action
    // every code gives "發生錯誤".
    errorCode == 267992 && action != null -> "目前無法$action"
    action != null -> "${action}失敗"
    else -> "發生錯誤"
}

fun getForumErrorDialogMessage(errorCode: Int): String = when (errorCode) {
    // -1 is what getForumErrorCode returns when no code can be read, so it shows the connection
    // message.
    267992 -> "您目前沒有發言權限"
    -1 -> "請檢查網路連線後再試一次"
    else -> "請稍後再試一次 ($errorCode)"
}

/**
 * 伺服器錯誤的錯誤碼；訊息即錯誤碼時也讀得出來，否則為 -1。
 */
fun Throwable.getForumErrorCode(): Int =
    (this as? ServerException)?.code ?: message?.toIntOrNull() ?: -1

// ---- images ----

private const val MAX_TRANSPORTABLE_IMAGE_BYTES = 4L * 1024 * 1024
/**
 * Neither side of a resized image is left above this many pixels, checked in
 * getTransportableImage.
 */
private const val MAX_TRANSPORTABLE_IMAGE_SIDE = 1080

/**
 * 選取的圖片檔；沒有選圖或檔案不存在時為 null。相簿給的 content Uri 先複製成暫存檔。
 */
fun getImage(application: Application, filePath: String): File? {
    val uri = Uri.parse(filePath)
    // For a non-content path, an empty string gives null, a file Uri or plain path uses its path
    // part, and a missing file gives null.
    if (uri.scheme != "content") return filePath.takeIf { it.isNotEmpty() }?.let { File(uri.path ?: it) }?.takeIf { it.exists() }
    // The copy goes to a new picked*.jpg file in the cache directory whatever the picked type.
    val file = File.createTempFile("picked", ".jpg", application.cacheDir)
    // If the resolver cannot open the Uri, null is returned.
    application.contentResolver.openInputStream(uri)?.use { input -> file.outputStream().use { input.copyTo(it) } } ?: return null
    return file
}

/**
 * 4 * 1024 * 1024 = 4,194,304 bytes; a file of exactly that size still passes.
 */
fun File.isImageTransportable(): Boolean = length() <= MAX_TRANSPORTABLE_IMAGE_BYTES

/**
 * 把過大的圖縮到 1080 內、存成 JPEG 暫存檔，送出後用 [cleanupTemporaryImage] 刪除。
 */
fun Application.getTransportableImage(originalImage: File): File {
    // Decoding with inJustDecodeBounds reads only width and height, without allocating pixels.
    val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
    BitmapFactory.decodeFile(originalImage.path, bounds)
    var sampleSize = 1
    // The sample size doubles until the longer side fits: 4000x3000 goes 1 to 2 (4000 > 2160) to 4
    // (4000 ≤ 4320), decoding about 1000x750.
    while (maxOf(bounds.outWidth, bounds.outHeight) > MAX_TRANSPORTABLE_IMAGE_SIDE * sampleSize) {
        sampleSize *= 2
    }
    // If decoding fails, the original file is returned unchanged.
    val bitmap = BitmapFactory.decodeFile(originalImage.path, BitmapFactory.Options().apply { inSampleSize = sampleSize })
        ?: return originalImage
    val file = File.createTempFile("reply", ".jpg", cacheDir)
    // Written as JPEG at quality 85 into a new reply*.jpg file in the cache directory.
    FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.JPEG, 85, it) }
    return file
}

fun cleanupTemporaryImage(file: File) {
    file.delete()
}

fun getPickImageIntent(): Intent = Intent(Intent.ACTION_PICK).setType("image/*")

/**
 * The write permission is needed only below Android 10 (Q), and only while it is not yet granted.
 */
fun Context.needWriteStoragePermission(): Boolean =
    Build.VERSION.SDK_INT < Build.VERSION_CODES.Q &&
        ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED

/**
 * The request runs only when the user confirms; its result comes back with requestCode in the
 * activity's permission callback.
 */
fun Activity.showNeedPermissionDialog(requestCode: Int) {
    AlertDialog.Builder(this)
        .setTitle("需要存取權限")
        .setMessage("選擇圖片需要存取裝置中的檔案")
        .setPositiveButton("確定") { _, _ ->
            ActivityCompat.requestPermissions(this, arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE), requestCode)
        }
        .setNegativeButton("取消", null)
        .show()
}

// ---- navigation ----

/**
 * 文章分享：建短網址後回傳分享選單的 Intent。Tasks.await 會阻塞，請在背景執行緒訂閱。
 */
fun getShareArticleIntent(articleId: Long, commName: String?, content: String, articleImage: String?): Single<Intent> =
    Single.fromCallable {
        // The callable runs on subscription; Tasks.await blocks until the link is built and
        // rethrows a failure, which becomes the Single's error.
        Tasks.await(Firebase.dynamicLinks.shortLinkAsync(ShortDynamicLink.Suffix.SHORT) {
            link = Uri.parse("https://www.app.example/landing/forum?articleId=$articleId")
            domainUriPrefix = "https://links.example"
            androidParameters { minimumVersion = 0 }
            socialMetaTagParameters {
                // Without a community name the title is just 討論區.
                title = if (commName.isNullOrEmpty()) "討論區" else "$commName 討論區"
                // The preview description is the first 50 characters of the content.
                description = content.take(50)
                articleImage?.let { imageUrl = Uri.parse(it) }
            }
        })
    }.map {
        // A result without a short link also ends the Single with an error.
        val shortLink = it.shortLink ?: throw IllegalStateException("no short link")
        // The share text quotes the first 15 characters of the content and always appends "...".
        val text = "快來看 ! 最新的文章「${content.take(15)}...」馬上看>>> $shortLink"
        Intent.createChooser(Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text), "分享文章")
    }
