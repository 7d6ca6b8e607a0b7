/*
 * Holds one process-wide OkHttpClient. init must run before getOkHttpClient, which throws
 * IllegalStateException until then. A later init replaces the stored client.
 */
package com.privovio.superdaytraderk.backendlib

import kotlin.jvm.JvmStatic
import okhttp3.OkHttpClient

object GlobalInstance {

    private var okHttpClient: OkHttpClient? = null

    @JvmStatic
    fun init(okHttpClient: OkHttpClient) {
        this.okHttpClient = okHttpClient
    }

    @JvmStatic
    fun getOkHttpClient()=
        okHttpClient
            ?: throw IllegalStateException("GlobalInstance not initialize yet!")
}
