/*
 * Parcelable holder for an article id from the "articleId" JSON key, null by default.
 */
package com.privovio.superdaytraderk.firebase.cloudmessaging.parameter

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class ForumNotificationParameter(
    @SerializedName("articleId")
    val articleId: Long? = null
) : Parcelable
