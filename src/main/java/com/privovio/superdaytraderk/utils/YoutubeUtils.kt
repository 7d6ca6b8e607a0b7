/*
 * Pulls the 11-character video id out of YouTube watch, embed, v/ and youtu.be links, and builds a
 * thumbnail URL from it, giving an empty string when nothing matches.
 */
package com.privovio.superdaytraderk.utils

import org.intellij.lang.annotations.Language

@Language("RegExp")
private val youtubeRegex =
    "^(?:https?://)?(?:www\\.|m\\.)?(?:youtu\\.be/|youtube\\.com/(?:embed/|v/|watch\\?v=|watch\\?.+&v=))((\\w|-){11})(?:\\S+)?$".toRegex()

/**
 * https://img.youtube.com/vi/0HmbaCweSBI/0.jpg
 */
fun getYoutubeVideoPreviewImageUrl(videoUrl: String): String {
    val videoId = getYoutubeVideoId(videoUrl)
    return if (videoId.isEmpty()) "" else "https://img.youtube.com/vi/$videoId/0.jpg"
}

/**
 * matchEntire needs the whole string to match, so extra text around a link gives an empty id, and
 * group 1 holds the id.
 */
fun getYoutubeVideoId(videoUrl: String) =
    youtubeRegex.matchEntire(videoUrl)?.groups?.get(1)?.value ?: ""
