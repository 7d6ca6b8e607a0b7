/*
 * Shared helpers for the note pages: relative text for a post time, and a check for whether an app
 * package is installed. The TimeUnit overload converts its value to milliseconds and hands it to
 * the pattern version with yyyy/MM/dd, so both overloads use the same thresholds.
 */
package com.privovio.superdaytraderk.view.main.news.note.common

import android.content.Context
import android.content.pm.PackageManager
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit

/**
 * 動態頁面共用的時間文字與 App 檢查
 */
object CommonMethod {

    /**
     * 發文時間的相對文字：一分鐘內「剛剛」，一小時內「N分鐘前」，一天內「N小時前」，更早則以 [pattern] 顯示日期。
     */
    fun getTimeText(timeMillis: Long, pattern: String): String {
        // A future time gives a negative difference and shows as 剛剛.
        val passed = System.currentTimeMillis() - timeMillis
        return when {
            passed < TimeUnit.MINUTES.toMillis(1) -> "剛剛"
            // toMinutes truncates, so 150000 ms shows 2分鐘前 and 59 min 59 s shows 59分鐘前.
            passed < TimeUnit.HOURS.toMillis(1) -> "${TimeUnit.MILLISECONDS.toMinutes(passed)}分鐘前"
            // Truncated the same way: 23 h 59 min shows 23小時前.
            passed < TimeUnit.DAYS.toMillis(1) -> "${TimeUnit.MILLISECONDS.toHours(passed)}小時前"
            else -> SimpleDateFormat(pattern, Locale.TAIWAN).format(Date(timeMillis))
        }
    }

    /**
     * [updateTimeMills] 以 [timeUnit] 為單位的時間，日期格式為 yyyy/MM/dd。
     */
    fun getTimeText(updateTimeMills: Long, timeUnit: TimeUnit): String =
        getTimeText(timeUnit.toMillis(updateTimeMills), "yyyy/MM/dd")

    /**
     * 裝置上是否安裝了 [packageName] 的 App
     */
    fun CheckAppIsExist(context: Context, packageName: String): Boolean = try {
        // getPackageInfo throws NameNotFoundException when the package is not installed, and that
        // is turned into false.
        context.packageManager.getPackageInfo(packageName, 0)
        true
    } catch (e: PackageManager.NameNotFoundException) {
        false
    }
}
