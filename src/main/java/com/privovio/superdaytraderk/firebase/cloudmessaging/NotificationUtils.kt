package com.privovio.superdaytraderk.firebase.cloudmessaging

import android.app.NotificationChannel
import android.app.NotificationManager
import android.os.Build

import java.util.concurrent.atomic.AtomicInteger

/**
 * utilities class for notification
 */
object NotificationUtils {

    /**
     * counter value
     */
    private val counter: AtomicInteger =
        AtomicInteger(System.currentTimeMillis().toInt())

    /**
     * Generate notificationId by adding one to previous generated value
     * @return counter increment value
     */
    fun getNextInteger(): Int =
        counter.incrementAndGet()

    /**
     * create notification channel for android SDK_INT >= Build.VERSION_CODES.O
     * @param notificationManager reference for NotificationChannel
     * @param channelId id for NotificationChannel
     * @param channelName name for NotificationChannel
     */
    fun createNotificationChannel(
        notificationManager: NotificationManager,
        channelId: String,
        channelName: String,
    ) {
        // Channels exist only from API 26; on older versions this call does nothing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // High importance lets these notifications appear as heads-up alerts.
            val importance = NotificationManager.IMPORTANCE_HIGH
            val notificationChannel = NotificationChannel(channelId, channelName, importance)
            // Repeating this with an existing id does not create a duplicate channel.
            notificationManager.createNotificationChannel(notificationChannel)
        }
    }
}
