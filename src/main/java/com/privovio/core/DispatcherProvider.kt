package com.privovio.core

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

/**
 * 提供協程使用的 dispatcher，測試時可換成別的實作
 */
interface DispatcherProvider {
    /**
     * 運算用 (CPU-bound work)
     */
    fun compute(): CoroutineDispatcher
}

/**
 * The platform dispatchers: [compute] is [Dispatchers.Default].
 */
object DefaultDispatcherProvider : DispatcherProvider {
    override fun compute(): CoroutineDispatcher = Dispatchers.Default
}
