/*
 * The message is the api and code names joined by a space, for example UPLOAD_IMAGE NO_DATA, and
 * exception becomes the cause.
 */
package com.privovio.community.source

/**
 * 社群的錯誤：哪個動作（[api]）、哪一類（[code]），以及原本的例外
 */
class CommunityError(
    val code: Code,
    val api: API,
    val exception: Throwable?
) : Exception("$api $code", exception) {

    enum class Code {
        CANCEL,
        ILLEGAL,
        DB_FAILED,
        NO_DATA
    }

    enum class API {
        PICK_IMAGE,
        PICTURE_CAPTURE,
        SAVE_ARTICLE,
        UPLOAD_IMAGE
    }
}
