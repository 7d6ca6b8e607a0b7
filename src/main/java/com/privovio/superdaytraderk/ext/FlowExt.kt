/*
 * Flow operators: one logs upstream failures and then ends the flow without rethrowing, the other
 * limits the emission rate by conflating values and pausing after each emit.
 */
package com.privovio.superdaytraderk.ext

import com.privovio.superdaytraderk.utils.logD
import com.privovio.superdaytraderk.utils.orDefault

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.conflate
import kotlinx.coroutines.flow.flow

fun <T> Flow<T>.catchLog(tag: String): Flow<T> {
    return catch { e ->
        logD(tag, "${e.javaClass.simpleName}: ${e.cause?.message.orDefault("no msg")}")
    }
}

//加入每 N 毫秒 emit 一次重疊的值到 flow
fun <T> Flow<T>.throttleLatest(timeMillis: Long): Flow<T> {
    return flow {
        // Values that arrive during the pause are conflated, so the next emit carries only the
        // newest one.
        conflate().collect {
            emit(it)
            delay(timeMillis)
        }
    }
}
