package com.privovio.notify_library.fcm

import com.privovio.notify_library.variable.CommonNotification
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage

/**
 * 接收 FCM 推播，取出共同欄位後交給子類別處理。
 *
 * The common fields come from the data payload ("sn", "analyticsId", "title", "message"); title
 * and message fall back to the notification payload when the data payload lacks them.
 */
abstract class CMoneyBaseMessagingService : FirebaseMessagingService() {

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        super.onMessageReceived(remoteMessage)
        val data = remoteMessage.data
        val commonNotification = CommonNotification(
            sn = data[KEY_SN]?.toLongOrNull(),
            analyticsId = data[KEY_ANALYTICS_ID]?.toLongOrNull(),
            title = data[KEY_TITLE] ?: remoteMessage.notification?.title.orEmpty(),
            message = data[KEY_MESSAGE] ?: remoteMessage.notification?.body.orEmpty()
        )
        dealWithCommonNotification(commonNotification, remoteMessage)
    }

    abstract fun dealWithCommonNotification(
        commonNotification: CommonNotification,
        remoteMessage: RemoteMessage
    )

    private companion object {
        const val KEY_SN = "sn"
        const val KEY_ANALYTICS_ID = "analyticsId"
        const val KEY_TITLE = "title"
        const val KEY_MESSAGE = "message"
    }
}
