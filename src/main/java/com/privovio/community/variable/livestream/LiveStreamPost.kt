/*
 * Models one live stream for display, built by Builder from a nullable LiveStreamInfo whose
 * epoch-second timestamps become Calendars. nowStatus and countDownFormat take the current time
 * from the caller and compare it with startTime and endTime.
 */
package com.privovio.community.variable.livestream

import com.privovio.backend2.media.service.api.getlivevideolistbyappid.LiveStreamInfo
import java.util.Calendar
import java.util.Locale
import java.util.concurrent.TimeUnit

data class LiveStreamPost(
    val id: Long,
    val title: String,
    val subTitle: String,
    val createTime: Calendar,
    val startTime: Calendar,
    val endTime: Calendar,
    val hasAuth: Boolean,
    val isVip: Boolean,
    val onlineCount: Int,
    val previewImageUrl: String,
    val authorName: String,
    val price: Double,
) {
    enum class Status {
        PREPARE, ING, END
    }

    /**
     * 今の時間の時間帯のチェック
     */
    fun nowStatus(now: Calendar): Status {
        val status = if (now.before(startTime)) {
            Status.PREPARE
        } else if (now == startTime || now.after(startTime) && now.before(endTime) || now == endTime) {
            Status.ING
        } else {
            Status.END
        }
        return status
    }

    /**
     * 開始前のカウントダウン表示
     */
    fun countDownFormat(
        now: Calendar
    ): String {
        // Returns an empty string once the start is reached, so a caller gets countdown text only
        // while the status is PREPARE.
        if (now.after(startTime) || now == startTime) return ""
        var differenceInMill = startTime.timeInMillis - now.timeInMillis

        // Each unit is taken whole and then subtracted. For example, 90,061,000 ms gives 1 day,
        // leaving 3,661,000 ms. That gives 1 hour, leaving 61,000 ms, then 1 minute and 1 second.
        // Leftover milliseconds are dropped.
        val days = TimeUnit.MILLISECONDS.toDays(differenceInMill)
        differenceInMill -= TimeUnit.DAYS.toMillis(days)
        val hours = TimeUnit.MILLISECONDS.toHours(differenceInMill)
        differenceInMill -= TimeUnit.HOURS.toMillis(hours)
        val minutes = TimeUnit.MILLISECONDS.toMinutes(differenceInMill)
        differenceInMill -= TimeUnit.MINUTES.toMillis(minutes)
        val second = TimeUnit.MILLISECONDS.toSeconds(differenceInMill)

        // Zero-valued units are still printed, for example "0 天 0 小時 5 分 3 秒".
        return "$days 天 $hours 小時 $minutes 分 $second 秒"
    }

    class Builder {
        fun build(info: LiveStreamInfo?): LiveStreamPost? {
            // Any null field, or a null info, makes the whole build return null rather than a
            // partly filled post.
            val id = info?.id ?: return null
            val title = info.title ?: return null
            val createTime = info.createTime ?: return null
            val startTime = info.startTime ?: return null
            val endTime = info.endTime ?: return null
            val hasAuth = info.hasAuth ?: return null
            val isVip = info.isVIP ?: return null
            val onlineCount = info.onlineCount ?: return null
            val previewImageUrl = info.previewImageUrl ?: return null
            val subTitle = info.subtitle ?: return null
            val authorName = info.authorName ?: return null
            val price = info.price ?: return null

            val createTimeCal = timeSecondsToCal(createTime)
            val startTimeCal = timeSecondsToCal(startTime)
            val endTimeCal = timeSecondsToCal(endTime)

            return LiveStreamPost(
                id,
                title,
                subTitle,
                createTimeCal,
                startTimeCal,
                endTimeCal,
                hasAuth,
                isVip,
                onlineCount,
                previewImageUrl,
                authorName,
                price,
            )
        }

        /**
         * The input is seconds since the epoch, and it is scaled to milliseconds. Locale.TAIWAN
         * sets the Calendar's locale, while the time zone stays the default.
         */
        private fun timeSecondsToCal(second: Long): Calendar {
            val cal = Calendar.getInstance(Locale.TAIWAN)
            cal.timeInMillis = TimeUnit.SECONDS.toMillis(second)
            return cal
        }
    }
}
