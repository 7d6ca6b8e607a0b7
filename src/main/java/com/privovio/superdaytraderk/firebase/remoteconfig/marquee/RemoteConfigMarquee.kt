package com.privovio.superdaytraderk.firebase.remoteconfig.marquee

/**
 * 跑馬燈的遠端控管資訊
 */
data class RemoteConfigMarquee(
    val visibility: String,
    val targetAudience: String,
    val content: String,
    val url: String
) {
    /**
     * 跑馬燈的唯一Key
     */
    val key: String
        get() = toString()
}
