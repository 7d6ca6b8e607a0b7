package com.privovio.superdaytraderk.flavor

import okhttp3.Interceptor

/**
 * 紀錄版本的特異行為
 */
interface BuildBehaviorAdapter {
    /**
     * OKHttp攔截器
     */
    val interceptors: List<Interceptor>
        get() = emptyList()

    /**
     * OKHttp網路攔截器
     */
    val networkInterceptors: List<Interceptor>
        get() = emptyList()
}
