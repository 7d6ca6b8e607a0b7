/*
 * Turns each incoming common push message into a system notification. NotificationFactory
 * classifies the data payload, and that type decides whether the message is dropped, whether the
 * badge count grows, which channel is used and which intent opens. Tapping launches
 * RedirectActivity with the target intent and log parameters attached.
 */
package com.privovio.superdaytraderk.firebase.cloudmessaging

import android.app.NotificationManager
import android.app.PendingIntent
import android.content.ContentResolver
import android.content.Context
import android.content.Intent
import android.media.RingtoneManager
import android.net.Uri
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import com.privovio.notify_library.fcm.CMoneyBaseMessagingService
import com.privovio.notify_library.variable.CommonNotification
import com.privovio.superdaytraderk.R
import com.privovio.superdaytraderk.repositoryusecase.badge.BadgeManager
import com.privovio.superdaytraderk.view.crm.CrmActivity
import com.google.firebase.messaging.RemoteMessage
import org.koin.android.ext.android.getKoinScope
import org.koin.core.annotation.KoinInternalApi

/**
 * 接收 firebase 推播通知, 並且顯示
 */
class DayTradeKFcmListenerService: CMoneyBaseMessagingService() {
    @OptIn(KoinInternalApi::class)
    override fun dealWithCommonNotification(commonNotification: CommonNotification, remoteMessage: RemoteMessage) {
        val data = remoteMessage.data
        val type = NotificationFactory.create(data)
        // A CRM deep link is dropped while CrmActivity.isActive is true, so nothing is shown or
        // counted.
        if (type is NotificationType.DeepLink && type.page == DeepLinkPage.Crm && CrmActivity.isActive) return
        if (type is NotificationType.ForumNotification) {
            // The badge grows by one before the notification manager check, so it is counted even
            // if nothing is shown.
            getKoinScope().get<BadgeManager>().apply {
                applyCount(1)
            }
        }

        val notificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as? NotificationManager
        notificationManager ?: return
        val logParameter = NotificationLogParameter(commonNotification)
        val targetIntent = type.getTargetIntent(this)
        // The request code comes from getNextInteger, which keeps this PendingIntent apart from
        // earlier ones when the value differs per call. FLAG_ONE_SHOT lets it fire once.
        val pendingIntent = PendingIntent.getActivity(
            this,
            NotificationUtils.getNextInteger(),
            RedirectActivity.createIntentFromNotification(this, type, targetIntent, logParameter)
                .apply { addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP) },
            PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_IMMUTABLE
        )
        val channelId = type.channelId
        val channelName = type.channelName
        // On Android 8 and later a notification posted to a missing channel is not shown, so the
        // channel is set up first.
        NotificationUtils.createNotificationChannel(
            notificationManager,
            channelId,
            channelName
        )
        // For example, "alert.mp3" is cut to "alert" and looked up as a raw resource. A missing
        // key or resource gives 0.
        val soundResId = data["sound"]?.split(".")?.getOrNull(0)?.let {
            resources.getIdentifier(it, "raw", packageName)
        } ?: 0
        // An id of 0 falls back to the default notification sound.
        val soundUri = if (soundResId != 0) {
            Uri.parse("${ContentResolver.SCHEME_ANDROID_RESOURCE}://${packageName}/$soundResId")
        } else {
            RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
        }
        val notification = NotificationCompat.Builder(this, channelId)
            .setSmallIcon(R.drawable.ic_notification_statusbar)
            .setColor(ContextCompat.getColor(this, R.color.colorDayTradeK))
            .setContentTitle(commonNotification.title)
            .setContentText(commonNotification.message)
            .setAutoCancel(true)
            .setSound(soundUri)
            .setStyle(NotificationCompat.BigTextStyle().bigText(commonNotification.message))
            .setDefaults(NotificationCompat.DEFAULT_VIBRATE)
            .setContentIntent(pendingIntent)
            .build()
        // A new id posts a separate notification instead of replacing an earlier one.
        notificationManager.notify(NotificationUtils.getNextInteger(), notification)
    }
}
