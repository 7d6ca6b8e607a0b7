/*
 * Parcelable record of a notification's sn, analyticsId, title and message, so it can be placed in
 * a Bundle or Intent. The secondary constructor copies those four fields from a
 * CommonNotification.
 */
package com.privovio.superdaytraderk.firebase.cloudmessaging

import android.os.Parcelable
import com.privovio.notify_library.variable.CommonNotification
import kotlinx.parcelize.Parcelize

@Parcelize
data class NotificationLogParameter(
    val sn: Long?,

    val analyticsId: Long?,

    val title: String,

    val message: String
): Parcelable {

    constructor(commonNotification: CommonNotification) : this(
        sn = commonNotification.sn,
        analyticsId = commonNotification.analyticsId,
        title = commonNotification.title,
        message = commonNotification.message
    )
}
