/*
 * Parcelable holder for a URL read from the "deeplink" JSON key, empty by default.
 */
package com.privovio.superdaytraderk.firebase.cloudmessaging.parameter

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class DeepLinkParameter(
    /**
     * deeplink URL
     */
    @SerializedName("deeplink")
    val deepLink: String = ""
) : Parcelable
