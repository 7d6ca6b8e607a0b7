/*
 * Counts taps on push notifications in the background. enqueueClickedCount puts the notification's
 * fields into a one-time WorkManager request. ClickedCountWorker then turns those fields into a
 * preferences key and adds one to the count stored under it.
 */
package com.privovio.notify_library.worker

import android.content.Context
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.Worker
import androidx.work.WorkerParameters
import androidx.work.workDataOf

/**
 * 推播點擊紀錄的背景工作。
 *
 * Each click is counted per notification (by sn, or by analyticsId when sn is missing) in the
 * private preferences file [PREFERENCES_NAME], so a click survives the app being closed.
 */
object PushNotificationLogWorkerFactory {

    internal const val PREFERENCES_NAME = "notify_library_clicked_count"
    private const val KEY_SN = "sn"
    private const val KEY_ANALYTICS_ID = "analyticsId"
    private const val KEY_TITLE = "title"
    private const val KEY_MESSAGE = "message"

    @JvmStatic
    fun enqueueClickedCount(
        context: Context,
        sn: Long?,
        analyticsId: Long?,
        title: String,
        message: String
    ) {
        // A null sn or analyticsId is put into the Data without a value, so doWork later finds
        // null for it and falls through to the next key.
        val request = OneTimeWorkRequestBuilder<ClickedCountWorker>()
            .setInputData(
                workDataOf(
                    KEY_SN to sn,
                    KEY_ANALYTICS_ID to analyticsId,
                    KEY_TITLE to title,
                    KEY_MESSAGE to message
                )
            )
            .build()
        WorkManager.getInstance(context.applicationContext).enqueue(request)
    }

    class ClickedCountWorker(
        context: Context,
        params: WorkerParameters
    ) : Worker(context, params) {

        override fun doWork(): Result {
            val key = when {
                // Keys are chosen in order sn, analyticsId, title. For example, sn=42 gives
                // "sn_42"; sn=null with analyticsId=7 gives "analytics_7"; both null with title
                // "Hi" gives "title_Hi". The message never affects the key.
                inputData.keyValueMap[KEY_SN] != null -> "sn_" + inputData.getLong(KEY_SN, 0)
                inputData.keyValueMap[KEY_ANALYTICS_ID] != null ->
                    "analytics_" + inputData.getLong(KEY_ANALYTICS_ID, 0)
                else -> "title_" + inputData.getString(KEY_TITLE).orEmpty()
            }
            val preferences =
                applicationContext.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE)
            // Locking on the object makes the read of the count and the write of count + 1 one
            // step, so two workers in this process cannot both read 3 and both write 4.
            return synchronized(PushNotificationLogWorkerFactory) {
                val count = preferences.getInt(key, 0) + 1
                // commit writes synchronously and returns whether it succeeded; a false result
                // makes WorkManager run the worker again later.
                if (preferences.edit().putInt(key, count).commit()) Result.success()
                else Result.retry()
            }
        }
    }
}
