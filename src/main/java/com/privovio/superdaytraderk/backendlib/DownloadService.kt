/*
 * Declares a Retrofit GET endpoint that takes a full URL per call and streams its response body,
 * wrapped in an RxJava Single.
 */
package com.privovio.superdaytraderk.backendlib

import io.reactivex.Single
import okhttp3.ResponseBody
import retrofit2.http.GET
import retrofit2.http.Streaming
import retrofit2.http.Url

/**
 * 下載檔案 的 retrofit service
 */
interface DownloadService {

    @GET
    @Streaming
    fun download(
        @Url fileUrl: String
    ): Single<ResponseBody>
}
