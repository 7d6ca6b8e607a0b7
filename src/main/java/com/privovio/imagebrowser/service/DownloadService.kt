/*
 * Declares a Retrofit GET on a full URL whose response body is streamed, not buffered, and emitted
 * by a Single.
 */
package com.privovio.imagebrowser.service

import io.reactivex.Single
import okhttp3.ResponseBody
import retrofit2.http.GET
import retrofit2.http.Streaming
import retrofit2.http.Url

/**
 * 看圖頁下載圖片的 retrofit service：以完整網址下載，內容以串流讀取。
 */
interface DownloadService {

    @GET
    @Streaming
    fun download(
        @Url fileUrl: String
    ): Single<ResponseBody>
}
